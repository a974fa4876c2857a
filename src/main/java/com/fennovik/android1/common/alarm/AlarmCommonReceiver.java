/*
 * Re-arms a repeating alarm. On each broadcast it reads intervalMillis, and when that is nonzero
 * it schedules the same intent again that far from now. A zero or missing interval ends the chain.
 */
package com.fennovik.android1.common.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmCommonReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long intervalMillis = intent.getLongExtra("intervalMillis", 0L);
        if (intervalMillis != 0) {
            AlarmManagerUtil.scheduleAlarm(context, System.currentTimeMillis() + intervalMillis, intent);
        }
    }
}
