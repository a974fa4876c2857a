package com.fennovik.android1.score.ui.match.score.adapter;

import android.content.Context;
import android.graphics.Color;

import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.widget.StyleString;
import com.fennovik.android1.score.data.MatchIndex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Row texts of one odds kind in the company list: header, initial values, current values coloured
 * against the initial ones, and the payout rates.
 */
public abstract class IndexStrategy {

    public static final int dp_90 = DisplayUtil.dp2px(90);
    public static final int dp_11 = DisplayUtil.dp2px(11);

    protected Context context;

    public abstract List<StyleString> getHeadTitle();

    public abstract List<StyleString> getChPValue(MatchIndex value);

    public abstract List<StyleString> getJiPanValue(MatchIndex value);

    public abstract List<StyleString> getJiPanDefaultValue(MatchIndex value);

    public abstract String calculateRate(MatchIndex value);

    public abstract String calculateRate0(MatchIndex value);

    protected List<StyleString> add(StyleString... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    protected int getDefaultColor() {
        return Color.parseColor("#505B71");
    }

    /**
     * Red when the current value rose above the initial one, green when it fell, otherwise the
     * default colour; values that are not numbers keep the default colour.
     */
    protected int getColor(String initial, String current) {
        try {
            float diff = Float.parseFloat(current) - Float.parseFloat(initial);
            if (diff > 0) {
                return Color.parseColor("#F04B4B");
            }
            if (diff < 0) {
                return Color.parseColor("#1EB464");
            }
        } catch (Exception e) {
            // 非数字按默认色
        }
        return getDefaultColor();
    }
}
