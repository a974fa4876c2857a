package com.fennovik.android1.utils;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers of the e-sports pages.
 */
public class ViewUtil {

    private static final long FAST_CLICK_MS = 500;
    private static long lastClickTime;

    /** True for a click within 500 ms of the last one, which callers then drop. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < FAST_CLICK_MS;
        lastClickTime = now;
        return fast;
    }

    /** Detaches the view from its parent, if it has one. */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
