package com.fennovik.android1.baselib.api.entity;

import java.util.List;

public class RecentHistory {
    private MatchTeamInfo teamInfo;
    private List matches;

    public List getMatches() {
        return matches;
    }

    public void setTeamInfo(MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }
}
