/* Stand-in for Banner 1.4 (com.youth.banner), which no registry serves: puts one
 * image (whatever the app passed in setImages) into the ImageView of a page. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
