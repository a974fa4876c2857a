package com.fennovik.android1.baselib.api.data;

public class BasketBallPlayerCareerStat {
    public String itemType;
    public String points;
    public String rebounds;
    public String assists;
    public String blocks;
    public String steals;
    public String turnovers;
    public String personalFouls;
    public int playerTime;
    public String seasonName;
    public String playerCount;
    public String plusMinus;
    public String teamLogo;
    public String firstCount;
    public String goals;
    public String yellowCards;
    public String redCards;
    public float score;
    private String teamName;
    private String tournamentName;

    public String getSeasonName() {
        return seasonName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTournamentName() {
        return tournamentName;
    }
}
