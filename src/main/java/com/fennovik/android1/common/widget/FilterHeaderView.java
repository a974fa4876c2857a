/*
 * Builds a score list header in code: a hidden hint line above a row that holds a scrollable strip
 * of day labels and a calendar button. setDateList copies the days, makes one label per day and
 * selects the day that matches a yyyy-MM-dd string. Tapping a label selects it and then tells the
 * date listener. Every selection goes through setScrollTopostion, which marks the chosen bean,
 * colours the labels and scrolls the strip to it.
 */
package com.fennovik.android1.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The header of a score list: a line telling which filter is on, and (schedule / result pages) a
 * strip of days with a calendar button; tapping a day selects it and tells the listener.
 */
public class FilterHeaderView extends LinearLayout {

    /** One day of the strip. */
    public static class MatchDateBean {
        private final Date date;
        /**
         * Changed only by setScrollTopostion, which marks one bean of the strip and clears the
         * rest.
         */
        private boolean selected;

        public MatchDateBean(Date date, boolean selected) {
            this.date = date;
            this.selected = selected;
        }

        public Date getDate() {
            return date;
        }

        public boolean getSelected() {
            return selected;
        }
    }

    public interface OnDateItemClickListener {
        void onDateItemClick(MatchDateBean item, int position);
    }

    /**
     * SELECTED colours the chosen day and the calendar button; NORMAL colours the other days and
     * the hint.
     */
    private static final int SELECTED = Color.parseColor("#FF2F84FF");
    private static final int NORMAL = Color.parseColor("#FF74829B");
    private final TextView hintView;
    private final LinearLayout dateRow;
    private final HorizontalScrollView dateScroll;
    private final TextView calendarView;
    private final List<MatchDateBean> dates = new ArrayList<>();
    private OnDateItemClickListener dateItemClickListener;

    public FilterHeaderView(Context context) {
        this(context, null);
    }

    public FilterHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        hintView = new TextView(context);
        hintView.setTextColor(NORMAL);
        hintView.setPadding(24, 8, 24, 8);
        hintView.setVisibility(GONE);
        addView(hintView);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        dateScroll = new HorizontalScrollView(context);
        dateRow = new LinearLayout(context);
        dateScroll.addView(dateRow);
        // Width 0 with weight 1 gives the day strip all the width of the row that the calendar
        // button leaves.
        row.addView(dateScroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        calendarView = new TextView(context);
        calendarView.setText("日历");
        calendarView.setTextColor(SELECTED);
        calendarView.setPadding(24, 16, 24, 16);
        row.addView(calendarView);
        addView(row);
    }

    /** Starts with the strip empty and the hint hidden. */
    public void init() {
        dates.clear();
        dateRow.removeAllViews();
        hintView.setVisibility(GONE);
    }

    public View getFilterHintView() {
        return hintView;
    }

    public void setHintText(String text) {
        hintView.setText(text);
    }

    public void setSelectDateListener(OnClickListener listener) {
        calendarView.setOnClickListener(listener);
    }

    public void setOnDateItemClickListener(OnDateItemClickListener listener) {
        this.dateItemClickListener = listener;
    }

    /** Shows these days, the one of selectedDate ("yyyy-MM-dd") selected. */
    public void setDateList(List<MatchDateBean> list, String selectedDate) {
        dates.clear();
        // The strip keeps its own list, so later adds or removes on the caller's list do not reach
        // it; label i matches dates.get(i).
        dates.addAll(list);
        dateRow.removeAllViews();
        // Labels read month-day followed by the weekday name in Chinese.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd EEE", Locale.CHINA);
        for (int i = 0; i < dates.size(); i++) {
            // The index is copied to a final local so that each label's click handler keeps its
            // own position.
            final int position = i;
            TextView day = new TextView(getContext());
            day.setText(format.format(dates.get(i).getDate()));
            day.setPadding(24, 16, 24, 16);
            day.setOnClickListener(v -> {
                setScrollTopostion(position);
                if (dateItemClickListener != null) {
                    dateItemClickListener.onDateItemClick(dates.get(position), position);
                }
            });
            dateRow.addView(day);
        }
        // If no day matches selectedDate, no label is coloured and the beans keep the selected
        // values they came with.
        selectDate(selectedDate);
    }

    public void selectDate(String date) {
        for (int i = 0; i < dates.size(); i++) {
            // The first day whose yyyy-MM-dd text equals the string is selected; a null or
            // unmatched string changes nothing.
            if (key(dates.get(i).getDate()).equals(date)) {
                setScrollTopostion(i);
                return;
            }
        }
    }

    public void selectDate(Date date) {
        selectDate(key(date));
    }

    /** The strip's day that holds this time, or null. */
    public MatchDateBean findDateBean(long time) {
        // Any time within a day finds that day, because the time and each bean's date are reduced
        // to yyyy-MM-dd text before comparing.
        String day = key(new Date(time));
        for (MatchDateBean bean : dates) {
            if (key(bean.getDate()).equals(day)) {
                return bean;
            }
        }
        return null;
    }

    /** Selects and shows the day at position (-1 the last). */
    public void setScrollTopostion(int position) {
        if (dates.isEmpty()) {
            return;
        }
        // Out-of-range positions, -1 included, pick the last day; for example, with 7 days both 9
        // and -1 select position 6.
        int selected = position < 0 || position >= dates.size() ? dates.size() - 1 : position;
        for (int i = 0; i < dates.size(); i++) {
            dates.get(i).selected = i == selected;
            ((TextView) dateRow.getChildAt(i)).setTextColor(i == selected ? SELECTED : NORMAL);
        }
        View child = dateRow.getChildAt(selected);
        // Posted so that the scroll runs after layout, when the label's left edge is known.
        dateScroll.post(() -> dateScroll.smoothScrollTo(child.getLeft(), 0));
    }

    private static String key(Date date) {
        // A new formatter is made on each call and uses the default time zone, so two times in the
        // same local day give the same key.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
