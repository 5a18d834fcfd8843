/*
 * Static helpers that show toasts through the application context taken from Router.application,
 * plus a string fallback helper.
 */
package com.android.carmall;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Context context =null;
    private static Context getContext(){
        if(context == null){
            context = Router.application;
        }
        return context;
    }

    private static Toast mToast;

    public static void showShortToast(String msg) {
        if(mToast == null) {
            // mToast is cleared right after show, so every call builds a fresh short Toast.
            mToast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
        mToast = null;
    }

    public static void showLongToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void showToast(String msg){
        showShortToast(msg);
    }


    /**
     * Returns d when s is null or empty, otherwise s.
     */
    public static String OString(String s,String d){
        if(s==null||s.length()==0)return d;
        return s;
    }
}
