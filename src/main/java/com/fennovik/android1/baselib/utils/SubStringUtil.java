package com.fennovik.android1.baselib.utils;

/**
 * Shortens names for narrow labels.
 */
public class SubStringUtil {

    /** The first max characters, or the text itself when it is not longer; "" for null. */
    public static String subString(String text, int max) {
        if (text == null) {
            return "";
        }
        return text.length() > max ? text.substring(0, max) : text;
    }

    public static String substring(String text, int max) {
        return subString(text, max);
    }

    /** The first max characters and "..." when the text is longer. */
    public static String truncate(String text, int max) {
        if (text == null) {
            return "";
        }
        return text.length() > max ? text.substring(0, max) + "..." : text;
    }

    public static String cutString(String text, int max) {
        return truncate(text, max);
    }
}
