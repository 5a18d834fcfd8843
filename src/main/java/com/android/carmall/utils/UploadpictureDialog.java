/*
 * A dialog for choosing a picture source. The three-argument constructor stores a layout and a
 * click listener. onCreate shows that layout, closes the dialog when the dismiss area is tapped,
 * and passes camera and album taps to the stored listener. The other constructors set neither
 * field.
 */
package com.android.carmall.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.carmall.R;

public class UploadpictureDialog extends Dialog {
    private int layoutRes;//布局文件
    private Context context;
    private RelativeLayout dismiss;
    private TextView upimg_carema;
    private TextView upimg_album;
    private TextView upimg_canel;
    private View.OnClickListener OnClickListener;
    protected UploadpictureDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }
    public UploadpictureDialog(Context context) {
        super(context);

    }
    public UploadpictureDialog(Context context, int resLayout,View.OnClickListener OnClickListener) {

        // The resLayout argument also goes to Dialog as its theme resource id, besides being
        // stored for setContentView.
        super(context, resLayout);
        this.context=context;
        this.layoutRes=resLayout;
        this.OnClickListener=OnClickListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain dismiss, upimg_carema and upimg_album views, because the results
        // of those lookups are used below without a null check.
        setContentView(layoutRes);

        dismiss= (RelativeLayout) findViewById(R.id.dismiss);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        upimg_carema= (TextView) findViewById(R.id.upimg_carema);
        upimg_album= (TextView) findViewById(R.id.upimg_album);
        upimg_canel= (TextView) findViewById(R.id.upimg_canel);

        // One listener receives both taps, so it has to use the clicked View to tell camera from
        // album.
        upimg_album.setOnClickListener(OnClickListener);
        upimg_carema.setOnClickListener(OnClickListener);

    }
}
