package com.fennovik.android1.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the team comparison: the host's value and bar, the title, the guest's bar and value,
 * and a streak text under each side (hidden until set).
 */
public class PointsView extends LinearLayout {

    private final TextView tvName;
    private final TextView tvHome;
    private final TextView tvAway;
    private final RateBarView homeRateBar;
    private final RateBarView awayRateBar;
    private final TextView tvDuplicateSeqLeft;
    private final TextView tvDuplicateSeqRight;

    public PointsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        tvHome = text(row);
        homeRateBar = new RateBarView(context, null);
        row.addView(homeRateBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        tvName = text(row);
        awayRateBar = new RateBarView(context, null);
        row.addView(awayRateBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        tvAway = text(row);
        addView(row);
        LinearLayout seq = new LinearLayout(context);
        tvDuplicateSeqLeft = text(seq);
        tvDuplicateSeqRight = text(seq);
        tvDuplicateSeqLeft.setVisibility(GONE);
        tvDuplicateSeqRight.setVisibility(GONE);
        addView(seq);
    }

    private TextView text(LinearLayout parent) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF505B71);
        parent.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvHome() {
        return tvHome;
    }

    public TextView getTvAway() {
        return tvAway;
    }

    public RateBarView getHomeRateBar() {
        return homeRateBar;
    }

    public RateBarView getAwayRateBar() {
        return awayRateBar;
    }

    public TextView getTvDuplicateSeqLeft() {
        return tvDuplicateSeqLeft;
    }

    public TextView getTvDuplicateSeqRight() {
        return tvDuplicateSeqRight;
    }
}
