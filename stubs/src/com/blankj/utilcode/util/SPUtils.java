/* Stand-in for AndroidUtilCode (com.blankj.utilcode), which no registry serves for the support
 * library: string values in the application's SharedPreferences, in the file of the given name
 * ("spUtils" when none is given). */
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtils {
    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance("");
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(name == null || name.trim().length() == 0 ? "spUtils" : name);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /** The stored string, or "" when there is none. */
    public String getString(String key) {
        return sp.getString(key, "");
    }
}
