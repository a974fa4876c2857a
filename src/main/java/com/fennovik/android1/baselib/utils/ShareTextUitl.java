package com.fennovik.android1.baselib.utils;

import android.text.TextUtils;

/**
 * Titles and quotes for sharing: one line, at most 30 characters.
 */
public class ShareTextUitl {

    private static final int MAX = 30;

    /** The text on one line, cut to 30 characters with "..." after it. */
    public static String truncateTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String line = text.replaceAll("\\s+", " ").trim();
        return line.length() > MAX ? line.substring(0, MAX) + "..." : line;
    }

    public static String buildShareTitle(String text) {
        return truncateTitle(text);
    }

    public static String getShareTitle(String text) {
        return truncateTitle(text);
    }

    /** The text in 「」 quotes. */
    public static String quote(String text) {
        return "「" + truncateTitle(text) + "」";
    }
}
