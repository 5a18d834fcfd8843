/* Stand-in for MobSDK's DeviceHelper (com.mob.tools.utils), a plain stand-in by policy: gives back
 * the application Context that MobSDK.init kept. */
package com.mob.tools.utils;

import android.content.Context;

import com.mob.MobSDK;

public class DeviceHelper {
    public static Context getApplication() {
        return MobSDK.getContext();
    }
}
