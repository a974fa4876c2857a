/*
 * Converts between Date and text with a new SimpleDateFormat in the default locale on each call.
 * parse throws ParseException on unreadable text; format always uses the day pattern.
 */
package com.fennovik.android1.baselib.utils.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as text and back. */
public class DataUtils {

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    public static Date parse(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
    }

    /** The day of the date, e.g. "2024-05-01". */
    public static String format(Date date) {
        return new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(date);
    }

    public static long toMillis(Date date) {
        // Milliseconds since the epoch; a null date throws NullPointerException.
        return date.getTime();
    }
}
