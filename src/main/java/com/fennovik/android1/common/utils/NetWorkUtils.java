/*
 * Reads the active network from ConnectivityManager. Every online check reduces to
 * isNetworkAvailable, and the no-argument forms use the application held by AppGlobals.
 */
package com.fennovik.android1.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fennovik.android1.utils.AppGlobals;

/**
 * Whether the device is online, and by Wi-Fi.
 */
public class NetWorkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        // Going through the application context means the lookup does not depend on an activity
        // context. A missing service counts as offline.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(AppGlobals.INSTANCE.getApplication());
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeNetwork(AppGlobals.INSTANCE.getApplication());
        // A connection counts as Wi-Fi only when the active network's type is TYPE_WIFI, so mobile
        // data gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
