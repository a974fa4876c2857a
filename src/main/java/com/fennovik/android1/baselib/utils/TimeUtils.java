/*
 * Date helpers for the lists. Most static methods pass a pattern to TimeUtil, using DATE when a
 * day string is wanted. The Calendar-based methods use the default time zone. formatTime(int,
 * DateFormat) takes seconds rather than milliseconds. The month helpers are instance methods
 * reached through INSTANCE, and the static Companion object forwards parsing to the same code.
 * saveSelectedTime keeps one stored date per sport.
 */
package com.fennovik.android1.baselib.utils;

import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.utils.TimeUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * The match lists' dates: "yyyy-MM-dd" text for requests and tabs, weekdays and times for rows.
 */
public class TimeUtils {

    public static final String DATE = "yyyy-MM-dd";
    public static final Companion Companion = new Companion();
    public static final TimeUtils INSTANCE = new TimeUtils();

    public static String formatDate(Date date) {
        return TimeUtil.formatDate(date, DATE);
    }

    public static String formatDate(long millis) {
        return TimeUtil.formatTime(millis, DATE);
    }

    public static String formatDate(String time) {
        return TimeUtil.formatTime(time, DATE);
    }

    public static String formatTime(long millis, String pattern) {
        return TimeUtil.formatTime(millis, pattern);
    }

    public static String formatTime(String time, String pattern) {
        return TimeUtil.formatTime(time, pattern);
    }

    public static String format(long millis, String pattern) {
        return TimeUtil.formatTime(millis, pattern);
    }

    public static String format(String time, String pattern) {
        return TimeUtil.formatTime(time, pattern);
    }

    /** A time in seconds, as the score lists give it, in the format. */
    public static String formatTime(int seconds, java.text.DateFormat format) {
        // Multiplying by the long 1000L avoids int overflow. 1700000000 seconds times the int 1000
        // would wrap, but as a long it gives 1700000000000 ms.
        return format.format(new Date(seconds * 1000L));
    }

    public static String format(int seconds, java.text.DateFormat format) {
        return formatTime(seconds, format);
    }

    public static String formatMillis(long millis, java.text.DateFormat format) {
        return format.format(new Date(millis));
    }

    public static String formatMonthDay(long millis) {
        return TimeUtil.formatTime(millis, "MM-dd");
    }

    public static String getCurrentDate() {
        return formatDate(new Date());
    }

    public static String getTodayDate() {
        return getCurrentDate();
    }

    public static String getToday() {
        return getCurrentDate();
    }

    public static String today() {
        return getCurrentDate();
    }

    public static Date parseDate(String time) {
        return TimeUtil.parseDate(time);
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add rolls over months and years, so adding 1 day to January 31 gives February
        // 1. Negative days go backwards.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static String getWeekDay(long millis) {
        // The long is turned into its decimal text and goes the same way as the String overload,
        // with DATE as the pattern.
        return TimeUtil.getWeekday(String.valueOf(millis), DATE);
    }

    public static String getWeekDay(String time) {
        return TimeUtil.getWeekday(time, DATE);
    }

    /** The month (1 to 12) of the date. */
    public int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH starts at 0 for January, so adding 1 gives 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /** The day of the month of the date. */
    public int getDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** The last day of the month (1 to 12) as "year-month-day", unpadded. */
    public String getLastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time so only year, month and day 1 are set. month - 1 converts
        // to Calendar's zero-based month. getActualMaximum then gives the month's length: 29 for
        // month 2 of a leap year, 28 otherwise, and 30 for month 11.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return year + "-" + month + "-" + calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Keeps the date chosen in the list of the given sport. */
    public static void saveSelectedTime(long millis, long sportType) {
        // The key ends in the sport number: sportType 1 writes "SELECTED_TIME_1", so each sport
        // keeps its own date.
        SpUtil.putLong("SELECTED_TIME_" + sportType, millis);
    }

    /** The same helpers for callers that reach them through the companion. */
    public static final class Companion {

        public Date parseDate(String time) {
            return TimeUtils.parseDate(time);
        }

        public long toTimestamp(String time) {
            Date date = TimeUtil.parseDate(time);
            // Text that TimeUtil cannot parse gives a null Date, and this returns 0 instead of
            // throwing.
            return date == null ? 0 : date.getTime();
        }
    }
}
