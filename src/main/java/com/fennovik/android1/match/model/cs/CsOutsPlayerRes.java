package com.fennovik.android1.match.model.cs;

import java.util.List;

public class CsOutsPlayerRes {

    private List<CsOutsPlayer> players;
    private String teamId;
    private List<CsOutsPlayer> totalList;

    public List<CsOutsPlayer> getPlayers() {
        return players;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTotalList(List<CsOutsPlayer> totalList) {
        this.totalList = totalList;
    }
}
