package com.android.carmall.utils;

import android.content.Context;

import com.android.carmall.ui.DensityUtil;

/**
 * The screen width in pixels, for popups placed by it.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return DensityUtil.getScreenWidth(context);
    }
}
