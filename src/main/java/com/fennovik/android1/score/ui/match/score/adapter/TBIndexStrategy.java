/*
 * Provides the cells for a summary table of odds, in which each row holds an initial pair of side
 * values (value0) and a current pair. calculateRate and calculateRate0 apply the same formula to
 * the current pair and to the initial pair. getChPValue returns the initial pair without colour.
 * getJiPanValue colours each current value against its initial counterpart, while
 * getJiPanDefaultValue uses the default colour. The header has a company column followed by two
 * pairs of side labels.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.content.Context;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.widget.StyleString;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.MatchIndex;

import java.util.List;

public class TBIndexStrategy extends IndexStrategy{
    public TBIndexStrategy(Context context) {
        this.context = context;
    }

    @Override
    public String calculateRate(MatchIndex index) {
        String rate = "-";
        try {
            float valueForType1 = Float.valueOf(index.getValueForType1());
            float valueForType2 = Float.valueOf(index.getValueForType2());
            // For example, 2.0 and 2.0 give 100 × 4 / 4 = 100.00. The rate stays "-" when a value
            // fails to parse, including null, or when the result is exactly zero.
            float per = 100 * valueForType1 * valueForType2 / (valueForType1 + valueForType2);

            if (per != 0) {
                rate = String.format("%.2f", per);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // NaN, for example from the values "0" and "0", passes the per != 0 test because NaN is
        // unequal to everything. String.format then prints it as "NaN", and this check turns that
        // into "-".
        if("NAN".equalsIgnoreCase(rate)){
            rate = "-";
        }
        return rate;
    }

    @Override
    public String calculateRate0(MatchIndex index) {
        String rate = "-";
        try {
            // This method mirrors calculateRate but reads the initial pair, so the two rates can
            // be shown side by side.
            float valueForType1 = Float.valueOf(index.getValue0ForType1());
            float valueForType2 = Float.valueOf(index.getValue0ForType2());
            float per = 100 * valueForType1 * valueForType2 / (valueForType1 + valueForType2);

            if (per != 0) {
                rate = String.format("%.2f", per);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if("NAN".equalsIgnoreCase(rate)){
            rate = "-";
        }
        return rate;
    }

    @Override
    public List<StyleString> getChPValue(MatchIndex index) {
        return add(new StyleString(index.getValue0ForType1()), new StyleString(index.getValue0ForType2()));
    }

    @Override
    public List<StyleString> getHeadTitle() {
        // Only the company label gets the width dp_90, a skin colour and the size dp_11. The four
        // side labels keep the defaults.
        return add(new StyleString("公司").setWidth(dp_90).setTextColor(SkinCompatResources.c(AppUtils.getContext(), R.color.skin_4a4a4a_e6ffffff)).setTextSize(dp_11),
                new StyleString("主胜"), new StyleString("客胜"),
                new StyleString("主胜"), new StyleString("客胜"));
    }

    @Override
    public List<StyleString> getJiPanDefaultValue(MatchIndex index) {
        return add(new StyleString(index.getValueForType1(),getDefaultColor()),new StyleString(index.getValueForType2(),getDefaultColor()));
    }

    @Override
    public List<StyleString> getJiPanValue(MatchIndex index) {
        // getColor receives the initial value first and the current value second for each side.
        return add(new StyleString(index.getValueForType1(),getColor(index.getValue0ForType1(),index.getValueForType1())),new StyleString(index.getValueForType2(),getColor(index.getValue0ForType2(),index.getValueForType2())));
    }
}
