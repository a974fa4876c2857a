/*
 * Gson model for a basketball score message: a Current running score, Period1 to Period6, an
 * Overtime entry and an int periodType, all bound to JSON keys of the same names. The match id and
 * updateTimestamp come from PsBean, and the overridden matchId accessors read and write that field
 * directly. BaseballAllScore extends this class, adding more periods and reusing its accessors and
 * toString.
 */
package com.fennovik.android1.common.im.entity;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;

// 篮球
public class BasketballScore extends PsBean {

    /**
     * Current and Overtime use the score bean type, while Period1 to Period6 use the plain period
     * item type; the two types are not interchangeable.
     */
    @SerializedName("Current")
    private MatchScheduleTodayPeriodItemScoreBean Current;
    @SerializedName("Period1")
    private MatchScheduleTodayPeriodItemBean Period1;
    @SerializedName("Period2")
    private MatchScheduleTodayPeriodItemBean Period2;
    @SerializedName("Period3")
    private MatchScheduleTodayPeriodItemBean Period3;
    @SerializedName("Period4")
    private MatchScheduleTodayPeriodItemBean Period4;
    @SerializedName("Period5")
    private MatchScheduleTodayPeriodItemBean Period5;
    @SerializedName("Period6")
    private MatchScheduleTodayPeriodItemBean Period6;
    @SerializedName("Overtime")
    private MatchScheduleTodayPeriodItemScoreBean Overtime;
    /**
     * periodType is an int, so a payload without the key leaves it at 0, the same as an explicit
     * 0.
     */
    @SerializedName("periodType")
    private int periodType;

    public MatchScheduleTodayPeriodItemScoreBean getCurrent() {
        return Current;
    }
    /**
     * Returns the inherited field unchanged; the override adds no behavior.
     */
    @Override
    public int getMatchId() {
        return matchId;
    }
    public MatchScheduleTodayPeriodItemBean getPeriod1() {
        return Period1;
    }
    public MatchScheduleTodayPeriodItemBean getPeriod2() {
        return Period2;
    }
    public MatchScheduleTodayPeriodItemBean getPeriod3() {
        return Period3;
    }
    public MatchScheduleTodayPeriodItemBean getPeriod4() {
        return Period4;
    }
    public MatchScheduleTodayPeriodItemBean getPeriod5() {
        return Period5;
    }
    public MatchScheduleTodayPeriodItemBean getPeriod6() {
        return Period6;
    }
    public MatchScheduleTodayPeriodItemScoreBean getOvertime() {
        return Overtime;
    }
    public int getPeriodType() {
        return periodType;
    }

    public void setCurrent(MatchScheduleTodayPeriodItemScoreBean Current) {
        this.Current = Current;
    }
    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }
    public void setPeriod1(MatchScheduleTodayPeriodItemBean Period1) {
        this.Period1 = Period1;
    }
    public void setPeriod2(MatchScheduleTodayPeriodItemBean Period2) {
        this.Period2 = Period2;
    }
    public void setPeriod3(MatchScheduleTodayPeriodItemBean Period3) {
        this.Period3 = Period3;
    }
    public void setPeriod4(MatchScheduleTodayPeriodItemBean Period4) {
        this.Period4 = Period4;
    }
    public void setPeriod5(MatchScheduleTodayPeriodItemBean Period5) {
        this.Period5 = Period5;
    }
    public void setPeriod6(MatchScheduleTodayPeriodItemBean Period6) {
        this.Period6 = Period6;
    }
    public void setOvertime(MatchScheduleTodayPeriodItemScoreBean Overtime) {
        this.Overtime = Overtime;
    }
    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    /**
     * String concatenation prints each nested bean through its own toString and prints a null one
     * as null. matchId is left out, while the inherited updateTimestamp is printed.
     * BaseballAllScore inherits this output, so its extra fields never appear.
     */
    @Override
    public String toString() {
        return "BasketballScore{" +
                "Current=" + Current +
                ", Period1=" + Period1 +
                ", Period2=" + Period2 +
                ", Period3=" + Period3 +
                ", Period4=" + Period4 +
                ", Period5=" + Period5 +
                ", Period6=" + Period6 +
                ", Overtime=" + Overtime +
                ", updateTimestamp=" + updateTimestamp +
                ", periodType=" + periodType +
                '}';
    }
}
