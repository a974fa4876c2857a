package com.fennovik.android1.baselib.data.match;

public class SearchScheduleListItemBean {
    public String matchId;
    public String guestTeamFullName;
    public String hostTeamFullName;
    public String sportType;
    private String hasTips;
    private String leagueLevelColor;
    private String anchorLogo;
    private String homeTeamScore;
    private String hostTeamLogo;
    private String matchDateLong;
    private String ishot;
    private String jcRound;
    private String roundType;
    private String awayTeamName;
    private String homeTeamName;
    private String matchTime;
    private String leagueName;
    private String hasProphecy;
    private String guestTeamLogo;
    private String statusCode;
    private String animUrl;
    private String status;
    private String hasLive;
    private String awayTeamScore;
    private String focus;
    private String ods;
    private String timePlayed;
    private String leagueColor;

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
