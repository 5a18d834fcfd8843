package com.android.carmall.want_buy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * A dialog showing the given layout (new QuickBuyDialog(context, R.layout.dialog_quickbuy,
 * listener)). The content is set in onCreate, so the caller can still request window features
 * between the constructor and show(). A tap on the content goes to the listener, which the caller
 * uses to close it.
 */
public class QuickBuyDialog extends Dialog {

    private final int layoutId;
    private final View.OnClickListener listener;

    public QuickBuyDialog(Context context, int layoutId, View.OnClickListener listener) {
        super(context);
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), layoutId, null);
        view.setOnClickListener(listener);
        setContentView(view);
    }
}
