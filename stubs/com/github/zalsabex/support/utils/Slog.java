// Stand-in for skin-support's (renamed package) Slog: a = debug logging on.
package com.github.zalsabex.support.utils;

import android.util.Log;

public final class Slog {

    public static boolean a = false;

    public static void i(String msg) {
        if (a) {
            Log.i("skin-support", msg);
        }
    }
}
