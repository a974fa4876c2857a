/*
 * Reads the framework's status_bar_height dimension in pixels, and returns 0 when that resource id
 * is not found.
 */
package com.fennovik.android1.common.statusbar;

import android.content.Context;

/**
 * The status bar's height.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
