package com.fennovik.android1.xweb.util;

import android.util.Log;

public class XWebLog {

    private static final String TAG = "XWeb";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    /** Logs only when the given flag is set. */
    public static void log(String msg, boolean enabled) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }
}
