/*
 * Holds a MatchTeamInfo as teamInfo and a list of MatchTeamInfo as matches, the list read through
 * getMatches.
 */
package com.fennovik.android1.baselib.api.entity;

import java.util.List;

public class RecentHistory {
    private MatchTeamInfo teamInfo;
    private List<MatchTeamInfo> matches;

    public List<MatchTeamInfo> getMatches() {
        return matches;
    }

    public void setTeamInfo(MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }
}
