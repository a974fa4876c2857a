package com.fennovik.android1.common.data.bean;

import java.util.List;
import java.util.ArrayList;

public class MatchInfo {
    private String hostId;
    private String tournamentLogo;
    private String awayLogo;
    private List<String> battleIds;
    private String hostName;
    private String leagueName;
    private String matchId;
    private String awayId;
    private String hostLogo;
    private int matchType;
    private boolean timeRefresh;
    private String status;
    private String leagueId;
    private String awayName;
    private String currBattleId;

    public String getAwayId() {
        return awayId;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public String getAwayName() {
        return awayName;
    }

    public List<String> getBattleIds() {
        return battleIds;
    }

    public void setBattleIds(List<String> battleIds) {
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

    public int getMatchType() {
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
