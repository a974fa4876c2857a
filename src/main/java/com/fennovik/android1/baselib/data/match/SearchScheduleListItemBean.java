package com.fennovik.android1.baselib.data.match;

public class SearchScheduleListItemBean {
    public String matchId;
    public String guestTeamFullName;
    public String hostTeamFullName;
    public int sportType;
    private String leagueName;
    private Integer awayTeamScore;
    private int focus;
    private boolean hasLive;
    private String jcRound;
    private int statusCode;
    private String ods;
    private String timePlayed;
    private long matchDateLong;
    private boolean hasTips;
    private String leagueLevelColor;
    private String homeTeamName;
    private String leagueColor;
    private int status;
    private boolean ishot;
    private String guestTeamLogo;
    private boolean hasProphecy;
    private String anchorLogo;
    private int matchTime;
    private String awayTeamName;
    private String roundType;
    private Integer homeTeamScore;
    private String hostTeamLogo;
    private String animUrl;

    public String getAnchorLogo() {
        return anchorLogo;
    }

    public String getAnimUrl() {
        return animUrl;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public Integer getAwayTeamScore() {
        return awayTeamScore;
    }

    public int getFocus() {
        return focus;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public boolean getHasLive() {
        return hasLive;
    }

    public boolean getHasProphecy() {
        return hasProphecy;
    }

    public boolean getHasTips() {
        return hasTips;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public Integer getHomeTeamScore() {
        return homeTeamScore;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public boolean getIshot() {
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

    public long getMatchDateLong() {
        return matchDateLong;
    }

    public String getMatchId() {
        return matchId;
    }

    public int getMatchTime() {
        return matchTime;
    }

    public String getOds() {
        return ods;
    }

    public String getRoundType() {
        return roundType;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getTimePlayed() {
        return timePlayed;
    }
}
