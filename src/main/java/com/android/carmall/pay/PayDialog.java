/*
 * A payment-method dialog that shows a price, lets the user pick WeChat or Alipay, and hands
 * confirmation to the caller. onCreate inflates the layout whose id the four-argument constructor
 * stored and looks up its views. It then hides the header and tip when no price is given, or puts
 * the price into the title and button. Picking a method writes a code into the static
 * GlobalVariable.paytype and swaps the two selection icons. Opening the dialog selects nothing, so
 * paytype keeps its earlier value until a row is tapped. Confirm and customer-service clicks both
 * go to the one caller-supplied listener.
 */
package com.android.carmall.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.carmall.GlobalVariable;
import com.android.carmall.R;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;

import ezy.ui.view.RoundButton;

/**
 * 支付dialog
 */
public class PayDialog extends Dialog {
    /**
     * Shared by the confirm button and the customer-service text, so a handler that must tell them
     * apart has to check the clicked view's id.
     */
    private View.OnClickListener OnClickListener;
    private RelativeLayout dismiss, alipayBtn, wechatpayBtn, payDialog_head;
    private LinearLayout payDialog_tip;
    private RoundButton confirmPay;
    /**
     * Used by Glide in the selection handlers; only the four-argument constructor assigns it.
     */
    private Context context;
    private int layoutRes;
    private ImageView wechatpay_state, alipay_state;
    private TextView payout, call_kefu;
    private String price = "";

    /**
     * 自定义布局的构造方法
     */
    public PayDialog(Context context, String price, int resLayout, android.view.View.OnClickListener click) {
        // resLayout goes to Dialog's theme-id parameter and is also kept for setContentView in
        // onCreate.
        super(context, resLayout);
        this.context = context;
        this.layoutRes = resLayout;
        this.price = price;
        this.OnClickListener = click;
    }

    /**
     * Assigns none of the fields onCreate reads (layout id, context, listener, price), so dialogs
     * that are shown rely on the four-argument constructor.
     */
    public PayDialog(Context context) {
        super(context);
    }

    protected PayDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 指定布局
        this.setContentView(layoutRes);
        dismiss = (RelativeLayout) findViewById(R.id.dismiss);
        alipayBtn = (RelativeLayout) findViewById(R.id.alipayBtn);
        wechatpayBtn = (RelativeLayout) findViewById(R.id.wechatpayBtn);
        alipayBtn = (RelativeLayout) findViewById(R.id.alipayBtn);
        alipay_state = (ImageView) findViewById(R.id.alipay_state);
        wechatpay_state = (ImageView) findViewById(R.id.wechatpay_state);
        payout = (TextView) findViewById(R.id.payout);
        confirmPay = (RoundButton) findViewById(R.id.confirmPay);
        call_kefu = (TextView) findViewById(R.id.call_kefu);
        payDialog_head = (RelativeLayout) findViewById(R.id.payDialog_head);
        payDialog_tip = (LinearLayout) findViewById(R.id.payDialog_tip);
        TextView title = (TextView) findViewById(R.id.title);
        //隐藏头部显示,and 支付状态
        if (StringUtils.isEmpty(price)){
            payDialog_head.setVisibility(View.GONE);
            payDialog_tip.setVisibility(View.GONE);
            confirmPay.setText("立即支付");
        }
        else {
            title.setText("查看电话请支付" + price+"元");
            confirmPay.setText("立即支付(" + price+"元)");
        }
        payout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dismiss();
            }
        });
        //关闭dialog
        dismiss.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                dismiss();
            }
        });
        //微信支付选择
        wechatpayBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Code 1 means WeChat and is kept in a static field so code outside the dialog can
                // read the choice after it closes; select1 marks the chosen row and select2 the
                // other.
                GlobalVariable.paytype = 1;
                Glide.with(context).load(R.mipmap.select1).into(wechatpay_state);
                Glide.with(context).load(R.mipmap.select2).into(alipay_state);
            }
        });
        //支付宝选择
        alipayBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Code 4 means Alipay; the icons are the mirror image of the WeChat handler.
                GlobalVariable.paytype = 4;
                Glide.with(context).load(R.mipmap.select2).into(wechatpay_state);
                Glide.with(context).load(R.mipmap.select1).into(alipay_state);
            }
        });
        //确定支付
        confirmPay.setOnClickListener(OnClickListener);
        //联系客服
        call_kefu.setOnClickListener(OnClickListener);
    }

}
