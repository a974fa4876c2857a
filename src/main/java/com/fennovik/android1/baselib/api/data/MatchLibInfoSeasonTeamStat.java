/*
 * Groups three two-team comparisons (attack, defend and wRate), each a
 * MatchLibInfoSeasonTeamStatItem. With getters only, an absent item stays null.
 */
package com.fennovik.android1.baselib.api.data;

public class MatchLibInfoSeasonTeamStat {
    private MatchLibInfoSeasonTeamStatItem attack;
    private MatchLibInfoSeasonTeamStatItem defend;
    private MatchLibInfoSeasonTeamStatItem wRate;

    public MatchLibInfoSeasonTeamStatItem getAttack() {
        return attack;
    }

    public MatchLibInfoSeasonTeamStatItem getDefend() {
        return defend;
    }

    public MatchLibInfoSeasonTeamStatItem getWRate() {
        return wRate;
    }
}
