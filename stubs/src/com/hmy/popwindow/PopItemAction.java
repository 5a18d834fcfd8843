/* Stand-in for PopWindow (com.hmy.popwindow), which no registry serves: one row of a PopWindow; a
   click closes the window and runs the row's listener. Cancel rows are set apart at the bottom. */
package com.hmy.popwindow;

public class PopItemAction {
    private final String text;
    private final PopItemStyle style;
    private final OnClickListener onClickListener;

    public PopItemAction(String text, PopItemStyle style) {
        this(text, style, null);
    }

    public PopItemAction(String text, PopItemStyle style, OnClickListener onClickListener) {
        this.text = text;
        this.style = style;
        this.onClickListener = onClickListener;
    }

    public String getText() {
        return text;
    }

    public PopItemStyle getStyle() {
        return style;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public enum PopItemStyle {
        Normal, Cancel
    }

    public interface OnClickListener {
        void onClick();
    }
}
