package com.fennovik.android1.baselib.utils;

import com.fennovik.android1.common.utils.TimeUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Dates of the rankings and live rooms: the end of a week or month, the time left as "x天y小时",
 * and formatting of milliseconds.
 */
public class DateUtil {

    public static String formatDate(long millis, String pattern) {
        return TimeUtil.formatTime(millis, pattern);
    }

    public static String formatDate(String time, String pattern) {
        return TimeUtil.formatTime(time, pattern);
    }

    public static String format(long millis, String pattern) {
        return TimeUtil.formatTime(millis, pattern);
    }

    public static String formatMillis(long millis, String pattern) {
        return TimeUtil.formatTime(millis, pattern);
    }

    /** The text date in the pattern as milliseconds; 0 when it can't be read. */
    public static long parseDate(String time, String pattern) {
        return TimeUtil.toMillis(pattern, time);
    }

    public static long parseToMillis(String time, String pattern) {
        return TimeUtil.toMillis(pattern, time);
    }

    public static boolean isToday(long millis) {
        return TimeUtil.formatTime(millis, "yyyyMMdd").equals(TimeUtil.formatNow("yyyyMMdd"));
    }

    public static boolean isToday(String time) {
        return isToday(TimeUtil.toMillis(time));
    }

    /** The last moment (23:59:59.999) of the Sunday ending the date's week. */
    public static Date getWeekEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return endOfDay(calendar);
    }

    /** The last moment of the date's month. */
    public static Date getMonthEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return endOfDay(calendar);
    }

    private static Date endOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /** Seconds as "x天y小时". */
    public static String formatDayHour(long seconds) {
        long s = Math.max(seconds, 0);
        return s / 86400 + "天" + s % 86400 / 3600 + "小时";
    }

    public static String formatSecondsToDayHour(long seconds) {
        return formatDayHour(seconds);
    }
}
