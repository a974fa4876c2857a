package com.fennovik.android1.information.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fennovik.android1.information.ui.detail.OnTimeRefreshHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows a date as the time since then ("5 minutes ago"), formatted by its OnTimeRefreshListener.
 */
public class TimerTextView extends AppCompatTextView {
    private final OnTimeRefreshListener listener = new OnTimeRefreshHandler();

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** time: "yyyy-MM-dd HH:mm:ss" or milliseconds; anything else is shown as it is. */
    public void setDefiniteTime(String time) {
        if (time == null) {
            setText("");
            return;
        }
        try {
            long millis = time.matches("\\d+") ? Long.parseLong(time)
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
            setText(listener.formatRefreshTime(millis));
        } catch (ParseException e) {
            setText(time);
        }
    }

    public interface OnTimeRefreshListener {
        String formatRefreshTime(long time);
    }
}
