/*
 * Writes share log lines under one tag, but only when the text is non-empty and ShareManager holds
 * a config with debug enabled, so nothing is logged before initialization.
 */
package com.fennovik.android1.common.sharesdk;

import android.text.TextUtils;
import android.util.Log;

public class ShareLogger {

    private static final String TAG = "share_util_log";

    public static void logError(String content) {
        if (!TextUtils.isEmpty(content) && ShareManager.config != null && ShareManager.config.isDebug()) {
            Log.e(TAG, content);
        }
    }
    public static void logInfo(String content) {
        if (!TextUtils.isEmpty(content) && ShareManager.config != null && ShareManager.config.isDebug()) {
            Log.i(TAG, content);
        }
    }

    public static class INFO {

    }
}
