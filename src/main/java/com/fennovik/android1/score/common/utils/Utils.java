package com.fennovik.android1.score.common.utils;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Helpers of the score rows: a name in the chosen language, a server colour.
 */
public class Utils {

    /**
     * The name in the language set (1 simplified, 2 traditional, 3 English; an empty one falls
     * back to simplified), whole. kind and mode tell what is named (league, team) and how the list
     * shows it, as baselib's Utils takes them.
     */
    public static String getLocalizedName(int language, String cn, String tc, String en, int kind, int mode) {
        return com.fennovik.android1.baselib.utils.Utils.getNameByLanguage(language, cn, tc, en, kind, mode);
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
