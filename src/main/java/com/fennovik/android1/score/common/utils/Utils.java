package com.fennovik.android1.score.common.utils;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Helpers of the score rows: a name in the chosen language, a server colour.
 */
public class Utils {

    /**
     * The name in the language set (1 simplified, 2 traditional, 3 English; an empty one falls
     * back to simplified), cut to maxEms characters with "..." when maxEms is above 0. kind tells a
     * league (0) from a team (1).
     */
    public static String getLocalizedName(int language, String cn, String tc, String en, int kind, int maxEms) {
        String name = language == 2 ? tc : language == 3 ? en : cn;
        if (TextUtils.isEmpty(name)) {
            name = cn == null ? "" : cn;
        }
        if (maxEms > 0 && name.length() > maxEms) {
            name = name.substring(0, maxEms) + "...";
        }
        return name;
    }

    /** A "#RRGGBB" colour from the server, or the default when it is missing or wrong. */
    public static int parseColor(String color, int defaultColor) {
        try {
            return TextUtils.isEmpty(color) ? defaultColor : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }
}
