package com.fennovik.android1.match.model.dota;

/**
 * Both teams' totals in a MOBA game.
 */
public class DotaOutsStatisticRes {

    private DotaOutsStatistic away;
    private DotaOutsStatistic host;

    public DotaOutsStatistic getAway() {
        return away;
    }

    public DotaOutsStatistic getHost() {
        return host;
    }
}
