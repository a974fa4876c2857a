/*
 * Supplies the cell texts and colours for one kind of index row: three opening values, three
 * current values and a header with a company column followed by two win/draw/loss triples. Each
 * current value is coloured by comparing it with its opening value. The default variant gives all
 * three the same colour, and the opening values get no colour. Two rate helpers turn the current
 * or the opening triple into a two-decimal figure or "-".
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.widget.StyleString;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.MatchIndex;

import java.util.List;

public class FBIndexStrategy extends IndexStrategy {

    public FBIndexStrategy(Context context) {
        this.context = context;
    }

    @Override
    public List<StyleString> getJiPanValue(MatchIndex value) {
        String valueForType1;
        String valueForTypeX;
        String valueForType2;
        //主、和、客
        valueForType1 = value.getValueForType1(); //主
        valueForTypeX = value.getValueForTypeX(); //平
        valueForType2 = value.getValueForType2(); //客
        // The middle value becomes "-" when it is empty or "0.00"; the first and third pass
        // through as given. The colours still compare the raw middle strings.
        valueForTypeX = TextUtils.isEmpty(valueForTypeX) || valueForTypeX.equals("0.00") ? "-" : valueForTypeX;

        return add(
                new StyleString(valueForType1, getColor(value.getValue0ForType1(), value.getValueForType1())),
                new StyleString(valueForTypeX, getColor(value.getValue0ForTypeX(), value.getValueForTypeX())),
                new StyleString(valueForType2, getColor(value.getValue0ForType2(), value.getValueForType2()))
        );

    }

    /**
     * 指数默认值 （无变化）
     */
    @Override
    public List<StyleString> getJiPanDefaultValue(MatchIndex value) {
        String valueForType1;
        String valueForTypeX;
        String valueForType2;
        //主、和、客
        valueForType1 = value.getValueForType1(); //主
        valueForTypeX = value.getValueForTypeX(); //平
        valueForType2 = value.getValueForType2(); //客
        valueForTypeX = TextUtils.isEmpty(valueForTypeX) || valueForTypeX.equals("0.00") ? "-" : valueForTypeX;

        return add(
                new StyleString(valueForType1, getDefaultColor()),
                new StyleString(valueForTypeX, getDefaultColor()),
                new StyleString(valueForType2, getDefaultColor())
        );
    }

    /**
     * 初盘
     */
    @Override
    public List<StyleString> getChPValue(MatchIndex value) {

        String valueForType1;
        String valueForTypeX;
        String valueForType2;

        // Opening values come from the Value0 getters and are built without a colour argument.
        valueForType1 = value.getValue0ForType1(); //主
        valueForTypeX = value.getValue0ForTypeX(); //平
        valueForType2 = value.getValue0ForType2(); //客

        valueForTypeX = TextUtils.isEmpty(valueForTypeX) || valueForTypeX.equals("0.00") ? "-" : valueForTypeX;

        return add(
                new StyleString(valueForType1),
                new StyleString(valueForTypeX),
                new StyleString(valueForType2)
        );
    }

    @Override
    public String calculateRate(MatchIndex value) {
        String rate = "";
        //欧赔水位实况  欧：算出的水位；亚，大小：显示对应的值
        //计算欧赔总和
        try {
            float total1 = Float.valueOf(value.getValueForType1()); //主
            float totalx = Float.valueOf(value.getValueForTypeX()); //平
            float total2 = Float.valueOf(value.getValueForType2()); //客

            // This equals 100 divided by the sum of the reciprocals. For 2.50, 3.20 and 2.80: 22.4
            // * 100 / (7 + 8.96 + 8) = 93.489..., formatted as "93.49". Non-numeric text throws in
            // Float.valueOf and gives "-".
            float grade = ((total1 * totalx * total2) * 100) / ((total1 * total2) + (total2 * totalx) + (total1 * totalx));
            // A zero result gives "-". A NaN result, e.g. when all three values are 0, formats as
            // "NaN" and is caught by the case-insensitive check below.
            if (grade != 0) {
                rate = String.format("%.2f", grade);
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

    @Override
    public String calculateRate0(MatchIndex value) {
        String rate = "";
        //欧赔水位实况  欧：算出的水位；亚，大小：显示对应的值
        //计算欧赔总和
        try {
            float total1 = Float.valueOf(value.getValue0ForType1()); //初主
            float totalx = Float.valueOf(value.getValue0ForTypeX()); //初平
            float total2 = Float.valueOf(value.getValue0ForType2()); //初客

            // Uses the same formula and fallbacks as calculateRate, applied to the opening triple.
            float grade = ((total1 * totalx * total2) * 100) / ((total1 * total2) + (total2 * totalx) + (total1 * totalx));
            if (grade != 0) {
                rate = String.format("%.2f", grade);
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

    @Override
    public List<StyleString> getHeadTitle() {
        // The company column is wider (dp_90) and has its own colour and size. The six labels
        // match the three opening cells and then the three current cells, in that order.
        return add(
                new StyleString("公司").setWidth(dp_90).setTextColor(SkinCompatResources.c(AppUtils.getContext(), R.color.skin_4a4a4a_e6ffffff)).setTextSize(IndexStrategy.dp_11),
                new StyleString("胜"),
                new StyleString("平"),
                new StyleString("负"),
                new StyleString("胜"),
                new StyleString("平"),
                new StyleString("负")
        );
    }

}
