/* Stand-in for PictureSelector 2.x (com.luck.picture), which no registry serves: the folder that holds
   the compressed copies the gallery makes, and its clean-up. */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {

    /** Where the gallery writes its compressed copies. */
    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_cache");
        dir.mkdirs();
        return dir;
    }

    /** Deletes the compressed copies (the picked originals stay). */
    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isFile()) f.delete();
        }
    }
}
