/* Stand-in for PictureSelector 2.x (com.luck.picture), which no registry serves: the options chain of
   PictureSelector.create(..).openGallery(..); forResult starts the gallery with them. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

public class PictureSelectionModel {
    static final String EXTRA_MIME_TYPE = "mimeType";
    static final String EXTRA_MAX = "maxSelectNum";
    static final String EXTRA_MIN = "minSelectNum";
    static final String EXTRA_SPAN = "imageSpanCount";
    static final String EXTRA_MODE = "selectionMode";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_QUALITY = "cropCompressQuality";
    static final String EXTRA_MIN_COMPRESS_KB = "minimumCompressSize";

    private final PictureSelector mSelector;
    private final int mMimeType;
    private int maxSelectNum = 9;
    private int minSelectNum = 0;
    private int imageSpanCount = 4;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean compress;
    private int cropCompressQuality = 90;
    private int minimumCompressSize = 100;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        mSelector = selector;
        mMimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    /** PictureConfig.SINGLE or PictureConfig.MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** The stand-in's gallery has no preview screen. */
    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    /** The stand-in's gallery has no zoom animation. */
    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    /** The stand-in's gallery lets Glide size its thumbnails. */
    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        this.compress = isCompress;
        return this;
    }

    /** JPEG quality of the compressed copies. */
    public PictureSelectionModel cropCompressQuality(int cropCompressQuality) {
        this.cropCompressQuality = cropCompressQuality;
        return this;
    }

    /** Files up to this size in KB are not compressed (their compress path is the file itself). */
    public PictureSelectionModel minimumCompressSize(int size) {
        this.minimumCompressSize = size;
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = mSelector.getActivity();
        Intent intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(EXTRA_MIME_TYPE, mMimeType)
                .putExtra(EXTRA_MAX, maxSelectNum)
                .putExtra(EXTRA_MIN, minSelectNum)
                .putExtra(EXTRA_SPAN, imageSpanCount)
                .putExtra(EXTRA_MODE, selectionMode)
                .putExtra(EXTRA_COMPRESS, compress)
                .putExtra(EXTRA_QUALITY, cropCompressQuality)
                .putExtra(EXTRA_MIN_COMPRESS_KB, minimumCompressSize);
        activity.startActivityForResult(intent, requestCode);
    }
}
