package com.fennovik.android1.baselib.entity;

public class MatchListItemEntity {
    public String id;
    public String matchId;
    private String hostTeamFullName;
    private String guestTeamFullName;

    public String getGuestTeamFullName() {
        return guestTeamFullName;
    }

    public String getHostTeamFullName() {
        return hostTeamFullName;
    }

    public String getMatchId() {
        return matchId;
    }
}
