package com.fennovik.android1.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennovik.android1.baselib.databinding.A6Binding;

/**
 * One row of the team comparison (layout a_6): the host's value and bar, the title, the guest's bar
 * and value, and a streak text under each side.
 */
public class PointsView extends FrameLayout {

    private final A6Binding binding;

    public PointsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = A6Binding.inflate(LayoutInflater.from(context), this, true);
    }

    public TextView getTvName() {
        return binding.tvName;
    }

    public TextView getTvHome() {
        return binding.tvHomeNum;
    }

    public TextView getTvAway() {
        return binding.tvAwayNum;
    }

    public RateBarView getHomeRateBar() {
        return binding.homeRate;
    }

    public RateBarView getAwayRateBar() {
        return binding.awayRate;
    }

    public TextView getTvDuplicateSeqLeft() {
        return binding.tvDuplicateSeqLeft;
    }

    public TextView getTvDuplicateSeqRight() {
        return binding.tvDuplicateSeqRight;
    }
}
