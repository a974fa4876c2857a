package com.fennovik.android1.utils;

import android.content.Context;

/**
 * Plain stand-in for the app's runtime hooks into the system (method interception is not rebuilt
 * here): nothing is intercepted.
 */
public class HookUtils {

    public static void hook(Context context) {
    }

    public static void unhook() {
    }
}
