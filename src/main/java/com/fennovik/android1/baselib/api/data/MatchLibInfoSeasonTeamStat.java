package com.fennovik.android1.baselib.api.data;

public class MatchLibInfoSeasonTeamStat {
    private MatchLibInfoSeasonTeamStatItem wRate;
    private MatchLibInfoSeasonTeamStatItem defend;
    private MatchLibInfoSeasonTeamStatItem attack;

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
