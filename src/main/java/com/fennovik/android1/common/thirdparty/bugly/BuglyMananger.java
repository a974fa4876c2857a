package com.fennovik.android1.common.thirdparty.bugly;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

/**
 * Crash reporting setup. No crash-report service is linked into this build, so init only records
 * which app id and main screen the reports would carry.
 */
public class BuglyMananger {

    private static final String TAG = "BuglyMananger";

    public static void init(Application application, Class<? extends Activity> mainActivity, String appId, boolean debug) {
        Log.i(TAG, "crash reports off: app " + appId + ", main screen " + mainActivity.getSimpleName() + ", debug " + debug);
    }
}
