/* Stand-in for AndroidUtilCode (com.blankj.utilcode), which no registry serves for the support
 * library: string checks. */
package com.blankj.utilcode.util;

public final class StringUtils {
    private StringUtils() {
    }

    /** True for null and for the empty string. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
