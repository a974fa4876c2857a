/*
 * Builds a fixed layout in the constructor: a team-name line and four comparison slots. Afterwards
 * it only updates their texts, colours and bar ratios. setPieChart0 to setPieChart3 each fill one
 * slot through show, so any slot can be updated alone.
 */
package com.fennovik.android1.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android1.common.widget.RateProgress;
import com.fennovik.android1.match.model.PieInfo;
import com.fennovik.android1.match.util.MatchUtil;

/**
 * Four team comparisons of a MOBA game (gold, XP, towers… by game): for each a title, the host's
 * value, a bar split by the two values in the teams' colours, and the away value.
 */
public class DotaRoundPercentLayout extends LinearLayout {

    /**
     * Each array holds one view per slot, indexed 0 to 3 in display order.
     */
    private final TextView teamsText;
    private final TextView[] titles = new TextView[4];
    private final TextView[] leftValues = new TextView[4];
    private final TextView[] rightValues = new TextView[4];
    private final RateProgress[] bars = new RateProgress[4];

    public DotaRoundPercentLayout(Context context) {
        this(context, null);
    }

    public DotaRoundPercentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        teamsText = new TextView(context);
        addView(teamsText);
        for (int i = 0; i < 4; i++) {
            titles[i] = new TextView(context);
            titles[i].setGravity(Gravity.CENTER);
            addView(titles[i]);
            LinearLayout line = new LinearLayout(context);
            line.setGravity(Gravity.CENTER_VERTICAL);
            leftValues[i] = new TextView(context);
            rightValues[i] = new TextView(context);
            bars[i] = new RateProgress(context);
            // Value labels are 120 pixels wide, and the bar has zero width with weight 1, so it
            // fills whatever space remains between them.
            line.addView(leftValues[i], new LayoutParams(120, LayoutParams.WRAP_CONTENT));
            line.addView(bars[i], new LayoutParams(0, 16, 1));
            line.addView(rightValues[i], new LayoutParams(120, LayoutParams.WRAP_CONTENT));
            rightValues[i].setGravity(Gravity.END);
            addView(line);
        }
    }

    public void setTeamNames(String hostName, String awayName) {
        teamsText.setText(hostName + "  VS  " + awayName);
    }

    public void setTitle(String[] texts) {
        // Texts beyond four are ignored, and a shorter array leaves the later titles as they were.
        for (int i = 0; i < titles.length && i < texts.length; i++) {
            titles[i].setText(texts[i]);
        }
    }

    /** Colours the bars with the two teams' side colours. */
    public void setCamp(int matchType, int hostCamp, int awayCamp) {
        for (RateProgress bar : bars) {
            // Every bar gets the same pair of colours, the host colour first and the away colour
            // second.
            bar.setColors(MatchUtil.getTeamColor(matchType, hostCamp), MatchUtil.getTeamColor(matchType, awayCamp));
        }
    }

    public void setPieChart0(PieInfo info) {
        show(0, info);
    }

    public void setPieChart1(PieInfo info) {
        show(1, info);
    }

    public void setPieChart2(PieInfo info) {
        show(2, info);
    }

    public void setPieChart3(PieInfo info) {
        show(3, info);
    }

    private void show(int index, PieInfo info) {
        // info must be non-null. The labels show the raw strings, while the bar uses their parsed
        // absolute values.
        leftValues[index].setText(info.getLeftValue());
        rightValues[index].setText(info.getRightValue());
        float left = parse(info.getLeftValue());
        float right = parse(info.getRightValue());
        // Example: left 3000 and right 1000 give 75. If both values are zero or unreadable, the
        // bar shows an even 50.
        bars[index].setRatePress(left + right <= 0 ? 50 : left / (left + right) * 100);
    }

    /**
     * A negative value counts by its magnitude, and null or non-numeric text counts as 0.
     */
    private static float parse(String value) {
        try {
            return Math.abs(Float.parseFloat(value));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
