package com.fennovik.android1.base.utils;

import com.fennovik.android1.common.utils.TimeUtil;

import java.util.Date;

/**
 * Times of messages: how long ago they came.
 */
public class TimeUtils {

    public static String formatTime(Date date) {
        return date == null ? "" : TimeUtil.formatTime(date.getTime());
    }

    public static String formatTimestamp(long millis) {
        return TimeUtil.formatTime(millis);
    }
}
