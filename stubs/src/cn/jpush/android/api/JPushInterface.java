/* Stand-in for the JPush Android SDK (push), a plain stand-in by policy: there is no push service
 * here. Both calls do nothing, so no registration id is ever received. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
