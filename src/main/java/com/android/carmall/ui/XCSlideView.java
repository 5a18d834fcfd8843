package com.android.carmall.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A panel that slides in over the activity from its left or right edge (the series and model
 * lists of the brand pickers). setMenuView puts the panel's content in and lays the panel over the
 * activity's content, hidden; show and dismiss slide it in and out. The panel covers only its own
 * width, so the screen beside it can still be used while it shows.
 */
public class XCSlideView extends FrameLayout {
    private static final int DURATION = 250;

    public enum Positon {
        LEFT, RIGHT
    }

    private Positon mPositon = Positon.LEFT;
    private int mMenuWidth;
    private boolean mIsShow;

    public static XCSlideView create(Activity activity, Positon positon) {
        XCSlideView slideView = new XCSlideView(activity);
        slideView.setmPositon(positon);
        return slideView;
    }

    public XCSlideView(Activity activity) {
        super(activity);
        mMenuWidth = DensityUtil.getScreenWidth(activity) / 2;
        setBackgroundColor(Color.WHITE);
        // Taps on the panel stay on it and do not reach the list underneath.
        setClickable(true);
        setVisibility(GONE);
    }

    public void setmPositon(Positon positon) {
        mPositon = positon;
        updateLayoutParams();
    }

    public void setMenuView(Activity activity, View menuView) {
        removeAllViews();
        addView(menuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getParent() == null) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            content.addView(this, new LayoutParams(mMenuWidth, ViewGroup.LayoutParams.MATCH_PARENT, gravity()));
        }
    }

    public void setMenuWidth(int width) {
        mMenuWidth = width;
        updateLayoutParams();
    }

    public void show() {
        if (mIsShow) {
            return;
        }
        mIsShow = true;
        setVisibility(VISIBLE);
        setTranslationX(hiddenTranslation());
        animate().translationX(0).setDuration(DURATION);
    }

    public void dismiss() {
        if (!mIsShow) {
            return;
        }
        mIsShow = false;
        animate().translationX(hiddenTranslation()).setDuration(DURATION).withEndAction(() -> {
            // A show() during the slide-out keeps the panel.
            if (!mIsShow) {
                setVisibility(GONE);
            }
        });
    }

    public boolean isShow() {
        return mIsShow;
    }

    private int gravity() {
        return (mPositon == Positon.RIGHT ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP;
    }

    private float hiddenTranslation() {
        return mPositon == Positon.RIGHT ? mMenuWidth : -mMenuWidth;
    }

    private void updateLayoutParams() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof LayoutParams) {
            params.width = mMenuWidth;
            ((LayoutParams) params).gravity = gravity();
            setLayoutParams(params);
        }
    }
}
