package com.fennovik.android1.common.data.bean;

import java.util.ArrayList;

public class MatchInfo {
    private String tournamentLogo;
    private String awayName;
    private String currBattleId;
    private String leagueName;
    private String hostName;
    private String hostId;
    private String hostLogo;
    private boolean timeRefresh;
    private String matchId;
    private String leagueId;
    private String matchType;
    private String status;
    private ArrayList<Object> battleIds;
    private String awayLogo;
    private String awayId;

    public String getAwayId() {
        return awayId;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public String getAwayName() {
        return awayName;
    }

    public ArrayList<Object> getBattleIds() {
        return battleIds;
    }

    public void setBattleIds(ArrayList<Object> battleIds) {
        this.battleIds = battleIds;
    }

    public String getCurrBattleId() {
        return currBattleId;
    }

    public String getHostId() {
        return hostId;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getHostName() {
        return hostName;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchType() {
        return matchType;
    }

    public String getStatus() {
        return status;
    }

    public void setTimeRefresh(boolean timeRefresh) {
        this.timeRefresh = timeRefresh;
    }

    public String getTournamentLogo() {
        return tournamentLogo;
    }
}
