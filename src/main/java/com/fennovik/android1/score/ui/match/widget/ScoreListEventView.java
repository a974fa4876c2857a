/*
 * Shows one line, "minute' content", for a match event, and clears itself when there is no event
 * text.
 */
package com.fennovik.android1.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fennovik.android1.baselib.data.match.MatchEventBean;

/**
 * The latest event of a followed match under its row: the minute and what happened.
 */
public class ScoreListEventView extends AppCompatTextView {

    public ScoreListEventView(Context context) {
        super(context);
    }

    public ScoreListEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventData(long eventTime, MatchEventBean eventBean) {
        if (eventBean == null || eventBean.content == null) {
            setText("");
            return;
        }
        // The bean's own time wins when it is positive; otherwise eventTime is divided by 60 in
        // whole numbers, so 2710 shows as "45' ".
        setText((eventBean.time > 0 ? eventBean.time : eventTime / 60) + "' " + eventBean.content);
    }
}
