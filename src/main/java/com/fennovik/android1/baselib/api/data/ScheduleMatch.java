/*
 * Describes one match of a schedule: league, teams with ranks, start date and time, several score
 * fields, red cards, corners, and the asiaRate and dx strings with their results. Only the two
 * asiaRate strings, startDate and startTime have setters; every other field can be read but not
 * changed from outside.
 */
package com.fennovik.android1.baselib.api.data;

public class ScheduleMatch {
    private String dxRateStr;
    private String matchTime;
    /**
     * Scores, red cards and ranks are ints that read 0 when absent, so an unset value looks the
     * same as a real 0.
     */
    private int hostTeamNormalScore;
    private int hostTeamScore;
    private int guestTeamScore;
    /**
     * A field of its own, apart from hostCorner and guestCorner; none of the three is derived from
     * the others here.
     */
    private String corners;
    private String leagueName;
    private String matchId;
    /**
     * Half scores and corner counts are strings, so they are shown as given and must be parsed
     * before any arithmetic.
     */
    private String hostTeamHalfScore;
    private int guestRedCard;
    private String asiaRateStr;
    private int hostTeamRank;
    private String dxResult;
    private String startTime;
    private String asiaResult;
    private String startDate;
    private String asiaRate2ndStr;
    private String hostTeamName;
    private String guestCorner;
    private String guestTeamName;
    private int hostRedCard;
    private String hostCorner;
    private String guestTeamHalfScore;
    /**
     * A raw int code; no constants or names for its values are defined in this class.
     */
    private int matchState;
    private int guestTeamNormalScore;
    private int guestTeamRank;

    public String getAsiaRate2ndStr() {
        return asiaRate2ndStr;
    }

    public void setAsiaRate2ndStr(String asiaRate2ndStr) {
        this.asiaRate2ndStr = asiaRate2ndStr;
    }

    public String getAsiaRateStr() {
        return asiaRateStr;
    }

    public void setAsiaRateStr(String asiaRateStr) {
        this.asiaRateStr = asiaRateStr;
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

    /**
     * startDate and startTime are stored apart, so a caller that needs one moment must join them
     * itself.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
