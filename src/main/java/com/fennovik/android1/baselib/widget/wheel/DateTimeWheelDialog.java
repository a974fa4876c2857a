/*
 * Builds its whole layout in code: a bar with cancel, title and OK texts above a row of five
 * NumberPickers for year, month, day, hour and minute. The wheels themselves hold the selection.
 * getSelectedDate rebuilds a Date from them, and updateSelectedDate writes one back after clamping
 * it between minDate and maxDate. Any wheel change reruns clampDays, so the day wheel offers only
 * days the chosen month has. setDateArea moves the limits and either keeps the selection or resets
 * it to the lower limit.
 */
package com.fennovik.android1.baselib.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date (and time) between two limits on wheels. configShowUI chooses the wheels shown:
 * 0 year, 1 year and month, 2 to the day, 3 to the hour, 4 to the minute.
 */
public class DateTimeWheelDialog extends Dialog {
    private final NumberPicker[] wheels = new NumberPicker[5];
    private final TextView titleView;
    private final TextView cancelView;
    private final TextView okView;
    private Date minDate = new Date(0);
    private Date maxDate = new Date(4102444800000L);

    public interface OnClickCallBack {
        /** Returns true to keep the dialog open. */
        boolean callBack(View v, @NonNull Date selectedDate);
    }

    public DateTimeWheelDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        cancelView = barText(context, Gravity.START);
        titleView = barText(context, Gravity.CENTER);
        okView = barText(context, Gravity.END);
        // Weights of 1, 2 and 1 give the title half the bar's width and each button a quarter.
        bar.addView(cancelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        bar.addView(okView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        LinearLayout wheelRow = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            // NumberPicker's setValue does not fire this listener, so updateSelectedDate calls
            // clampDays itself.
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> clampDays());
            wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[1].setMinValue(1);
        wheels[1].setMaxValue(12);
        // The day wheel's maximum comes from clampDays; hour and minute keep NumberPicker's
        // default minimum of 0.
        wheels[2].setMinValue(1);
        wheels[3].setMaxValue(23);
        wheels[4].setMaxValue(59);
        root.addView(wheelRow);
        setContentView(root);
        setDateArea(minDate, maxDate, true);
        updateSelectedDate(new Date());
        configShowUI(4);
    }

    private static TextView barText(Context context, int gravity) {
        TextView view = new TextView(context);
        int pad = (int) (context.getResources().getDisplayMetrics().density * 14);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(gravity);
        return view;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setItemVerticalSpace(int space) {
        for (NumberPicker wheel : wheels) {
            // Half the space goes above and half below; integer division drops an odd pixel, so 9
            // gives 4 and 4.
            wheel.setPadding(0, space / 2, 0, space / 2);
        }
    }

    public void configShowUI(int config) {
        for (int i = 0; i < wheels.length; i++) {
            // Wheels with an index up to config stay shown, e.g. 2 keeps year, month and day. A
            // hidden wheel keeps its value and still counts in getSelectedDate.
            wheels[i].setVisibility(i <= config ? View.VISIBLE : View.GONE);
        }
    }

    public void setCancelButton(CharSequence text, OnClickCallBack callBack) {
        bindButton(cancelView, text, callBack);
    }

    public void setOKButton(CharSequence text, OnClickCallBack callBack) {
        bindButton(okView, text, callBack);
    }

    private void bindButton(TextView view, CharSequence text, OnClickCallBack callBack) {
        view.setText(text);
        view.setOnClickListener(v -> {
            // The date is read at click time; a null callback closes the dialog.
            if (callBack == null || !callBack.callBack(v, getSelectedDate())) {
                dismiss();
            }
        });
    }

    /** The years the year wheel offers run from min's to max's. */
    public void setDateArea(Date min, Date max, boolean keepSelected) {
        // Read before the limits change so that keepSelected can restore it, clamped into the new
        // range by updateSelectedDate.
        Date selected = getSelectedDate();
        minDate = min;
        maxDate = max;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(min);
        // Only the year wheel's range follows the limits; other fields are kept in bounds only by
        // updateSelectedDate's clamp.
        wheels[0].setMinValue(calendar.get(Calendar.YEAR));
        calendar.setTime(max);
        wheels[0].setMaxValue(calendar.get(Calendar.YEAR));
        updateSelectedDate(keepSelected ? selected : min);
    }

    public void updateSelectedDate(Date date) {
        // A date before minDate becomes minDate and one after maxDate becomes maxDate.
        Date clamped = date.before(minDate) ? minDate : date.after(maxDate) ? maxDate : date;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(clamped);
        wheels[0].setValue(calendar.get(Calendar.YEAR));
        wheels[1].setValue(calendar.get(Calendar.MONTH) + 1);
        // Must run after year and month are set and before the day: setting day 31 while the
        // maximum is still April's 30 would not show 31.
        clampDays();
        wheels[2].setValue(calendar.get(Calendar.DAY_OF_MONTH));
        wheels[3].setValue(calendar.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(calendar.get(Calendar.MINUTE));
    }

    private void clampDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Uses day 1 of the chosen month; Calendar counts months from 0, hence the minus one.
        calendar.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        // For example, year 2024 and month 2 give 29. Lowering the maximum below the current day
        // makes NumberPicker pull the day down to it.
        wheels[2].setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes seconds and milliseconds, so the result is exact to the minute.
        calendar.clear();
        calendar.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue());
        return calendar.getTime();
    }
}
