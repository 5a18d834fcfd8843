/*
 * Dialog that shows plate-prefix entries in a ten-column grid through CheQianCarorgAdapter, with a
 * view that dismisses it. onCreate reads the context, layout and list stored by the four-argument
 * constructor. Tapping an entry reaches other code through the adapter's EventBus post.
 */
package com.android.carmall.home.Violation;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.carmall.R;

import java.util.ArrayList;
import java.util.List;

public class CheQianDialog extends Dialog {
    private Context context;
    private int layoutRes;
    private RecyclerView cheqianList;
    private List<CarorgDataBean.DataBean> list = new ArrayList<>();
    private CheQianCarorgAdapter adapter;
    private RelativeLayout dismiss;
    private View.OnClickListener OnClickListener;

    public CheQianDialog(Context context){
        super(context);

    }

    /**
     * @param context
     * @param themeResId used both as the dialog theme and as the content layout
     */
    public CheQianDialog(Context context,int themeResId, List<CarorgDataBean.DataBean> list, View.OnClickListener OnClickListener){
        super(context,themeResId);
        this.context = context;
        // Kept separately because onCreate passes it to setContentView, so the id must name a
        // layout holding cheqianList and dismiss.
        this.layoutRes = themeResId;
        this.list = list;
        this.OnClickListener = OnClickListener;
    }
    protected CheQianDialog(Context context, boolean cancelable,
                            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        cheqianList = findViewById(R.id.cheqianList);
        dismiss = findViewById(R.id.dismiss);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Ten columns per row: for example, 23 entries fill two full rows and put 3 in a third.
        cheqianList.setLayoutManager(new GridLayoutManager(context, 10));
        // The adapter is built here from the same list reference, so it exists only after the
        // dialog is first created.
        adapter = new CheQianCarorgAdapter(context, list);
        cheqianList.setAdapter(adapter);
    }
}
