/*
 * Uses a plain CalendarView as the body of a bottom popup and hooks its click listener in
 * onContentCreated; setDateRange writes to the same view, so both need onCreateContentView to have
 * run first. A picked day is turned into a 1-based month and a day index counted from the range's
 * first day, passed to the listener, and then the popup closes.
 */
package com.fennovik.android1.common.widget.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennovik.android1.common.widget.xpopup.BottomPopupView;

import java.util.Calendar;

/**
 * A bottom popup with a month calendar limited to a range of days; picking a day reports it
 * (month 1-12, position = days after the first day of the range) and closes the popup.
 */
public class CalendarDialog extends BottomPopupView {

    public interface OnDateSelectListener {
        void onDateSelect(int year, int month, int day, int position);
    }

    private CalendarView calendarView;
    private OnDateSelectListener listener;

    public CalendarDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup group) {
        calendarView = new CalendarView(inflater.getContext());
        calendarView.setBackgroundColor(0xFFFFFFFF);
        return calendarView;
    }

    @Override
    protected void onContentCreated(@NonNull View view) {
        super.onContentCreated(view);
        // Both calendars are set to midnight but keep their milliseconds, so the gap is divided by
        // a day in milliseconds and rounded, which also absorbs an hour gained or lost at a
        // daylight-saving change. Example: min date 1 March 15:30, pick 3 March; the midnights are
        // two days apart, so position is 2.
        calendarView.setOnDateChangeListener((v, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day, 0, 0, 0);
            Calendar first = Calendar.getInstance();
            first.setTimeInMillis(calendarView.getMinDate());
            first.set(Calendar.HOUR_OF_DAY, 0);
            first.set(Calendar.MINUTE, 0);
            first.set(Calendar.SECOND, 0);
            int position = (int) Math.round((picked.getTimeInMillis() - first.getTimeInMillis()) / 86400000.0);
            if (listener != null) {
                // CalendarView months run 0-11, so month + 1 gives 1-12.
                listener.onDateSelect(year, month + 1, day, position);
            }
            // The popup closes on every pick, whether or not a listener is set.
            dismiss();
        });
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    /** The selectable days, from start to end (milliseconds). */
    public void setDateRange(long start, long end) {
        calendarView.setMinDate(start);
        calendarView.setMaxDate(end);
    }
}
