package com.dplib.updata;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.dplib.updata.config.DataReturnConfig;

import java.util.Map;

/**
 * Stand-in for the dplib third-party data-return SDK (an analytics upload service, not served):
 * keeps its settings and whether it runs, and uploads nothing.
 */
public final class ThirdDataReturnManager {

    private static DataReturnConfig config;
    private static boolean started;

    private ThirdDataReturnManager() {
    }

    public static void init(Application application, DataReturnConfig dataReturnConfig) {
        config = dataReturnConfig;
    }

    public static void start(Context context, String baseUrl, Map<String, ?> headers, String channel) {
        started = true;
    }

    public static void stop(Context context, String baseUrl, Map<String, ?> headers, String channel) {
        started = false;
    }

    public static void uploadData(Context context, String baseUrl, Map<String, ?> headers, String channel) {
        Log.i("DataReturn", "data return not sent (no analytics service), channel " + channel);
    }
}
