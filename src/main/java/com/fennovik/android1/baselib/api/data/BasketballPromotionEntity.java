/*
 * Holds one play-off series as plain mutable fields, each with a getter and a setter, so a chart
 * can be built or edited in code.
 */
package com.fennovik.android1.baselib.api.data;

/** One series of a basketball play-off chart: its round (1 the final) and both teams with their wins. */
public class BasketballPromotionEntity {
    /**
     * Until set, roundOrder and both scores read 0 and both team names read null.
     */
    private int roundOrder;
    private String hostTeamName;
    private int hostScore;
    private String guestTeamName;
    private int guestScore;

    public int getRoundOrder() {
        return roundOrder;
    }

    public void setRoundOrder(int roundOrder) {
        this.roundOrder = roundOrder;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public int getHostScore() {
        return hostScore;
    }

    public void setHostScore(int hostScore) {
        this.hostScore = hostScore;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public int getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(int guestScore) {
        this.guestScore = guestScore;
    }
}
