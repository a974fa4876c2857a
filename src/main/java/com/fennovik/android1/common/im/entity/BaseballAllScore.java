/*
 * Gson model for a baseball score. It extends BasketballScore, inheriting Current, Period1 to
 * Period6, Overtime and periodType, and adds Normaltime plus Period7 to Period10, so the periods
 * run from Period1 to Period10. Because toString is inherited, its output starts with
 * BasketballScore{ and leaves out every field declared here.
 */
package com.fennovik.android1.common.im.entity;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;

//棒球
public class BaseballAllScore extends BasketballScore {

    /**
     * Normaltime uses the score bean type like the inherited Current and Overtime. Period7 to
     * Period10 use the plain period item type like Period1 to Period6.
     */
    @SerializedName("Normaltime")
    private MatchScheduleTodayPeriodItemScoreBean Normaltime;
    @SerializedName("Period10")
    private MatchScheduleTodayPeriodItemBean Period10;
    @SerializedName("Period7")
    private MatchScheduleTodayPeriodItemBean Period7;
    @SerializedName("Period8")
    private MatchScheduleTodayPeriodItemBean Period8;
    @SerializedName("Period9")
    private MatchScheduleTodayPeriodItemBean Period9;

    /**
     * The accessors only read and write their fields, and a key absent from the JSON leaves its
     * field null.
     */
    public MatchScheduleTodayPeriodItemScoreBean getNormaltime() {
        return Normaltime;
    }
    public MatchScheduleTodayPeriodItemBean getPeriod10() {
        return Period10;
    }
    public MatchScheduleTodayPeriodItemBean getPeriod7() {
        return Period7;
    }
    public MatchScheduleTodayPeriodItemBean getPeriod8() {
        return Period8;
    }
    public MatchScheduleTodayPeriodItemBean getPeriod9() {
        return Period9;
    }

    public void setNormaltime(MatchScheduleTodayPeriodItemScoreBean Normaltime) {
        this.Normaltime = Normaltime;
    }
    public void setPeriod10(MatchScheduleTodayPeriodItemBean Period10) {
        this.Period10 = Period10;
    }
    public void setPeriod7(MatchScheduleTodayPeriodItemBean Period7) {
        this.Period7 = Period7;
    }
    public void setPeriod8(MatchScheduleTodayPeriodItemBean Period8) {
        this.Period8 = Period8;
    }
    public void setPeriod9(MatchScheduleTodayPeriodItemBean Period9) {
        this.Period9 = Period9;
    }

}
