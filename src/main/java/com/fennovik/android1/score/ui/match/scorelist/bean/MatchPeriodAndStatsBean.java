/*
 * Holds one match's id together with its period data and a stats item stored under the name
 * penalty, so both can travel as a single value keyed by match id.
 */
package com.fennovik.android1.score.ui.match.scorelist.bean;

import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;

public class MatchPeriodAndStatsBean {
    public int matchId;
    public MatchScheduleTodayPeriodBean period;
    public MatchScheduleTodayStatsResponseItemBean penalty;

    /**
     * Assigns the given references directly, so callers share the same objects; null period or
     * penalty is accepted and toString prints it as null.
     */
    public MatchPeriodAndStatsBean(int matchId, MatchScheduleTodayPeriodBean period, MatchScheduleTodayStatsResponseItemBean penalty) {
        this.matchId = matchId;
        this.period = period;
        this.penalty = penalty;
    }

    @Override
    public String toString() {
        return "MatchPeriodAndStatsBean{" +
                "matchId=" + matchId +
                ", period=" + period +
                ", penalty=" + penalty +
                '}';
    }

    public MatchPeriodAndStatsBean() {
    }
}
