/*
 * Shows an XPopup loading popup with the given text and returns it, so the caller can dismiss it
 * later.
 */
package com.android.carmall.utils;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

public class LoadingView {

    public static LoadingPopupView loading(Context context,String content){
        LoadingPopupView show = (LoadingPopupView)new XPopup.Builder(context).asLoading(content).show();
        return show;
    }

}
