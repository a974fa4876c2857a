package com.fennovik.android1.information.ui.home.utils;

/**
 * Text helpers of the news screens.
 */
public class InfoStringUtil {

    /** text, or "" for null. */
    public static String getSafeString(String text) {
        return text == null ? "" : text;
    }
}
