/* Stand-in for AndroidUtilCode (com.blankj.utilcode), which no registry serves for the support
 * library: the application Context the other utils work with. The app never calls Utils.init, so
 * the running Application is looked up through android.app.ActivityThread by reflection. */
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private Utils() {
    }

    public static Application getApp() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app == null) {
                throw new IllegalStateException("No Application is running");
            }
            return (Application) app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
