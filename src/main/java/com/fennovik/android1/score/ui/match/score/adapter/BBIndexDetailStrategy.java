/*
 * Builds the header and per-row cells of a basketball odds detail table, choosing columns by the
 * type string given to the constructor. The pairs "1"/"13", "2"/"12", "3"/"14" and "9"/"26" each
 * share one layout. getHeadTitle names five columns, while getValue returns four cells for one
 * MatchIndex row, coloured by comparing it with lastMatchIndex. The changeTime flag, set only by
 * the four-argument constructor, picks how the time column is formatted against matchTime;
 * context, type, changeTime and matchTime are fields of IndexDetailStrategy assigned here.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.content.Context;

import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.widget.StyleString;
import com.fennovik.android1.score.common.utils.IndexDateUtil;
import com.fennovik.android1.score.common.utils.MatchIndexUtil;
import com.fennovik.android1.score.data.MatchIndex;
import com.fennovik.android1.score.utils.YPanTransformation;

import java.util.List;

/**
 * 篮球指数详情
 */
public class BBIndexDetailStrategy extends IndexDetailStrategy {


    /**
     * Sets only context and type; changeTime and matchTime keep whatever values
     * IndexDetailStrategy gives them.
     */
    public BBIndexDetailStrategy(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    /**
     * matchTime is passed to both time formatters. changeTime true selects
     * IndexDateUtil.formatTime instead of millisFormatBasketBall.
     */
    public BBIndexDetailStrategy(Context context, String type, boolean changeTime, long matchTime) {
        this.context = context;
        this.type = type;
        this.changeTime = changeTime;
        this.matchTime = matchTime;
    }

    @Override
    public List<StyleString> getHeadTitle() {
        // The dp_70 width on the time heading matches the width given to the time cell in
        // getValue, which keeps that column aligned.
        if ("1".equals(type) || "13".equals(type)) {
            return add(
                    new StyleString("公司").setWidth(dp_68),
                    new StyleString("主"),
                    new StyleString("盘"),
                    new StyleString("客"),
                    new StyleString("时间").setWidth(dp_70));
        } else if ("2".equals(type) || "12".equals(type)) {
            // The third heading comes from StringChartEncrypt.fhl rather than a literal; its cell
            // in getValue is the computed rate.
            return add(
                    new StyleString("公司").setWidth(dp_68),
                    new StyleString("胜"),
                    new StyleString("负"),
                    new StyleString(StringChartEncrypt.fhl),
                    new StyleString("时间").setWidth(dp_70));
        } else if ("3".equals(type) || "14".equals(type)) {
            return add(
                    new StyleString("公司").setWidth(dp_68),
                    new StyleString("大"),
                    new StyleString("盘"),
                    new StyleString("小"),
                    new StyleString("时间").setWidth(dp_70));
        } else if ("9".equals(type) || "26".equals(type)) {
            // Same headings as "3"/"14", but getValue renders these types through its last branch,
            // not the "3"/"14" one.
            return add(
                    new StyleString("公司").setWidth(dp_68),
                    new StyleString("大"),
                    new StyleString("盘"),
                    new StyleString("小"),
                    new StyleString("时间").setWidth(dp_70));
        } else {
            // Any other type gets an add() call with no cells.
            return add();
        }
    }

    @Override
    public List<StyleString> getValue(MatchIndex matchIndex, MatchIndex lastMatchIndex) {
        // For "2"/"12" the third cell is a rate derived from the two values as 100 * a * b / (a +
        // b), shown with two decimals.
        if ("2".equals(type) || "12".equals(type)) {
            String rate;
            try {
                float val_1 = Float.valueOf(matchIndex.getValueForType1());
                float val_3 = Float.valueOf(matchIndex.getValueForType2());
                // Example: a = 1.90 and b = 1.90 give 100 * 3.61 / 3.80 = 95.00.
                float val_2 = (100 * val_1 * val_3 / (val_1 + val_3));
                // Both 0 and NaN print as "-". Two zeros give 0/0 = NaN, and a single zero gives
                // 0. A null or unparsable value throws in Float.valueOf and is caught below, which
                // also ends as "-".
                if (val_2 != 0 && !Float.isNaN(val_2)) {
                    rate = String.format("%.2f", val_2);
                } else {
                    rate = "-";
                }
            } catch (Exception e) {
                rate = "-";
                e.printStackTrace();
            }
            // Both branches build the same first three cells; only the time cell differs. The rate
            // cell always uses rate_color rather than a change colour.
            if (changeTime) {
                return add(
                        new StyleString(matchIndex.getValueForType1(), getColor(matchIndex.getValueForType1(), lastMatchIndex.getValueForType1())),
                        new StyleString(matchIndex.getValueForType2(), getColor(matchIndex.getValueForType2(), lastMatchIndex.getValueForType2())),
                        new StyleString(rate).setTextColor(rate_color),
                        new StyleString(IndexDateUtil.formatTime(matchTime, matchIndex.getOddTime())).setWidth(dp_70).setTextColor(getMillisColor(matchIndex.getOddType())));
            } else {
                return add(
                        new StyleString(matchIndex.getValueForType1(), getColor(matchIndex.getValueForType1(), lastMatchIndex.getValueForType1())),
                        new StyleString(matchIndex.getValueForType2(), getColor(matchIndex.getValueForType2(), lastMatchIndex.getValueForType2())),
                        new StyleString(rate).setTextColor(rate_color),
                        new StyleString(millisFormatBasketBall(matchIndex.getOddTime(), matchTime, matchIndex.isFisertJS())).setWidth(dp_70).setTextColor(getMillisColor(matchIndex.getOddType())));
            }
        } else if ("3".equals(type) || "14".equals(type)) {
            // The line cell is coloured from the numeric line values of both rows, but it shows
            // the raw getOvalue() text.
            int color_newOvalue = getColor(lastMatchIndex.getOvalueNum(), matchIndex.getOvalueNum());
            StyleString sString_newOvalue = new StyleString(matchIndex.getOvalue());
            sString_newOvalue.setTextColor(color_newOvalue);
            if (changeTime) {
                return add(
                        new StyleString(matchIndex.getValueForType1(), getColor(matchIndex.getValueForType1(), lastMatchIndex.getValueForType1())),
                        sString_newOvalue,
                        new StyleString(matchIndex.getValueForType2(), getColor(matchIndex.getValueForType2(), lastMatchIndex.getValueForType2())),
                        new StyleString(IndexDateUtil.formatTime(matchTime, matchIndex.getOddTime())).setWidth(dp_70).setTextColor(getMillisColor(matchIndex.getOddType())));
            } else {
                return add(
                        new StyleString(matchIndex.getValueForType1(), getColor(matchIndex.getValueForType1(), lastMatchIndex.getValueForType1())),
                        sString_newOvalue,
                        new StyleString(matchIndex.getValueForType2(), getColor(matchIndex.getValueForType2(), lastMatchIndex.getValueForType2())),
                        new StyleString(millisFormatBasketBall(matchIndex.getOddTime(), matchTime, matchIndex.isFisertJS())).setWidth(dp_70).setTextColor(getMillisColor(matchIndex.getOddType())));
            }
        } else {
            // This branch covers "1"/"13", "9"/"26" and any unknown type. The line text passes
            // through YPanTransformation only when MatchIndexUtil.isTypeOf(type, 1) holds.
            int color_newOvalue = getColor(lastMatchIndex.getOvalueNum(), matchIndex.getOvalueNum());
            StyleString sString_newOvalue = new StyleString(matchIndex.getOvalue());
            if (MatchIndexUtil.isTypeOf(type, 1)) {
                sString_newOvalue = new StyleString(YPanTransformation.transform(matchIndex.getOvalue()));
            }
            // The colour is set after the possible replacement above. Setting it on the first
            // object would be lost once that object is swapped out.
            sString_newOvalue.setTextColor(color_newOvalue);
            if (changeTime) {
                return add(
                        new StyleString(matchIndex.getValueForType1(), getColor(matchIndex.getValueForType1(), lastMatchIndex.getValueForType1())),
                        sString_newOvalue,
                        new StyleString(matchIndex.getValueForType2(), getColor(matchIndex.getValueForType2(), lastMatchIndex.getValueForType2())),
                        new StyleString(IndexDateUtil.formatTime(matchTime, matchIndex.getOddTime())).setWidth(dp_70).setTextColor(getMillisColor(matchIndex.getOddType())));
            } else {
                // millisFormatBasketBall also receives isFisertJS() from the row, which formatTime
                // does not.
                return add(
                        new StyleString(matchIndex.getValueForType1(), getColor(matchIndex.getValueForType1(), lastMatchIndex.getValueForType1())),
                        sString_newOvalue,
                        new StyleString(matchIndex.getValueForType2(), getColor(matchIndex.getValueForType2(), lastMatchIndex.getValueForType2())),
                        new StyleString(millisFormatBasketBall(matchIndex.getOddTime(), matchTime, matchIndex.isFisertJS())).setWidth(dp_70).setTextColor(getMillisColor(matchIndex.getOddType())));
            }
        }
    }

}
