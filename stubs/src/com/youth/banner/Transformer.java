/* Stand-in for Banner 1.4 (com.youth.banner), which no registry serves: the page
 * animations, as classes that Banner.setBannerAnimation instantiates. */
package com.youth.banner;

import android.support.v4.view.ViewPager;

import com.youth.banner.transformer.DefaultTransformer;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
}
