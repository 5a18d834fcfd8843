/* Stand-in for MobSDK (com.mob), a plain stand-in by policy for its share and sign-in services:
 * init only keeps the Context it is given (the app passes its Application),
 * which DeviceHelper.getApplication hands back. */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
