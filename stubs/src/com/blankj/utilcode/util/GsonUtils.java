/* Stand-in for AndroidUtilCode (com.blankj.utilcode), which no registry serves for the support
 * library: JSON through Gson. */
package com.blankj.utilcode.util;

import com.google.gson.Gson;

public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
