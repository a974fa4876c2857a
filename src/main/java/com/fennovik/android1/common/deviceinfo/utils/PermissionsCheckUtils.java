package com.fennovik.android1.common.deviceinfo.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Permission checks of the device-info collectors.
 */
public class PermissionsCheckUtils {

    /** True when any of the permissions is not granted; none asked means none denied. */
    public static boolean hasDeniedPermissions(Context context, String[] permissions) {
        if (permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
