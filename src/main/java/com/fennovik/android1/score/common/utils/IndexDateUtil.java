package com.fennovik.android1.score.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of odds changes as the odds detail rows show them.
 */
public class IndexDateUtil {

    /**
     * The time of an odds change (epoch milliseconds as text) as "MM-dd HH:mm"; a change at or after
     * the match's start shows the minutes played instead, such as "35'". Text that is no number is
     * shown as it is.
     */
    public static String formatTime(long matchTime, String oddTime) {
        try {
            long time = Long.parseLong(oddTime);
            if (matchTime > 0 && time >= matchTime) {
                return (time - matchTime) / 60000 + "'";
            }
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
        } catch (NumberFormatException e) {
            return oddTime;
        }
    }
}
