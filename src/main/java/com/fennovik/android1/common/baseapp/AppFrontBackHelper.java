/*
 * Reports when the app moves to the foreground and to the background by counting activities
 * between their start and stop callbacks. register stores the listener and subscribes to the
 * application's activity callbacks. Each start raises the shared count and each stop lowers it.
 * Only a rise from zero to one reaches onFront, and only a fall back to zero reaches onBack.
 */
package com.fennovik.android1.common.baseapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes to the front (its first activity starts) and goes to the back (its
 * last started activity stops), by counting started activities.
 */
public class AppFrontBackHelper implements Application.ActivityLifecycleCallbacks {

    private OnAppStatusListener listener;
    /**
     * Number of activities started and not yet stopped. Switching from activity A to B starts B
     * before A stops, so the count goes 1, 2, 1 and onBack is not called.
     */
    private int startedCount = 0;

    public void register(Application application, OnAppStatusListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void unregister(Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
        // Clearing the listener after unsubscribing stops any further onFront or onBack calls. The
        // count is left as it is.
        listener = null;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1 && listener != null) {
            listener.onFront();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0 && listener != null) {
            listener.onBack();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
