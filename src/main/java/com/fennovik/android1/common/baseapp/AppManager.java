/*
 * Tracks activities in a static stack and keeps a weak reference to the current activity, and can
 * restart the app. getInstance creates the singleton lazily with double-checked locking on a
 * volatile field and creates the stack at the same time. pushActivity also creates the stack if it
 * is still null. popActivity and getTopActivity rely on one of these two having created the stack
 * first.
 */
package com.fennovik.android1.common.baseapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.fennovik.android1.baselib.utils.ActivityHelper;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * 应用程序Activity管理类:用于Activity管理和应用程序退出
 */
public class AppManager {
    private static volatile AppManager instance;
    /**
     * Static, so it outlives any single caller; it keeps strong references to activities until
     * popActivity removes them.
     */
    private static Stack<Activity> activityStack;



    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                    activityStack = new Stack<>();
                }
            }
        }
        return instance;
    }

    private AppManager() {
    }

    /**重启整个程序*/
    public void restartApp(Context mContext, Boolean isMainActivity) {
        try {
            ActivityHelper.finishAll();
            ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE)).
                    restartPackage(mContext.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // When isMainActivity is false, System.exit runs in finally, so the process ends even
            // if finishing or restarting threw; when it is true the process keeps running.
            if (!isMainActivity)
                System.exit(0);
        }
    }

    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    public Activity getTopActivity() {
        try {
            // An empty stack makes lastElement throw, and a stack that was never created throws as
            // well; both are caught and give null.
            return activityStack.lastElement();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Weak, so a destroyed activity can still be collected, after which getCurrentActivity returns
     * null.
     */
    private WeakReference<Activity> currentActivityRef;

    public Activity getCurrentActivity() {
        return currentActivityRef != null ? currentActivityRef.get() : null;
    }

    public void popActivity(Activity activity) {
        if (activity != null) {
            // Stack.remove matches with equals and removes only the first match, so an activity
            // pushed twice is still in the stack once after one pop.
            activityStack.remove(activity);
        }
    }

    public void setCurrentActivity(Activity activity) {
        currentActivityRef = new WeakReference<>(activity);
    }
}
