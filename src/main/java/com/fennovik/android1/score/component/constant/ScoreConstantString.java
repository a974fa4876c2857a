/*
 * Holds Chinese day-of-week labels under English weekday field names; the fields are static but
 * not final, so any caller can reassign them.
 */
package com.fennovik.android1.score.component.constant;

public class ScoreConstantString {

    public static String monday = "星期一";
    public static String tuesday = "星期二";
    public static String wednesday = "星期三";
    public static String thursday = "星期四";
    public static String friday = "星期五";
    public static String saturday = "星期六";
    public static String sunday = "星期天";
}
