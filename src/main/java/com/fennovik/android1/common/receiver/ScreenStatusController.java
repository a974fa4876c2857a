/*
 * Wraps a broadcast receiver for screen-on, screen-off and user-present intents and forwards each
 * one to a ScreenStatusListener. The caller sets the listener, then calls registerReceiver() to
 * start receiving and unregisterReceiver() to stop, both on the context passed to the constructor.
 */
package com.fennovik.android1.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 文件说明:屏幕监听
 */
public class ScreenStatusController {
    private IntentFilter intentFilter = null;

    private ScreenStatusListener listener = null;
    private Context context;

    public ScreenStatusController(Context context) {
        this.context = context;
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
    }

    public void setListener(ScreenStatusListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the listener at delivery time, so setListener may be called before or after
     * registering; with no listener the broadcast is dropped.
     */
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                if (listener != null) {
                    listener.onScreenOn();
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                if (listener != null) {
                    listener.onScreenOff();
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                if (listener != null) {
                    listener.userPresent();
                }
            }
        }
    };

    public void registerReceiver() {
        try {
            if (context != null) {
                context.registerReceiver(screenReceiver, intentFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException when the receiver is not
     * registered, so calling this without a prior register only prints a stack trace.
     */
    public void unregisterReceiver() {
        if (context != null) {
            try {
                context.unregisterReceiver(screenReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
