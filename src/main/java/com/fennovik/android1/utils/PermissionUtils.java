package com.fennovik.android1.utils;

/**
 * Whether the user granted the permissions the start screen asked for.
 */
public class PermissionUtils {

    private static boolean permissionGranted;

    public static void setPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
