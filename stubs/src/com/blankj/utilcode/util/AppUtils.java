/* Stand-in for AndroidUtilCode (com.blankj.utilcode), which no registry serves for the support
 * library: facts about the app itself. */
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.pm.PackageManager;

public final class AppUtils {
    private AppUtils() {
    }

    /** The versionName of the app's package, or "" when it cannot be read. */
    public static String getAppVersionName() {
        Application app = Utils.getApp();
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
