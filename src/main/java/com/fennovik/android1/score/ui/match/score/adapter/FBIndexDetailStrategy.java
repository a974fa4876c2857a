/*
 * Builds the header and the row cells for a detailed index list of one type code. Each cell is a
 * StyleString whose colour comes from comparing a row with its comparison row. The type strings
 * come in pairs that share a layout: "1"/"13", "2"/"12", "3"/"14" and "9"/"26". Types "2" and "12"
 * give three values plus a computed rate; the others give two values around a line value. Every
 * row ends with a time cell, coloured by its odd type, and the score.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.widget.StyleString;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.utils.MatchIndexUtil;
import com.fennovik.android1.score.data.MatchIndex;

import java.util.List;

public class FBIndexDetailStrategy extends IndexDetailStrategy {

    public FBIndexDetailStrategy(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Also sets changeTime and matchTime; matchTime goes to millisFormat for every row's time
     * cell. The first constructor leaves both at their inherited values.
     */
    public FBIndexDetailStrategy(Context context, String type, boolean changeTime, long matchTime) {
        this.context = context;
        this.type = type;
        this.changeTime = changeTime;
        this.matchTime = matchTime;
    }

    @Override
    public List<StyleString> getHeadTitle() {
        // Each header has one more column, the company, than getValue returns for the same type.
        // An unknown type gets the result of add() called with no arguments.
        if ("1".equals(type) || "13".equals(type)) {
            return add(new StyleString("公司").setWidth(dp_68),
                    new StyleString("主"),
                    new StyleString("盘"),
                    new StyleString("客"),
                    new StyleString("时间").setWidth(dp_70),
                    new StyleString("比分")
            );
        } else if ("2".equals(type) || "12".equals(type)) {
            return add(new StyleString("公司").setWidth(dp_68),
                    new StyleString("胜"),
                    new StyleString("平"),
                    new StyleString("负"),
                    new StyleString(StringChartEncrypt.fhl),
                    new StyleString("时间").setWidth(dp_70),
                    new StyleString("比分")
            );
        } else if ("3".equals(type) || "14".equals(type)) {
            return add(new StyleString("公司").setWidth(dp_68),
                    new StyleString("大"),
                    new StyleString("盘"),
                    new StyleString("小"),
                    new StyleString("时间").setWidth(dp_70),
                    new StyleString("比分")
            );
        } else if ("9".equals(type) || "26".equals(type)) {
            return add(new StyleString("公司").setWidth(dp_68),
                    new StyleString("大"),
                    new StyleString("盘"),
                    new StyleString("小"),
                    new StyleString("时间").setWidth(dp_70),
                    new StyleString("比分")
            );
        } else {
            return add();
        }
    }

    @Override
    public List<StyleString> getValue(MatchIndex value, MatchIndex oValue) {
        String rate;

        if (!"2".equals(type) && !"12".equals(type)) {
            //亚，大小：显示对应盘口的值
            int color1 = getColor(value.getValueForType1(), oValue.getValueForType1());
            String ovalueSlash;
            // This branch never sees "2". Here type "3" takes getOvalue for the line text, and
            // every other type takes getOvalueSlash.
            if (!"2".equals(type) && !"3".equals(type)) {
                ovalueSlash = value.getOvalueSlash();
            } else {
                ovalueSlash = value.getOvalue();
            }
            StyleString pankou = new StyleString(ovalueSlash);
            if (MatchIndexUtil.isTypeOf(type, 1)) {
                pankou = new StyleString(ovalueSlash);
            }
            pankou.setTextColor(getColor(oValue.getOvalueNum(), value.getOvalueNum()));

            return add(new StyleString(value.getValueForType1(), color1),
                    pankou,
                    new StyleString(value.getValueForType2(), getColor(value.getValueForType2(), oValue.getValueForType2())),
                    new StyleString(millisFormat(value.getOddTime(), matchTime)).setWidth(dp_70).setTextColor(getMillisColor(value.getOddType())),
                    new StyleString(value.getVsScore(), SkinCompatResources.c(context, R.color.skin_505B71_CCFFFFFF))
            );

        } else {
            //欧：算出的水位
            //计算欧赔总和
            try {
                float fValueForType1 = Float.valueOf(value.getValueForType1()); //主
                float fOValueForTypeX = Float.valueOf(value.getValueForTypeX()); //平
                float fValueForType2 = Float.valueOf(value.getValueForType2()); //客

                // grade is 100 divided by the sum of the reciprocals of the three values, written
                // without divisions. For 2.00, 3.00 and 4.00 it gives 24 * 100 / (8 + 12 + 6) =
                // 92.307..., shown as "92.31". Non-numeric text makes Float.valueOf throw and
                // gives "-", and so does a zero or NaN result.
                float grade = ((fValueForType1 * fOValueForTypeX * fValueForType2) * 100) / ((fValueForType1 * fValueForType2) + (fValueForType2 * fOValueForTypeX) + (fValueForType1 * fOValueForTypeX));
                if (grade != 0 && !Float.isNaN(grade)) {
                    rate = String.format("%.2f", grade);
                } else {
                    rate = "-";
                }
            } catch (Exception e) {
                rate = "-";
                e.printStackTrace();
            }

            String valuePk = value.getValueForTypeX();
            // A draw value of "0.00" or an empty string is shown as "-", but its colour still
            // comes from the raw strings.
            boolean boo = valuePk.equals("0.00") || TextUtils.isEmpty(valuePk);

            // The rate cell always uses rate_color rather than a comparison colour, since oValue
            // has no rate to compare with.
            return add(new StyleString(value.getValueForType1(), getColor(value.getValueForType1(), oValue.getValueForType1())),
                    new StyleString(boo ? "-" : valuePk, getColor(value.getValueForTypeX(), oValue.getValueForTypeX())),
                    new StyleString(value.getValueForType2(), getColor(value.getValueForType2(), oValue.getValueForType2())),
                    new StyleString(rate).setTextColor(rate_color),
                    new StyleString(millisFormat(value.getOddTime(), matchTime)).setWidth(dp_70).setTextColor(getMillisColor(value.getOddType())),
                    new StyleString(value.getVsScore(), SkinCompatResources.c(context, R.color.skin_505B71_CCFFFFFF))
            );
        }

    }

}
