/*
 * Schedules a wake-up broadcast of the given intent at a wall-clock time. The intent's "id" extra,
 * default 0, is the request code, and FLAG_CANCEL_CURRENT replaces any pending alarm with that id.
 * intervalMillis is reused as the delivery window length.
 */
package com.fennovik.android1.common.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmManagerUtil {
    public static void scheduleAlarm(Context context, long triggerAtMillis, Intent intent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, intent.getIntExtra("id", 0), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerAtMillis, (int)intent.getLongExtra("intervalMillis", 0), pendingIntent);
    }
}
