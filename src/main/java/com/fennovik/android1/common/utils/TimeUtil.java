/*
 * Turns server times into Date objects through parseDate. parseDate reads all-digit text as epoch
 * milliseconds and otherwise tries a fixed list of patterns strictly. Every format or parse builds
 * a new SimpleDateFormat in the default locale, so no formatter is shared between threads. Most
 * public methods are other names routing into formatTime, parseDate or toMillis. Text that cannot
 * be read comes back as empty text, null or 0.
 */
package com.fennovik.android1.common.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and parses the times the server sends: milliseconds, or text such as
 * "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtil {

    /**
     * Both constants hold the same date-only pattern.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Order matters: parse reads only as much text as a pattern needs. A date-only pattern earlier
     * in the list would accept a full date-time and drop its time.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one; that field counts from Sunday as 1.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** A time given as text (milliseconds or a date) in the pattern; "" when it can't be read. */
    public static String formatTime(String time, String pattern) {
        Date date = parseDate(time);
        return date == null ? "" : formatDate(date, pattern);
    }

    public static String getFormatTime(String time, String pattern) {
        return formatTime(time, pattern);
    }

    public static String getFormatTime(long millis, String pattern) {
        return formatTime(millis, pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(long millis, String pattern) {
        return formatTime(millis, pattern);
    }

    public static String formatDate(String time, String pattern) {
        return formatTime(time, pattern);
    }

    public static String formatNow(String pattern) {
        return formatTime(System.currentTimeMillis(), pattern);
    }

    public static String formatCurrentTime(String pattern) {
        return formatNow(pattern);
    }

    public static String getCurrentTime(String pattern) {
        return formatNow(pattern);
    }

    /** Reads milliseconds or a date in one of the usual patterns; null when neither fits. */
    public static Date parseDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String text = time.trim();
        // Any all-digit text is taken as milliseconds, even a compact date. More digits than a
        // long holds makes parseLong throw NumberFormatException.
        if (TextUtils.isDigitsOnly(text)) {
            return new Date(Long.parseLong(text));
        }
        for (String pattern : PATTERNS) {
            Date date = parseDate(text, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    public static Date parseDate(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            // Strict parsing rejects out-of-range fields, such as month 13, instead of rolling
            // them into the next year.
            format.setLenient(false);
            return format.parse(time.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /** The time in milliseconds; 0 when it can't be read. */
    public static long toMillis(String time) {
        Date date = parseDate(time);
        return date == null ? 0 : date.getTime();
    }

    public static long parseTime(String pattern, String time) {
        return toMillis(pattern, time);
    }

    public static long toMillis(String pattern, String time) {
        Date date = parseDate(time, pattern);
        return date == null ? 0 : date.getTime();
    }

    /** The weekday ("周一") of the time given in the pattern. */
    public static String getWeekday(String time, String pattern) {
        // The given pattern is tried first, then the usual ones, so text in another known pattern
        // still yields a weekday.
        Date date = parseDate(time, pattern);
        if (date == null) {
            date = parseDate(time);
        }
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Seconds as "mm:ss", with hours in front from one hour on. */
    public static String formatSeconds(long seconds) {
        // 3725 seconds give h 1, m 2 and s 5, shown as 01:02:05. 125 seconds give 02:05.
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }

    /** How long ago a post was made: 刚刚, n分钟前, n小时前, then the date. */
    public static String formatTime(String time) {
        Date date = parseDate(time);
        if (date == null) {
            return "";
        }
        // A difference of 150000 ms gives 2分钟前. A time in the future gives a negative difference
        // and so reads as 刚刚.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 60_000L) {
            return "刚刚";
        }
        if (diff < 3_600_000L) {
            return diff / 60_000L + "分钟前";
        }
        if (diff < 86_400_000L) {
            return diff / 3_600_000L + "小时前";
        }
        return formatDate(date, "yyyy-MM-dd HH:mm");
    }

    public static String formatTime(long millis) {
        // Routed through text so that parseDate takes the digits as milliseconds.
        return formatTime(String.valueOf(millis));
    }

    public static String formatPostTime(String time) {
        return formatTime(time);
    }
}
