package com.fennovik.android1.baselib.data.match;

/**
 * A match's scores by part: football normal time, overtime, penalties (ot / pt as the server names
 * them), the current part, and the tennis / baseball sets Period1..7.
 */
public class MatchScheduleTodayPeriodBean {
    public MatchScheduleTodayPeriodItemScoreBean Normaltime;
    public MatchScheduleTodayPeriodItemScoreBean Overtime;
    public MatchScheduleTodayPeriodItemScoreBean Penalties;
    public MatchScheduleTodayPeriodItemScoreBean ot;
    public MatchScheduleTodayPeriodItemScoreBean pt;
    public MatchScheduleTodayPeriodItemScoreBean current;
    public MatchScheduleTodayPeriodItemBean Period1;
    public MatchScheduleTodayPeriodItemBean Period2;
    public MatchScheduleTodayPeriodItemBean Period3;
    public MatchScheduleTodayPeriodItemBean Period4;
    public MatchScheduleTodayPeriodItemBean Period5;
    public MatchScheduleTodayPeriodItemBean Period6;
    public MatchScheduleTodayPeriodItemBean Period7;

    public MatchScheduleTodayPeriodItemScoreBean getCurrent() {
        return current;
    }
}
