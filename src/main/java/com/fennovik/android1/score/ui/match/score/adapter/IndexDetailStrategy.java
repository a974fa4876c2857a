/*
 * Base class for strategies that build the header cells and value cells of an odds-detail table as
 * StyleString lists. Subclasses supply getHeadTitle and getValue, and can use the shared helpers
 * to colour odds movement and format odds times. getColor reads context and isMatchStart compares
 * against matchTime, so both must be set on the instance before those calls. The static sizes are
 * read once, when the class loads.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.widget.StyleString;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.MatchIndex;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class IndexDetailStrategy {

    protected static int dp_68 = (int) AppUtils.getDimension(R.dimen.dp_68);
    protected static int dp_70 = (int) AppUtils.getDimension(R.dimen.dp_90);
    protected static int rate_color = 0xff959db0;
    /**
     * Text size of 13 dp, converted to pixels.
     */
    protected static int alterTimeTxtSize = DisplayUtil.dp2px(13f);
    protected boolean changeTime = false;
    protected Context context;
    public long matchTime;


    protected String type;

    public abstract List<StyleString> getHeadTitle();

    public abstract List<StyleString> getValue(MatchIndex odds, MatchIndex oddchanges);

    /**
     * With no arguments, returns a new ArrayList. Otherwise it returns Arrays.asList, a fixed-size
     * list over the array, so callers cannot add or remove items without an
     * UnsupportedOperationException.
     */
    protected List<StyleString> add(StyleString... s) {
        if (s == null || s.length == 0) {
            return new ArrayList<>();
        }
        return Arrays.asList(s);
    }

    /**
     * Compares the current odds with the opening odds: a rise gives color_ff6060, a fall gives
     * color_fff16a854. For example, "0.95" against "0.90" is a rise. Equal values, Float.MIN_VALUE
     * on either side, or an unparsable or null input that throws all fall through to the skin
     * default colour.
     */
    protected int getColor(String numOdds, String initOdds) {
        try {
            float last = Float.valueOf(numOdds);
            float first = Float.valueOf(initOdds);
            if (last == Float.MIN_VALUE || first == Float.MIN_VALUE) {
                return SkinCompatResources.c(context, R.color.skin_505B71_CCFFFFFF);
            }

            if (last > first) {
                return context.getResources().getColor(R.color.color_ff6060);
            }

            if (last < first) {
                return context.getResources().getColor(R.color.color_fff16a854);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return SkinCompatResources.c(context, R.color.skin_505B71_CCFFFFFF);
    }

    /**
     * Only the status string "2" gets the blue 0xff3888ff. Null, empty or any other status gets
     * grey.
     */
    protected int getMillisColor(String status) {
        if (!TextUtils.isEmpty(status)) {
            if ("2".equals(status)) {
                return 0xff3888ff;
            }
        }


        return 0xff959db0;
    }


    /**
     * True when the odds timestamp is later than matchTime. A non-numeric getOddTime throws
     * NumberFormatException here, because this method catches nothing.
     */
    public boolean isMatchStart(MatchIndex m) {
        return new java.util.Date(Long.valueOf(m.getOddTime())).getTime() > matchTime;

    }

    /**
     * Formats the odds time as "MM-dd HH:mm", or returns "" if parsing fails.
     */
    protected String millisFormat(String stringMillis, long matchTime) {
        try {
            java.util.Date date = new java.util.Date(Long.valueOf(stringMillis));
            java.util.Date date2 = new java.util.Date(matchTime);
            String pattern = "MM-dd HH:mm";
            return (new SimpleDateFormat(pattern)).format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    protected String millisFormatBasketBall(String stringMillis, long matchTime, boolean isStart) {
        try {
            // Once the match has started, the fixed text "比赛开始" (match started) is returned
            // without parsing the time.
            if (isStart) {
                return "比赛开始";
            }
            java.util.Date date = new java.util.Date(Long.valueOf(stringMillis));
            String pattern = "MM-dd HH:mm";
            return (new SimpleDateFormat(pattern)).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    protected String millisTenisBase(String stringMillis) {
        try {
            java.util.Date date = new java.util.Date(Long.valueOf(stringMillis));
            String pattern = "MM-dd HH:mm";
            return (new SimpleDateFormat(pattern)).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setChangeTime(boolean changeTime) {
        this.changeTime = changeTime;
    }
}
