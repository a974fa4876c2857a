/*
 * Builds the header labels and the cells of each row for a detail table of odds, with the layout
 * chosen by the type code passed to the constructor. getHeadTitle picks five labels for each pair
 * of codes it knows and returns an empty list for any other code. getValue returns four cells for
 * each row: a side value, a middle cell, the other side value, and a time cell. Each side value is
 * coloured by comparing it with the same side of defaultBean. The changeTime flag and matchTime,
 * set only by the second constructor, decide how the time cell is formatted.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.content.Context;

import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.widget.StyleString;
import com.fennovik.android1.score.common.utils.IndexDateUtil;
import com.fennovik.android1.score.data.MatchIndex;
import com.fennovik.android1.score.utils.YPanTransformation;

import java.util.List;

public class TBIndexDetailStrategy extends IndexDetailStrategy {
    /**
     * Sets neither changeTime nor matchTime, so the time cell that getValue builds depends on what
     * IndexDetailStrategy gives those fields.
     */
    public TBIndexDetailStrategy(Context context, String type) {
        this.context = context;
        this.type = type;
    }
    /**
     * start_time is stored as matchTime and is read only when changeTime is true, where
     * IndexDateUtil.formatTime receives it together with each row's odd time.
     */
    public TBIndexDetailStrategy(Context context, String type, boolean changeTime, long start_time) {
        this.context = context;
        this.type = type;
        this.changeTime = changeTime;
        this.matchTime = start_time;
    }
    @Override
    public List<StyleString> getHeadTitle() {
        List<StyleString> list;

        // The first and last labels get the fixed widths dp_68 and dp_70, and the three middle
        // labels keep the default width.
        if ("1".equals(type) || "13".equals(type)) {
            list = add(new StyleString("公司").setWidth(dp_68), new StyleString("主"), new StyleString("盘"), new StyleString("客"), new StyleString("时间").setWidth(dp_70));
        } else if ("2".equals(type) || "12".equals(type)) {
            // In this layout the third label sits over the rate column that getValue computes for
            // codes "2" and "12".
            list = add(new StyleString("公司").setWidth(dp_68), new StyleString("胜"), new StyleString("负"), new StyleString(StringChartEncrypt.fhl), new StyleString("时间").setWidth(dp_70));
        } else if ("3".equals(type) || "14".equals(type)) {
            list = add(new StyleString("公司").setWidth(dp_68), new StyleString("大"), new StyleString("盘"), new StyleString("小"), new StyleString("时间").setWidth(dp_70));
        } else if ("9".equals(type) || "26".equals(type)) {
            list = add(new StyleString("公司").setWidth(dp_68), new StyleString("大"), new StyleString(StringChartEncrypt.p_kou), new StyleString("小"), new StyleString("时间").setWidth(dp_70));
        } else {
            list = add();
        }
        return list;
    }

    @Override
    public List<StyleString> getValue(MatchIndex bean,MatchIndex defaultBean) {
        // Only types "2" and "12" show a computed rate in the middle cell. Every other type shows the row's
        // Ovalue there.
        if ("2".equals(type) || "12".equals(type)) {
            String rate = "-";
            try {
                float valueForType1 = Float.valueOf(bean.getValueForType1());
                float valueForType2 = Float.valueOf(bean.getValueForType2());
                // For example, the values 1.90 and 1.90 give 100 × 1.9 × 1.9 / 3.8 = 95.00. If
                // both values are zero, the result is 0/0, which is NaN.
                float per = 100 * valueForType1 * valueForType2 / (valueForType1 + valueForType2);

                // A zero or undefined result leaves the rate as "-". So do values that fail to parse, including
                // null, because the exception is caught.
                if (per != 0 && !Float.isNaN(per)) {
                    rate = String.format("%.2f", per);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both forms of the time cell share the width dp_70, the colour from
            // getMillisColor(oddType) and the size alterTimeTxtSize. Only the text differs: it is
            // either relative to matchTime or produced by millisTenisBase.
            if (changeTime) { // 变化时间
                return add(
                        new StyleString(bean.getValueForType1(),getColor(bean.getValueForType1(),defaultBean.getValueForType1())),
                        new StyleString(bean.getValueForType2(),getColor(bean.getValueForType2(),defaultBean.getValueForType2())),
                        new StyleString(rate).setTextColor(rate_color),
                        new StyleString(IndexDateUtil.formatTime(matchTime,bean.getOddTime())).setWidth(dp_70).setTextColor(getMillisColor(bean.getOddType())).setTextSize(alterTimeTxtSize)
                );
            } else {
                return add(
                        new StyleString(bean.getValueForType1(),getColor(bean.getValueForType1(),defaultBean.getValueForType1())),
                        new StyleString(bean.getValueForType2(),getColor(bean.getValueForType2(),defaultBean.getValueForType2())),
                        new StyleString(rate).setTextColor(TBIndexDetailStrategy.rate_color),
                        new StyleString(millisTenisBase(bean.getOddTime())).setWidth(dp_70).setTextColor(getMillisColor(bean.getOddType())).setTextSize(alterTimeTxtSize)
                );
            }
        } else {
            // Ovalue fills the middle cell. Its colour comes from getColor, called with the
            // default value first.
            String value = bean.getOvalue();
            int color = getColor(defaultBean.getOvalue(),bean.getOvalue());
            StyleString styleString = new StyleString(value);
            // Only codes "1" and "121" pass the value through YPanTransformation.transform. The color set
            // below applies either way.
            if (type.equals("1") || type.equals("121")) {
                styleString = new StyleString(YPanTransformation.transform(value));
            }
            styleString.setTextColor(color);
            if (changeTime) {
                // The side values wrap the middle cell in the same order as the header's outer and
                // middle labels.
                return add(new StyleString(bean.getValueForType1(),getColor(bean.getValueForType1(),defaultBean.getValueForType1())), styleString,
                        new StyleString(bean.getValueForType2(),getColor(bean.getValueForType2(),defaultBean.getValueForType2())),
                        new StyleString(IndexDateUtil.formatTime(matchTime,bean.getOddTime())).setWidth(dp_70).setTextColor(getMillisColor(bean.getOddType())).setTextSize(alterTimeTxtSize));
            } else {
                // These are the same cells as in the changeTime branch, except that the time text
                // comes from millisTenisBase of the raw odd time.
                return add(new StyleString(bean.getValueForType1(),getColor(bean.getValueForType1(),defaultBean.getValueForType1())), styleString ,new StyleString(bean.getValueForType2(),getColor(bean.getValueForType2(),defaultBean.getValueForType2())),
                        new StyleString(millisTenisBase(bean.getOddTime())).setWidth(dp_70).setTextColor(getMillisColor(bean.getOddType())).setTextSize(alterTimeTxtSize));
            }
        }
    }
}
