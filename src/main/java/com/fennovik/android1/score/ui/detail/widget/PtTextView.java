/*
 * Shows a title and a value side by side in two equal-width halves. setData puts the match's "home
 * - away" team names in place of the value only when an outcome line (type 0) has no value.
 */
package com.fennovik.android1.score.ui.detail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android1.baselib.api.data.PtMatchBean;

/**
 * One line of a prediction result: its title and its value (type 0 the outcome, 1 the score, 2 the
 * handicap, 3 the corners, 4 the total).
 */
public class PtTextView extends LinearLayout {

    private final TextView titleView;
    private final TextView valueView;

    public PtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        valueView = new TextView(context);
        titleView.setTextColor(0xFF505B71);
        valueView.setTextColor(0xFF20242D);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setData(PtMatchBean bean, String title, String value, int type) {
        titleView.setText(title);
        // TextUtils.isEmpty treats both null and "" as empty. For any other type an empty value is
        // shown as it is, so type 1 with "" shows nothing.
        valueView.setText(type == 0 && TextUtils.isEmpty(value) ? bean.homeTeamName + " - " + bean.awayTeamName : value);
    }
}
