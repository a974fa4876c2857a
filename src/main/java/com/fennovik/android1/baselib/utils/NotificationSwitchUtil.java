/*
 * Builds a settings intent for this app's package, chosen by Android version, and starts it with
 * the given context.
 */
package com.fennovik.android1.baselib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system page where the app's notifications are switched on or off.
 */
public class NotificationSwitchUtil {

    public static void openNotificationSettings(Context context) {
        Intent intent;
        // Android 8 and up has a per-app notification screen addressed by EXTRA_APP_PACKAGE; older
        // versions open the app details page through a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Any exception from starting the intent reaches the caller.
        context.startActivity(intent);
    }
}
