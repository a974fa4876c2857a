/*
 * Wraps one SharedPreferences file named sp_util, opened from the AppGlobals application on each
 * call. Its typed getters default to empty text, false and zero, and each has a matching putter.
 * Objects are stored as JSON through one shared Gson. Every write uses apply, so reads see the
 * value at once while the disk write runs in the background and its failure is not reported.
 */
package com.fennovik.android1.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennovik.android1.utils.AppGlobals;
import com.google.gson.Gson;

import java.util.Set;

/**
 * The app's settings and cached values, kept in SharedPreferences.
 */
public class SpUtil {

    private static final String NAME = "sp_util";
    private static final Gson GSON = new Gson();

    /**
     * Android caches preferences by name, so fetching them on every call does not reread the file.
     */
    private static SharedPreferences sp() {
        return AppGlobals.INSTANCE.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // An absent key and a stored empty string both read as empty here. The two-argument form
        // with a null default tells them apart.
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static boolean getFlag(String key) {
        return getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getIntValue(String key) {
        return getInt(key, 0);
    }

    public static int getIntOrDefault(String key, int defValue) {
        return getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static Set<String> getStringSet(String key, Set<String> defValue) {
        return sp().getStringSet(key, defValue);
    }

    public static void putStringSet(String key, Set<String> value) {
        sp().edit().putStringSet(key, value).apply();
    }

    /** Stores a value by its type (Boolean, Integer, Long, Float, String); null removes the key. */
    public static void put(String key, Object value) {
        // Anything not matched below, such as a Double, is stored as its toString text.
        // SharedPreferences typed getters throw ClassCastException on a key holding another type,
        // so such a value must be read back with getString.
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** Stores the object as JSON. */
    public static void putObject(String key, Object value) {
        putString(key, GSON.toJson(value));
    }

    public static <T> T getObject(String key, Class<T> cls) {
        // A null default keeps an absent key distinct from stored text.
        String json = getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            // Malformed JSON, or JSON that does not fit the class, gives null instead of an
            // exception.
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
