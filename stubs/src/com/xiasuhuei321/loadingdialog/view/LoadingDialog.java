/* Stand-in for LoadingDialog (com.xiasuhuei321.loadingdialog), which no registry serves: a dialog
 * with a spinner and the loading text; loadSuccess()/loadFailed() replace them with the success or
 * failure text and close the dialog a moment later (sooner at SPEED_TWO). */
package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows only a spinner and a text; where the library draws an animated tick or cross on success or
 * failure, this stub just swaps in the success or failure text and closes after a fixed 1000 ms,
 * or 500 ms at SPEED_TWO.
 */
public class LoadingDialog {
    public enum Speed {
        SPEED_ONE,
        SPEED_TWO
    }

    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView textView;
    private String loadingText = "加载中...";
    private String successText = "加载成功";
    private String failedText = "加载失败";
    private Speed speed = Speed.SPEED_ONE;

    public LoadingDialog(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth((int) (120 * density));
        GradientDrawable back = new GradientDrawable();
        back.setColor(0xcc000000);
        back.setCornerRadius(8 * density);
        box.setBackground(back);
        progressBar = new ProgressBar(context);
        box.addView(progressBar);
        textView = new TextView(context);
        textView.setTextColor(0xffffffff);
        textView.setPadding(0, padding / 2, 0, 0);
        box.addView(textView);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    public LoadingDialog setLoadingText(String loadingText) {
        this.loadingText = loadingText;
        return this;
    }

    public LoadingDialog setSuccessText(String successText) {
        this.successText = successText;
        return this;
    }

    public LoadingDialog setFailedText(String failedText) {
        this.failedText = failedText;
        return this;
    }

    public LoadingDialog setLoadSpeed(Speed speed) {
        this.speed = speed;
        return this;
    }

    public void show() {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText(loadingText);
        dialog.show();
    }

    public void close() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void loadSuccess() {
        finish(successText);
    }

    public void loadFailed() {
        finish(failedText);
    }

    private void finish(String text) {
        progressBar.setVisibility(View.GONE);
        textView.setText(text);
        if (dialog.isShowing()) {
            textView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }, speed == Speed.SPEED_TWO ? 500 : 1000);
        }
    }
}
