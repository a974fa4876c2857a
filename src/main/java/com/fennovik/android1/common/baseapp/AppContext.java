/*
 * Keeps static state for the whole process: the application, which BaseApplication sets during
 * startup, the current match item, and whether the app is in the foreground. Only the match item
 * accessors are synchronized on the class. isOtherAppOnTop asks ActivityManager for the top task
 * and compares its package with this app's package.
 */
package com.fennovik.android1.common.baseapp;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;

import java.util.List;

public class AppContext {

    private static BaseApplication application;
    private static MatchScheduleListItemBean currentMatchItem;

    private static boolean isFront;

    public static BaseApplication getApplication() {
        return application;
    }

    public static Context getContext() {
        // Returns null until setApplication has been called.
        return application;
    }

    public static void setApplication(BaseApplication application) {
        AppContext.application = application;
    }

    public synchronized static MatchScheduleListItemBean getCurrentMatchItem() {
        return currentMatchItem;
    }

    public synchronized static void setCurrentMatchItem(MatchScheduleListItemBean currentMatchItem) {
        AppContext.currentMatchItem = currentMatchItem;
    }

    public static boolean isOtherAppOnTop() {
        ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // On newer Android versions getRunningTasks may return only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            // A missing top activity or an empty package name also gives false, the same as when
            // this app is on top; only a different, non-empty package name gives true.
            if (topActivity == null || TextUtils.isEmpty(topActivity.getPackageName()) || topActivity.getPackageName().equals(getContext().getPackageName())) {
                return false;
            } else
                return true;
        }
        return false;
    }

    public static boolean isFront() {
        return isFront;
    }

    public static void setFront(boolean front) {
        isFront = front;
    }
}
