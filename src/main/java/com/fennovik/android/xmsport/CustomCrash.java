package com.fennovik.android.xmsport;

import android.app.Application;
import android.util.Log;

/**
 * Release builds' crash hook: logs the uncaught exception with the thread's name, then hands it on
 * to the handler that was installed before.
 */
public class CustomCrash implements Thread.UncaughtExceptionHandler {

    private static final CustomCrash INSTANCE = new CustomCrash();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CustomCrash getInstance() {
        return INSTANCE;
    }

    public void setCustomCrashInfo(Application application) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CustomCrash", "crash in thread " + thread.getName(), throwable);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
