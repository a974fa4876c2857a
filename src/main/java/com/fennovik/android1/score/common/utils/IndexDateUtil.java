package com.fennovik.android1.score.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time cell of an odds-change row, told against the match's kick-off. */
public class IndexDateUtil {

    private IndexDateUtil() {
    }

    /**
     * An odds change before kick-off (or with no kick-off time) shows its date, "MM-dd HH:mm";
     * one after kick-off shows the minutes played then, "37'". A time that is not a number of
     * milliseconds gives "".
     */
    public static String formatTime(long matchTime, String oddTime) {
        long odd;
        try {
            odd = Long.parseLong(oddTime == null ? "" : oddTime.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        if (matchTime <= 0 || odd < matchTime) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(odd));
        }
        long minutes = (odd - matchTime) / 60000L;
        return Math.max(1, minutes) + "'";
    }
}
