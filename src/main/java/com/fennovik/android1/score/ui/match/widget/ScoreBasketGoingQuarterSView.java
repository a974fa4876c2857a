package com.fennovik.android1.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodItemBean;

/**
 * The quarter scores of a basketball match under its row: one column per quarter played
 * ("home" over "away"), then overtime when there was one. Quarters not played show nothing.
 */
public class ScoreBasketGoingQuarterSView extends LinearLayout {

    public ScoreBasketGoingQuarterSView(Context context) {
        this(context, null);
    }

    public ScoreBasketGoingQuarterSView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows the quarters of {@code bean}; the holder, position and row type are those of the row. */
    public void bindQuarters(MatchScheduleListItemBean bean, BaseViewHolder holder, int pos, int type) {
        removeAllViews();
        MatchScheduleTodayPeriodBean period = bean == null ? null : bean.getPeriod();
        if (period == null) {
            setVisibility(GONE);
            return;
        }
        MatchScheduleTodayPeriodItemBean[] quarters = {period.Period1, period.Period2, period.Period3, period.Period4};
        int shown = 0;
        for (MatchScheduleTodayPeriodItemBean quarter : quarters) {
            if (quarter == null || quarter.getTeam1() == null || quarter.getTeam2() == null) {
                continue;
            }
            addColumn(quarter.getTeam1() + "\n" + quarter.getTeam2());
            shown++;
        }
        if (period.ot != null && (period.ot.getTeam1() > 0 || period.ot.getTeam2() > 0)) {
            addColumn(period.ot.getTeam1() + "\n" + period.ot.getTeam2());
            shown++;
        }
        setVisibility(shown > 0 ? VISIBLE : GONE);
    }

    private void addColumn(String text) {
        TextView column = new TextView(getContext());
        column.setGravity(Gravity.CENTER);
        column.setTextSize(10);
        column.setText(text);
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
}
