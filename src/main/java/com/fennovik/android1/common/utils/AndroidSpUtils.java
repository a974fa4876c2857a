package com.fennovik.android1.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's switches that live from its first start (agreement, third-party SDKs, touch feedback),
 * kept in SharedPreferences; init runs in the Application's onCreate.
 */
public class AndroidSpUtils {

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("android_sp", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    /** Reads the value stored for the key, of the default's type. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defValue) {
        if (!sp.contains(key)) {
            return defValue;
        }
        return (T) sp.getAll().get(key);
    }

    /** Stores a value by its type (Boolean, Integer, Long, Float, String). */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value != null) {
            editor.putString(key, value.toString());
        } else {
            editor.remove(key);
        }
        editor.apply();
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }

    /** True once the user accepted the agreement and the third-party SDKs were started. */
    public static boolean isThirdSdkInitialized() {
        return getBoolean("init_thirdsdk_key", false);
    }
}
