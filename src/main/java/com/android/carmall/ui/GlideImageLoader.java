/*
 * Adapts Glide to the banner library's ImageLoader, so each banner slide's path is loaded into its
 * ImageView by Glide.
 */
package com.android.carmall.ui;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {


    //Glide 加载图片简单用法
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        if (imageView != null) {
            Glide.with(context).load(path).into(imageView);
        }
    }


}
