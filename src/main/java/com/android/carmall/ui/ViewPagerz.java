package com.android.carmall.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose touch handling is gated by the scrollable flag. The super touch methods are only
 * called while scrollable.
 */
public class ViewPagerz extends ViewPager {
    /**
     * Starts locked until setScrollable(true) is called.
     */
    private boolean scrollable = false;

    public ViewPagerz(Context context) {
        super(context);
    }

    public ViewPagerz(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        return scrollable && super.onInterceptTouchEvent(arg0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollable && super.onTouchEvent(event);
    }
}
