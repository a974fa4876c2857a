/*
 * Registers one broadcast receiver for the system-dialog-closing broadcast and maps its reason
 * extra to the listener's two callbacks. register and unregister may be called repeatedly, because
 * the flag keeps them paired.
 */
package com.fennovik.android1.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when the home or the recent-apps key is pressed (the system closes its
 * dialogs with the reason "homekey" / "recentapps").
 */
public class DeviceKeyMonitor {

    public interface OnKeyListener {
        void onHomePressed();

        void onRecentAppsPressed();
    }

    private final Context context;
    private final OnKeyListener listener;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // Any other reason, or none, is ignored.
            if ("homekey".equals(reason)) {
                listener.onHomePressed();
            } else if ("recentapps".equals(reason)) {
                listener.onRecentAppsPressed();
            }
        }
    };

    public DeviceKeyMonitor(Context context, OnKeyListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void register() {
        // Registering twice would add the receiver twice.
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            registered = true;
        }
    }

    public void unregister() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // flag guards the call.
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
