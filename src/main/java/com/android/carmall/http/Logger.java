/*
 * Forwards each message unchanged to the Android log at info level under the given tag.
 */
package com.android.carmall.http;

import android.util.Log;

/**
 * The network log.
 */
public class Logger {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
