package com.fennovik.android1.match.model.cs;

import java.util.List;

/**
 * One team's players in a CS game; totalList is the team's title row followed by its players.
 */
public class CsOutsPlayerRes {
    private String teamId;
    private List<CsOutsPlayer> players;
    private transient List<CsOutsPlayer> totalList;

    public String getTeamId() {
        return teamId;
    }

    public List<CsOutsPlayer> getPlayers() {
        return players;
    }

    public List<CsOutsPlayer> getTotalList() {
        return totalList;
    }

    public void setTotalList(List<CsOutsPlayer> totalList) {
        this.totalList = totalList;
    }
}
