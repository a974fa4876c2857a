package com.fennovik.android1.utils;

import android.content.Context;

/**
 * Plain stand-in for the hook that answers the device id to analytics SDKs from a copy instead of
 * the system (method interception is not rebuilt here); nothing is intercepted.
 */
public class HookGetAndroidID {

    public static void hook(Context context) {
    }
}
