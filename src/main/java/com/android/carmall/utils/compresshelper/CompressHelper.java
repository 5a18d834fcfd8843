package com.android.carmall.utils.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a photo before upload: the picture is scaled down (never up) to fit maxWidth x
 * maxHeight, keeping its proportions, and written in compressFormat at quality into the
 * destination folder, under the photo's name with the format's extension. compressToFile returns
 * the new file, or the photo itself when it cannot be read or written.
 *
 * getDefault: 720 x 960, JPEG at quality 80, into the app's cache folder. A Builder sets each of
 * these for one use.
 */
public class CompressHelper {
    private static volatile CompressHelper INSTANCE;

    private float maxWidth = 720;
    private float maxHeight = 960;
    private int quality = 80;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private String destinationDirectoryPath;

    private CompressHelper(Context context) {
        destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "CompressHelper";
    }

    public static CompressHelper getDefault(Context context) {
        if (INSTANCE == null) {
            synchronized (CompressHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CompressHelper(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }

    public File compressToFile(File file) {
        String path = file.getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Decodes at a power-of-two fraction of the size that is still at least the target, then
        // scales the rest of the way.
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return file;
        }
        float scale = Math.min(1f, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File directory = new File(destinationDirectoryPath);
        directory.mkdirs();
        File out = new File(directory, outputName(file.getName()));
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            bitmap.compress(compressFormat, quality, stream);
        } catch (IOException e) {
            return file;
        } finally {
            bitmap.recycle();
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return out;
    }

    private String outputName(String name) {
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension;
        if (compressFormat == Bitmap.CompressFormat.PNG) {
            extension = ".png";
        } else if (compressFormat == Bitmap.CompressFormat.JPEG) {
            extension = ".jpg";
        } else {
            extension = ".webp";
        }
        return base + extension;
    }

    public static class Builder {
        private CompressHelper mCompressHelper;

        public Builder(Context context) {
            mCompressHelper = new CompressHelper(context);
        }

        public Builder setMaxWidth(float maxWidth) {
            mCompressHelper.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            mCompressHelper.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            mCompressHelper.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            mCompressHelper.compressFormat = compressFormat;
            return this;
        }

        public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
            mCompressHelper.destinationDirectoryPath = destinationDirectoryPath;
            return this;
        }

        public CompressHelper build() {
            return mCompressHelper;
        }
    }
}
