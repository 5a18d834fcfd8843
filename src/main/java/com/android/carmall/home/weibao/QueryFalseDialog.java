/*
 * Shows a dialog built from the layout resource given to the three-argument constructor, which
 * also hands that same id to the Dialog superclass. In onCreate it inflates the layout, then makes
 * the close control and the dismiss container each close the dialog on tap.
 */
package com.android.carmall.home.weibao;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.carmall.R;

public class QueryFalseDialog extends Dialog {

    private Context context;
    private int layoutRes;
    private View.OnClickListener OnClickListener;
    private RelativeLayout dismiss;


    public QueryFalseDialog(Context context) {
        super(context);
    }


    public QueryFalseDialog(Context context, int layoutRes, View.OnClickListener OnClickListener) {
        super(context, layoutRes);
        this.context = context;
        this.layoutRes = layoutRes;
        this.OnClickListener = OnClickListener;
    }

    protected QueryFalseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        // The cast needs the inflated layout to hold a RelativeLayout with this id. Lookups only
        // work after setContentView, so this line must stay below it.
        dismiss = (RelativeLayout) findViewById(R.id.dismiss);
        // The listener is attached straight to the lookup's result, so the layout must contain
        // this view.
        findViewById(R.id.queryFalseClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
