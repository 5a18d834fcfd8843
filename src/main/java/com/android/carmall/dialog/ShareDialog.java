/*
 * Dialog that shows a share layout chosen by the caller, closes itself when the dismiss area is
 * tapped, and sends taps on its three share entries to one listener supplied by the caller. The
 * four-argument constructor stores the layout id, listener and type that onCreate later reads to
 * build the view.
 */
package com.android.carmall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.carmall.R;

public class ShareDialog extends Dialog {
    private int layoutRes;//布局文件
    private RelativeLayout wechatpayBtn,dismiss,alipayBtn;// 取消按钮
    private LinearLayout share_wechatMoment,share_wechat,share_qq;//分享入口
    private Context context;
    /**
     * One listener shared by all three share entries; it receives the clicked view, so it can tell
     * the entries apart by id.
     */
    private View.OnClickListener OnClickListener;
    private int type;

    public ShareDialog(Context context) {
        super(context);
    }

    public ShareDialog(Context context, int layoutRes,View.OnClickListener listener, int type) {
        super(context, layoutRes);
        this.context = context;
        this.layoutRes = layoutRes;
        this.OnClickListener = listener;
        this.type = type;
    }

    protected ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener listener) {
        super(context, cancelable, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        dismiss = (RelativeLayout) findViewById(R.id.dismiss);
        share_wechatMoment = (LinearLayout) findViewById(R.id.share_wechatMoment);
        share_wechat = (LinearLayout) findViewById(R.id.share_wechat);
        share_qq = (LinearLayout) findViewById(R.id.share_qq);
        //取消按钮
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.this.dismiss();
            }
        });
        // Type 201 hides the WeChat and QQ entries and leaves only share_wechatMoment; listeners
        // are still attached to the hidden views, but GONE views get no taps.
        if (type == 201 ){
            share_wechat.setVisibility(View.GONE);
            share_qq.setVisibility(View.GONE);
        }
        share_wechatMoment.setOnClickListener(OnClickListener);
        share_qq.setOnClickListener(OnClickListener);
        share_wechat.setOnClickListener(OnClickListener);
    }
}
