/* Stand-in for PictureSelector 2.x (com.luck.picture), which no registry serves: the media kinds that
   openGallery takes. Only images are listed by the stand-in's gallery. */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    private PictureMimeType() {
    }
}
