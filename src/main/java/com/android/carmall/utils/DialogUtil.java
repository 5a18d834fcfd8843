/*
 * Builds styled dialogs from layout files and reports button taps through DialogCallback. dialog1
 * fills a title, content, cancel and confirm layout, hides each part whose text is empty, and
 * passes the caller's type back, so one callback can serve several dialogs. dialog2 shows a
 * privacy dialog: its two links open WebActivity pages under Settings.HOST, and its confirm button
 * records in SPUtils that the first start has been handled.
 */
package com.android.carmall.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.carmall.R;
import com.android.carmall.Settings;
import com.android.carmall.WebActivity;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

public class DialogUtil {
    /**
     * The type value is never read here; it is only handed back to onCancel or onConfirm. An empty
     * cancel text hides both the cancel button and the middle divider, which leaves a dialog with
     * one button.
     */
    public static void dialog1(Context context,String title,String content,String canel,String confirm,int type,DialogCallback callback){
        final Dialog mdialog = new Dialog(context, R.style.custom_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_layout, null);
        mdialog.setContentView(view);
        TextView title1 = (TextView) view.findViewById(R.id.title);
        TextView content1 = (TextView) view.findViewById(R.id.content);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView confirm1 = (TextView) view.findViewById(R.id.confirm);
        View middleline = (View) view.findViewById(R.id.middleLine);
        mdialog.show();
        title1.setText(title);
        content1.setText(content);
        cancel.setText(canel);
        confirm1.setText(confirm);
// StringUtils.isEmpty counts both null and "" as empty, so passing null for a text hides its view.
if(StringUtils.isEmpty(content)){
    content1.setVisibility(View.GONE);
}
if(StringUtils.isEmpty(title)){
    title1.setVisibility(View.GONE);
}
if(StringUtils.isEmpty(canel)){
    cancel.setVisibility(View.GONE);
    middleline.setVisibility(View.GONE);
}
        mdialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On both buttons the dialog is dismissed before the callback runs.
                mdialog.dismiss();
                callback.onCancel(type);
            }
        });
        confirm1.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            mdialog.dismiss();
            callback.onConfirm(type);
        }
    });
    }

    /**
     * 腾讯隐私政策dialog
     */
    public static void dialog2(Context context,DialogCallback callback){
        final Dialog mdialog = new Dialog(context, R.style.custom_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tencent, null);
        mdialog.setContentView(view);
        TextView yinsi = (TextView) view.findViewById(R.id.yinsi);
        TextView yonghu = (TextView) view.findViewById(R.id.yonghu);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        mdialog.show();
        // The link taps call onConfirm(1) but leave the dialog showing, so onConfirm can fire
        // several times for one dialog before confirm is pressed.
        yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onConfirm(1);
                context.startActivity(new Intent(context, WebActivity.class).putExtra("url", Settings.HOST +"/privacy"));

            }
        });
        yonghu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onConfirm(1);
                context.startActivity(new Intent(context, WebActivity.class).putExtra("url", Settings.HOST +"/agreement"));

            }
        });
        confirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
                callback.onConfirm(1);
                // Only the confirm button stores the isFirstStart flag; the two link taps do not.
                SPUtils.getInstance().put("isFirstStart","No");
            }
        });
    }
    /**
     * For dialog1, type is whatever the caller passed in; dialog2 always reports 1.
     */
    public interface DialogCallback{
        void onCancel(int type);
        void onConfirm(int type);
    }
}
