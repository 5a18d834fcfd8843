/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the
 * common part of the classic header and footer: a small progress spinner and a line of text. */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

public abstract class InternalClassics<T extends InternalClassics> extends LinearLayout implements RefreshInternal {
    protected final ProgressBar progressView;
    protected final TextView titleText;

    protected InternalClassics(Context context, int heightDp) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(heightDp));
        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        LayoutParams params = new LayoutParams(dp(20), dp(20));
        params.rightMargin = dp(10);
        addView(progressView, params);
        titleText = new TextView(context);
        titleText.setTextSize(16);
        titleText.setTextColor(0xff666666);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The size of the spinner, in dp. */
    @SuppressWarnings("unchecked")
    public T setDrawableSize(float size) {
        LayoutParams params = (LayoutParams) progressView.getLayoutParams();
        params.width = dp(size);
        params.height = dp(size);
        progressView.setLayoutParams(params);
        return (T) this;
    }

    protected void show(String text, boolean busy) {
        titleText.setText(text);
        progressView.setVisibility(busy ? VISIBLE : GONE);
    }

    @Override
    public View getView() {
        return this;
    }

    /** The first colour is the background, the second the text. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            titleText.setTextColor(colors[1]);
        }
    }
}
