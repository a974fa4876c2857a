package com.fennovik.android1.utils;

import android.os.SystemClock;

/**
 * Guards against double taps.
 */
public class ClickQuitUtil {

    private static long lastClickTime;

    /** True for a tap within a second of the last one. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 1000;
        lastClickTime = now;
        return fast;
    }
}
