package com.fennovik.android1.baselib.utils;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Names in the language the user chose for the score lists (1 simplified Chinese, 2 traditional
 * Chinese, 3 English), colours from the server, and the main thread.
 */
public class Utils {

    /** A result handed back later. */
    public interface Callback<T> {
        void onCall(T result);
    }

    /**
     * The name in the chosen language; the simplified name where the other is missing. kind and
     * mode tell what is named (league, team, player) and how the list shows it; all are named the
     * same way.
     */
    public static String getNameByLanguage(int language, String name, String tcName, String enName, int kind, int mode) {
        if (language == 2 && !TextUtils.isEmpty(tcName)) {
            return tcName;
        }
        if (language == 3 && !TextUtils.isEmpty(enName)) {
            return enName;
        }
        return name == null ? "" : name;
    }

    public static String getLocalizedName(int language, String name, String tcName, String enName, int kind, int mode) {
        return getNameByLanguage(language, name, tcName, enName, kind, mode);
    }

    public static String getLocaleName(int language, String name, String tcName, String enName, int kind, int mode) {
        return getNameByLanguage(language, name, tcName, enName, kind, mode);
    }

    public static String getLocalName(int language, String name, String tcName, String enName, int kind, int mode) {
        return getNameByLanguage(language, name, tcName, enName, kind, mode);
    }

    public static String getLeagueName(int language, String name, String tcName, String enName, int kind, int mode) {
        return getNameByLanguage(language, name, tcName, enName, kind, mode);
    }

    public static String getLanguageName(int language, String name, String tcName, String enName, int kind, int mode) {
        return getNameByLanguage(language, name, tcName, enName, kind, mode);
    }

    public static String getTeamName(int language, String name, String tcName, String enName, int kind, int mode) {
        return getNameByLanguage(language, name, tcName, enName, kind, mode);
    }

    /** A colour such as "#RRGGBB"; anything else gives the default. */
    public static int parseColor(String color, int defColor) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return defColor;
        }
    }

    public static int parseColorOrDefault(String color, int defColor) {
        return parseColor(color, defColor);
    }

    public static void runOnUiThread(Runnable runnable) {
        AppUtils.runOnUiThread(runnable);
    }
}
