/* Stand-in for Tencent Bugly (crash reporting), a plain stand-in by policy: the real one sends
 * reports off the machine. init does nothing. */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
    }
}
