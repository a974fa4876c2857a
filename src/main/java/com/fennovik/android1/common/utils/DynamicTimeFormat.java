package com.fennovik.android1.common.utils;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The refresh header's "last updated" time: only the time today, the date and time on other days,
 * put into the given pattern's %s.
 */
public class DynamicTimeFormat extends SimpleDateFormat {

    private final String pattern;

    public DynamicTimeFormat(String pattern) {
        super("HH:mm", Locale.getDefault());
        this.pattern = pattern;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        String now = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        String day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(date);
        String time = new SimpleDateFormat(now.equals(day) ? "HH:mm" : "MM-dd HH:mm", Locale.getDefault()).format(date);
        return toAppendTo.append(String.format(pattern, time));
    }
}
