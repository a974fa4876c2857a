package com.fennovik.android1.baselib.data.match;

public class SearchScheduleListItemBean {
    public String matchId;
    public String guestTeamFullName;
    public String hostTeamFullName;
    public String sportType;
    private String hasTips;
    private String leagueName;
    private String hostTeamLogo;
    private String hasProphecy;
    private String leagueLevelColor;
    private String homeTeamScore;
    private String animUrl;
    private String statusCode;
    private String ishot;
    private String status;
    private String jcRound;
    private String leagueColor;
    private String guestTeamLogo;
    private String ods;
    private String awayTeamName;
    private String focus;
    private String hasLive;
    private String matchTime;
    private String homeTeamName;
    private String roundType;
    private String matchDateLong;
    private String awayTeamScore;
    private String timePlayed;
    private String anchorLogo;

    public String getAnchorLogo() {
        return anchorLogo;
    }

    public String getAnimUrl() {
        return animUrl;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getAwayTeamScore() {
        return awayTeamScore;
    }

    public String getFocus() {
        return focus;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public String getHasLive() {
        return hasLive;
    }

    public String getHasProphecy() {
        return hasProphecy;
    }

    public String getHasTips() {
        return hasTips;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getHomeTeamScore() {
        return homeTeamScore;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getIshot() {
        return ishot;
    }

    public String getJcRound() {
        return jcRound;
    }

    public String getLeagueColor() {
        return leagueColor;
    }

    public String getLeagueLevelColor() {
        return leagueLevelColor;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchDateLong() {
        return matchDateLong;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getOds() {
        return ods;
    }

    public String getRoundType() {
        return roundType;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getTimePlayed() {
        return timePlayed;
    }
}
