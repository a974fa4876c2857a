package com.fennovik.android1.information.ui.home.utils;

/**
 * Tells a second tap within MIN_INTERVAL of the last one, so it can be ignored.
 */
public class ClickQuitUtil {
    private static final long MIN_INTERVAL = 800;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
