package com.fennovik.android1.score.utils;

/** Null-safe text helpers of the score pages. */
public class StringUtils {

    private StringUtils() {
    }

    /** The text, or "" for null. */
    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    /** The text, or "" for null. */
    public static String nonNull(String text) {
        return orEmpty(text);
    }

    /** Null, "" and the text "null" count as empty. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty() || "null".equalsIgnoreCase(text.trim());
    }
}
