package com.fennovik.android1.utils;

import android.content.Context;
import android.net.TrafficStats;

/** Network traffic of this app, for the live room's bandwidth report. */
public class TraficcUtil {

    /** Bytes received and sent by this app since boot (0 where the device does not count them). */
    public static long getTotalBytes(Context context) {
        int uid = context.getApplicationInfo().uid;
        long rx = TrafficStats.getUidRxBytes(uid);
        long tx = TrafficStats.getUidTxBytes(uid);
        return Math.max(rx, 0) + Math.max(tx, 0);
    }
}
