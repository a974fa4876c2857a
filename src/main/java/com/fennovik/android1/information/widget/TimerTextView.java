package com.fennovik.android1.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class TimerTextView extends AppCompatTextView {
    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTimeRefreshListener {
    }
}
