package com.fennovik.android1.baselib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, oldest first (each BaseActivity adds itself when made and leaves when gone).
 */
public class ActivityHelper {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static synchronized void add(Activity activity) {
        ACTIVITIES.add(activity);
    }

    public static synchronized void remove(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    public static synchronized Activity getTopActivity() {
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1);
    }

    public static synchronized void finishTopActivity() {
        Activity top = getTopActivity();
        if (top != null) {
            top.finish();
        }
    }

    /** Finishes every screen that is not of the given class. */
    public static synchronized void finishOtherActivities(Class<? extends Activity> keep) {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            if (activity.getClass() != keep) {
                activity.finish();
            }
        }
    }

    public static synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
    }
}
