package com.fennovik.android1.baselib.api.data;

public class ScheduleMatch {
    private int guestTeamScore;
    private String guestTeamName;
    private String dxRateStr;
    private int matchState;
    private int hostRedCard;
    private String matchId;
    private String corners;
    private int guestTeamNormalScore;
    private String asiaRateStr;
    private String hostTeamHalfScore;
    private String hostCorner;
    private int guestTeamRank;
    private String guestCorner;
    private String matchTime;
    private String hostTeamName;
    private String leagueName;
    private String startDate;
    private String startTime;
    private int hostTeamNormalScore;
    private int hostTeamScore;
    private String asiaResult;
    private String dxResult;
    private String guestTeamHalfScore;
    private String asiaRate2ndStr;
    private int guestRedCard;
    private int hostTeamRank;

    public String getAsiaRate2ndStr() {
        return asiaRate2ndStr;
    }

    public String getAsiaRateStr() {
        return asiaRateStr;
    }

    public String getAsiaResult() {
        return asiaResult;
    }

    public String getCorners() {
        return corners;
    }

    public String getDxRateStr() {
        return dxRateStr;
    }

    public String getDxResult() {
        return dxResult;
    }

    public String getGuestCorner() {
        return guestCorner;
    }

    public int getGuestRedCard() {
        return guestRedCard;
    }

    public String getGuestTeamHalfScore() {
        return guestTeamHalfScore;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public int getGuestTeamNormalScore() {
        return guestTeamNormalScore;
    }

    public int getGuestTeamRank() {
        return guestTeamRank;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public String getHostCorner() {
        return hostCorner;
    }

    public int getHostRedCard() {
        return hostRedCard;
    }

    public String getHostTeamHalfScore() {
        return hostTeamHalfScore;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public int getHostTeamNormalScore() {
        return hostTeamNormalScore;
    }

    public int getHostTeamRank() {
        return hostTeamRank;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchId() {
        return matchId;
    }

    public int getMatchState() {
        return matchState;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }
}
