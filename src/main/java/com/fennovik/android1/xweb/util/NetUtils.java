package com.fennovik.android1.xweb.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetUtils {

    /** Whether the device has a connected network. */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Response headers with each name's values joined by ", ", as a WebResourceResponse takes them. */
    public static Map<String, String> joinHeaders(Map<String, List<String>> headers) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            result.put(entry.getKey(), TextUtils.join(", ", entry.getValue()));
        }
        return result;
    }
}
