package com.android.carmall.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose touch handling is just the scrollable flag. The super touch methods are never
 * called.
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
        return scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollable;
    }
}
