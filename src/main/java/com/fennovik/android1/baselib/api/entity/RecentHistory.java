package com.fennovik.android1.baselib.api.entity;

import java.util.List;

public class RecentHistory {
    private List matches;
    private MatchTeamInfo teamInfo;

    public List getMatches() {
        return matches;
    }

    public void setTeamInfo(MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }
}
