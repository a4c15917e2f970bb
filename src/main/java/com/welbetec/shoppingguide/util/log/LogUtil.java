/*
 * Every message goes under the single tag below, so a logcat filter on that tag shows all of the
 * app's lines.
 */
package com.welbetec.shoppingguide.util.log;

import android.util.Log;

/**
 * The app's log. {@code d}, {@code debug} and {@code log} write debug lines; {@code e} and
 * {@code error} write error lines.
 */
public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void log(String msg) {
        d(msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String msg) {
        e(msg);
    }
}
