/* Stand-in for PopWindow (com.hmy.popwindow), which no registry serves: an action sheet at the bottom
   of the screen (PopUp) or an alert in the middle (PopAlert), built on android.app.Dialog. It shows the
   message, the custom view and the item rows (Cancel rows last, apart); a row click closes it and runs
   the row's action. Margins set with setPopWindowMargins surround the content (a top margin places an
   alert that far from the top). */
package com.hmy.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PopWindow {
    private final Dialog mDialog;

    private PopWindow(Builder b) {
        Activity activity = b.activity;
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        boolean alert = b.style == PopWindowStyle.PopAlert;
        int pad = dp(activity, alert ? 0 : 8);
        root.setPadding(b.margins[0] + pad, alert ? 0 : b.margins[1] + pad, b.margins[2] + pad, b.margins[3] + pad);

        LinearLayout main = section(activity);
        if (b.message != null) {
            TextView msg = new TextView(activity);
            msg.setText(b.message);
            msg.setTextColor(Color.GRAY);
            msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            msg.setGravity(Gravity.CENTER);
            msg.setPadding(dp(activity, 12), dp(activity, 12), dp(activity, 12), dp(activity, 12));
            main.addView(msg, matchWrap());
        }
        if (b.view != null) {
            if (b.view.getParent() instanceof ViewGroup) ((ViewGroup) b.view.getParent()).removeView(b.view);
            main.addView(b.view, matchWrap());
        }
        List<PopItemAction> cancels = new ArrayList<>();
        for (PopItemAction action : b.actions) {
            if (action.getStyle() == PopItemAction.PopItemStyle.Cancel) {
                cancels.add(action);
            } else {
                main.addView(item(activity, action), matchWrap());
            }
        }
        if (main.getChildCount() > 0) root.addView(main, matchWrap());
        for (PopItemAction action : cancels) {
            LinearLayout s = section(activity);
            s.addView(item(activity, action), matchWrap());
            LinearLayout.LayoutParams lp = matchWrap();
            lp.topMargin = dp(activity, 8);
            root.addView(s, lp);
        }
        mDialog.setContentView(root);

        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            if (!alert) {
                wlp.gravity = Gravity.BOTTOM;
            } else if (b.margins[1] > 0) {
                wlp.gravity = Gravity.TOP;
                wlp.y = b.margins[1];
            } else {
                wlp.gravity = Gravity.CENTER;
            }
            window.setAttributes(wlp);
        }
    }

    private TextView item(Activity activity, final PopItemAction action) {
        TextView tv = new TextView(activity);
        tv.setText(action.getText());
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv.setTextColor(0xFF007AFF);
        if (action.getStyle() == PopItemAction.PopItemStyle.Cancel) tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setMinHeight(dp(activity, 52));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (action.getOnClickListener() != null) action.getOnClickListener().onClick();
            }
        });
        return tv;
    }

    private static LinearLayout section(Activity activity) {
        LinearLayout s = new LinearLayout(activity);
        s.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(activity, 12));
        s.setBackground(bg);
        s.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(0xFFDDDDDD);
        divider.setSize(1, 1);
        s.setDividerDrawable(divider);
        return s;
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static int dp(Activity activity, int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, activity.getResources().getDisplayMetrics());
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public enum PopWindowStyle {
        PopUp, PopAlert
    }

    public static class Builder {
        private final Activity activity;
        private PopWindowStyle style = PopWindowStyle.PopUp;
        private CharSequence message;
        private View view;
        private final int[] margins = new int[4];
        private final List<PopItemAction> actions = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setStyle(PopWindowStyle style) {
            this.style = style;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /** The stand-in draws no circle behind the custom view either way. */
        public Builder setIsShowCircleBackground(boolean isShow) {
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setPopWindowMargins(int left, int top, int right, int bottom) {
            margins[0] = left;
            margins[1] = top;
            margins[2] = right;
            margins[3] = bottom;
            return this;
        }

        public Builder addItemAction(PopItemAction action) {
            actions.add(action);
            return this;
        }

        public PopWindow create() {
            return new PopWindow(this);
        }

        public PopWindow show() {
            PopWindow pop = create();
            pop.show();
            return pop;
        }
    }
}
