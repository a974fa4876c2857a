// Stand-in for the DKPlayer fork's preferences helper, backed by the app's SharedPreferences.
package com.dueeeke.videoplayer.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
    private static SharedPreferenceUtil sInstance;
    private final SharedPreferences mPrefs;

    private SharedPreferenceUtil(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences("dkplayer_sp", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferenceUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SharedPreferenceUtil(context);
        }
        return sInstance;
    }

    public long getLong(String key) {
        return mPrefs.getLong(key, 0L);
    }
}
