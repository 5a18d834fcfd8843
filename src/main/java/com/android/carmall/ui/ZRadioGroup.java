/*
 * Extends RadioGroup so that RadioButtons placed inside WrapLayout children share one selection
 * with the group's direct buttons. The superclass checks direct buttons and reports them through
 * the wrapper installed in setOnCheckedChangeListener. Nested buttons get a touch listener when
 * their WrapLayout is added. Both paths end in checkRadioButton, which unchecks every other button
 * one level deep, and then notify the stored listener. The wrapper exists only after
 * setOnCheckedChangeListener has been called, so until then checking a direct button leaves nested
 * ones checked.
 */
package com.android.carmall.ui;

import am.widget.wraplayout.WrapLayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class ZRadioGroup extends RadioGroup {

    private OnCheckedChangeListener mOnCheckedChangeListener;

    public ZRadioGroup(Context context) {
        super(context);
    }

    public ZRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // The listener is kept here; the superclass reports direct children through the wrapper
        // below, and this class reports touches on buttons inside WrapLayout children itself.
        mOnCheckedChangeListener = listener;
        super.setOnCheckedChangeListener((group, checkedId) -> {
            View checked = group.findViewById(checkedId);
            // After clearCheck the id is -1 and findViewById finds nothing, so neither clearing
            // nor reporting happens; an unchecked button is likewise ignored.
            if (checked instanceof RadioButton && ((RadioButton) checked).isChecked()) {
                checkRadioButton((RadioButton) checked);
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onCheckedChanged(group, checkedId);
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only buttons already inside the WrapLayout when it is added get the touch listener;
        // buttons added to it later are not wired into the group.
        if (child instanceof WrapLayout) {
            WrapLayout wrapLayout = (WrapLayout) child;
            int count = wrapLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View temp = wrapLayout.getChildAt(i);
                if (temp instanceof RadioButton) {
                    final RadioButton button = (RadioButton) temp;
                    button.setOnTouchListener((v, event) -> {
                        // 让控件和 WarpLayout 中的 RadioButton 都可以checked支持
                        button.setChecked(true);
                        checkRadioButton(button);
                        if (mOnCheckedChangeListener != null) {
                            mOnCheckedChangeListener.onCheckedChanged(ZRadioGroup.this, button.getId());
                        }
                        // Returning true consumes the touch, so the button's own click handling
                        // does not run.
                        return true;
                    });
                }
            }
        }
        super.addView(child, index, params);
    }

    /**
     * 取消除checkedButton外所有RadioButton的选中状态
     */
    private void checkRadioButton(RadioButton checkedButton) {
        // Walks the direct children and the children of each WrapLayout child; buttons nested
        // deeper are not reached.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View temp = getChildAt(i);
            if (temp instanceof RadioButton) {
                if (temp != checkedButton) {
                    ((RadioButton) temp).setChecked(false);
                }
            } else if (temp instanceof WrapLayout) {
                WrapLayout wrapLayout = (WrapLayout) temp;
                int childCount = wrapLayout.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View wraplayoutChild = wrapLayout.getChildAt(j);
                    if (wraplayoutChild instanceof RadioButton) {
                        RadioButton button = (RadioButton) wraplayoutChild;
                        if (button != checkedButton) {
                            button.setChecked(false);
                        }
                    }
                }
            }
        }
    }
}
