// Stand-in for Umeng's event reporting (MobclickAgent). No analytics service here: events and
// profile changes are only written to the log when Umeng logging is on.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode {
        AUTO, MANUAL
    }

    private static void log(String text) {
        if (UMConfigure.isDebugLog()) {
            Log.d(TAG, text);
        }
    }

    public static void setPageCollectionMode(PageMode mode) {
        log("page collection " + mode);
    }

    public static void onEvent(Context context, String eventId) {
        log("event " + eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        log("event " + eventId + " " + map);
    }

    public static void onProfileSignIn(String userId) {
        log("sign in " + userId);
    }

    public static void onProfileSignOff() {
        log("sign off");
    }
}
