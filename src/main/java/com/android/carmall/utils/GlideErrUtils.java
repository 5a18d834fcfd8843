/*
 * Supplies Glide RequestOptions that show one drawable both while an image loads and when it
 * fails, with one method per drawable. Each call builds a new options object.
 */
package com.android.carmall.utils;

import com.android.carmall.R;
import com.bumptech.glide.request.RequestOptions;

public class GlideErrUtils {

    public static RequestOptions getoption1(){
        RequestOptions options = new RequestOptions();
        // Setting the placeholder and the error image to the same drawable means a failed load
        // looks just like one still loading.
        options.placeholder(com.android.carmall.R.mipmap.erro_img1);
        options.error(com.android.carmall.R.mipmap.erro_img1);
        return options;
    }
    public static RequestOptions getoption2(){
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.erro_img2);
        options.error(R.mipmap.erro_img2);
        return options;
    } public static RequestOptions getoption3(){
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.erro_img3);
        options.error(R.mipmap.erro_img3);
        return options;
    }
}
