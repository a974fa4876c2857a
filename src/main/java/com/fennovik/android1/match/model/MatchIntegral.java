package com.fennovik.android1.match.model;

public class MatchIntegral {

    private String avgCount;
    private int itemType;
    private String loseCount;
    private String rank;
    private String roundDif;
    private String score;
    private String showStageName;
    private String teamLogo;
    private String teamName;
    private String totalScore;
    private String winCount;

    public String getAvgCount() {
        return avgCount;
    }

    public int getItemType() {
        return itemType;
    }

    public String getLoseCount() {
        return loseCount;
    }

    public String getRank() {
        return rank;
    }

    public String getRoundDif() {
        return roundDif;
    }

    public String getScore() {
        return score;
    }

    public String getShowStageName() {
        return showStageName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public String getWinCount() {
        return winCount;
    }
}
