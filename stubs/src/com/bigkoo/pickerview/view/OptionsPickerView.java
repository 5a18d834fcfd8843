/* Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: a dialog with
   a title bar (cancel, submit) and up to three linked wheels (android.widget.NumberPicker) of options;
   submit closes it and reports the wheels' positions to onOptionsSelect. Items show their toString(). */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * A Dialog always hosts this picker, even when isDialog is false, and isDialog only switches the
 * window between centred wrap-width and bottom full-width. The library instead uses a Dialog only
 * for isDialog and otherwise adds the picker to the activity's own window content.
 */
public class OptionsPickerView<T> {
    private final PickerOptions mOptions;
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;
    private Dialog mDialog;
    private NumberPicker mWheel1;
    private NumberPicker mWheel2;
    private NumberPicker mWheel3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        mOptions = pickerOptions;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        mDialog = null;
    }

    public void show() {
        if (mDialog == null) mDialog = createDialog();
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    private Dialog createDialog() {
        Context context = mOptions.context;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(mOptions.cancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(mOptions.bgColorTitle);
        TextView cancel = button(context, mOptions.textContentCancel, mOptions.textColorCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        TextView submit = button(context, mOptions.textContentConfirm, mOptions.textColorConfirm);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mOptions.optionsSelectListener != null) {
                    // The view argument is always null in this stub, whereas the library passes
                    // the view that was clicked.
                    mOptions.optionsSelectListener.onOptionsSelect(value(mWheel1), value(mWheel2), value(mWheel3), null);
                }
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        bar.addView(title, new LinearLayout.LayoutParams(0, dp(44), 1));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setBackgroundColor(mOptions.bgColorWheel);
        mWheel1 = wheel(context);
        mWheel2 = mOptions2Items != null ? wheel(context) : null;
        mWheel3 = mOptions3Items != null ? wheel(context) : null;
        for (NumberPicker w : new NumberPicker[]{mWheel1, mWheel2, mWheel3}) {
            if (w != null) wheels.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        fill(mWheel1, mOptions1Items);
        refreshLowerWheels();
        mWheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshLowerWheels();
            }
        });
        if (mWheel2 != null) {
            mWheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refreshWheel3();
                }
            });
        }

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = mOptions.isDialog ? WindowManager.LayoutParams.WRAP_CONTENT : WindowManager.LayoutParams.MATCH_PARENT;
            wlp.gravity = mOptions.isDialog ? Gravity.CENTER : Gravity.BOTTOM;
            window.setAttributes(wlp);
        }
        return dialog;
    }

    private void refreshLowerWheels() {
        if (mWheel2 == null) return;
        int i1 = value(mWheel1);
        fillLower(mWheel2, i1 < mOptions2Items.size() ? mOptions2Items.get(i1) : null);
        refreshWheel3();
    }

    private void refreshWheel3() {
        if (mWheel3 == null) return;
        int i1 = value(mWheel1);
        int i2 = value(mWheel2);
        List<List<T>> l2 = i1 < mOptions3Items.size() ? mOptions3Items.get(i1) : null;
        fillLower(mWheel3, l2 != null && i2 < l2.size() ? l2.get(i2) : null);
    }

    private void fillLower(NumberPicker wheel, List<T> items) {
        int old = value(wheel);
        fill(wheel, items);
        if (!mOptions.isRestoreItem) wheel.setValue(Math.min(old, wheel.getMaxValue()));
    }

    private void fill(NumberPicker wheel, List<T> items) {
        int n = items != null ? items.size() : 0;
        String[] texts = new String[Math.max(1, n)];
        texts[0] = "";
        for (int i = 0; i < n; i++) texts[i] = String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(wheel == mWheel1 ? mOptions.cyclic1 : wheel == mWheel2 ? mOptions.cyclic2 : mOptions.cyclic3);
    }

    private static int value(NumberPicker wheel) {
        return wheel != null ? wheel.getValue() : 0;
    }

    private NumberPicker wheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker takes a text size only from API 29, so on older devices the content text
        // size from the options is ignored here, whereas the library sizes its wheel text on every
        // version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeContent, context.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    private TextView button(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeSubmitCancel);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), 0, dp(16), 0);
        return tv;
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, mOptions.context.getResources().getDisplayMetrics());
    }
}
