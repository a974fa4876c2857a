/*
 * Supplies the cells of a basketball odds list row. These are a header with a company column and
 * two 主胜/客胜 pairs, the values from getValueForType1/2 and getValue0ForType1/2, and a rate computed
 * from each pair. Cells built from getValueForType values in getJiPanValue are coloured by
 * comparing them with the getValue0 values of the same MatchIndex. getChPValue cells carry no
 * colour of their own.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.content.Context;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.widget.StyleString;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.MatchIndex;

import java.util.List;

/**
 * 篮球指数
 */
public class BBIndexStrategy extends IndexStrategy {

    public BBIndexStrategy(Context context) {
        this.context = context;
    }

    @Override
    public List<StyleString> getHeadTitle() {
        // Only the company heading gets its own width, skin-dependent colour and text size; the
        // other four use StyleString defaults.
        return add(
                new StyleString("公司").setWidth(dp_90).setTextColor(SkinCompatResources.c(AppUtils.getContext(), R.color.skin_4a4a4a_e6ffffff)).setTextSize(dp_11),
                new StyleString("主胜"),
                new StyleString("客胜"),
                new StyleString("主胜"),
                new StyleString("客胜"));
    }

    @Override
    public List<StyleString> getJiPanDefaultValue(MatchIndex matchIndex) {
        // Same two values as getJiPanValue, but always in getDefaultColor, with no comparison
        // against the getValue0 values.
        return add(
                new StyleString(matchIndex.getValueForType1(), getDefaultColor()),
                new StyleString(matchIndex.getValueForType2(), getDefaultColor()));
    }

    @Override
    public List<StyleString> getJiPanValue(MatchIndex matchIndex) {
        return add(
                new StyleString(matchIndex.getValueForType1(), getColor(matchIndex.getValue0ForType1(), matchIndex.getValueForType1())),
                new StyleString(matchIndex.getValueForType2(), getColor(matchIndex.getValue0ForType2(), matchIndex.getValueForType2())));
    }

    /**
     * The rate is 100 * a * b / (a + b) over the getValueForType values, to two decimals. For
     * example, 1.80 and 2.00 give 360 / 3.80 = 94.74. A zero result, an unparsable value and NaN
     * all become "-".
     */
    @Override
    public String calculateRate(MatchIndex matchIndex) {
        String rate;
        try {
            float val_1 = Float.valueOf(matchIndex.getValueForType1());
            float val_2 = Float.valueOf(matchIndex.getValueForType2());
            float val_3 = (100 * val_1 * val_2 / (val_1 + val_2));
            if (val_3 != 0) {
                rate = String.format("%.2f", val_3);
            } else {
                rate = "-";
            }
        } catch (Exception e) {
            rate = "-";
            e.printStackTrace();
        }
        // Two zero values give 0/0 = NaN, which passes the zero test and formats as "NaN"; this
        // check turns it into "-".
        if ("NAN".equalsIgnoreCase(rate)) {
            rate = "-";
        }
        return rate;
    }

    @Override
    public List<StyleString> getChPValue(MatchIndex matchIndex) {
        return add(new StyleString(matchIndex.getValue0ForType1()), new StyleString(matchIndex.getValue0ForType2()));
    }

    /**
     * Same calculation and "-" cases as calculateRate, taken over the getValue0ForType values.
     */
    @Override
    public String calculateRate0(MatchIndex matchIndex) {
        String rate;
        try {
            float val_1 = Float.valueOf(matchIndex.getValue0ForType1());
            float val_2 = Float.valueOf(matchIndex.getValue0ForType2());
            float val_3 = (100 * val_1 * val_2 / (val_1 + val_2));
            if (val_3 != 0) {
                rate = String.format("%.2f", val_3);
            } else {
                rate = "-";
            }
        } catch (Exception e) {
            rate = "-";
            e.printStackTrace();
        }
        if ("NAN".equalsIgnoreCase(rate)) {
            rate = "-";
        }
        return rate;
    }

}
