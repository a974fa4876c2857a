/*
 * Accepts any broadcast delivered to it and does nothing with it, since onReceive has an empty
 * body; the annotation only silences the lint missing-permission warning.
 */
package com.fennovik.android1.manager.broadcast;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * @Description 网络状态监听的广播（当前不做处理）
 */
@SuppressLint("MissingPermission")
public class NetworkStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
