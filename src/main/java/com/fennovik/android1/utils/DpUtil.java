/*
 * Converts dp to pixels, rounded, using the screen density. dp2px and dpToPx read the system
 * resources, and dip2px reads those of the given context; e.g. 10 dp at density 2.75 gives 27.5,
 * rounded to 28 px.
 */
package com.fennovik.android1.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixels.
 */
public class DpUtil {

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
