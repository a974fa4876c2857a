/*
 * Carries one score push: three name fields for each side, logos, full and normal-time scores, a
 * total, and which side scored. The two constructors fill different sets of fields and leave the
 * rest at their defaults; neither works out totalScore from the two scores.
 */
package com.fennovik.android1.common.im.entity;

public class PsScore extends PsBean {
    public long matchTime;
    public String timePlayed;
    public String hostTeamName;
    public String enHostTeamName;
    public String guestTeamName;
    public String enGuestTeamName;
    public String tcHostTeamName;
    public String tcGuestTeamName;
    /**
     * These are Integer rather than int, so null can be told apart from a score of 0.
     */
    public Integer hostTeamNormalTimeScore;
    public Integer guestTeamNormalTimeScore;
    public int hostTeamScore;
    public int guestTeamScore;
    public String hostTeamLogo;
    public String guestTeamLogo;
    public int totalScore;
    /** Whether the host side scored this push. */
    public boolean hostScored;

    public PsScore() {
    }

    public PsScore(int hostTeamScore, int guestTeamScore, int matchId, boolean hostScored, int totalScore) {
        this.hostTeamScore = hostTeamScore;
        this.guestTeamScore = guestTeamScore;
        this.matchId = matchId;
        this.hostScored = hostScored;
        this.totalScore = totalScore;
    }

    /**
     * Fills the names, the scores and the inherited matchId only; totalScore stays 0 and
     * hostScored false, so a caller who wants a total sets it through setTotalScore.
     */
    public PsScore(String hostTeamName, String guestTeamName, int hostTeamScore, int guestTeamScore, int matchId) {
        this.hostTeamName = hostTeamName;
        this.guestTeamName = guestTeamName;
        this.hostTeamScore = hostTeamScore;
        this.guestTeamScore = guestTeamScore;
        this.matchId = matchId;
    }

    public void setGuestTeamNormalTimeScore(Integer guestTeamNormalTimeScore) {
        this.guestTeamNormalTimeScore = guestTeamNormalTimeScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setHostTeamNormalTimeScore(Integer hostTeamNormalTimeScore) {
        this.hostTeamNormalTimeScore = hostTeamNormalTimeScore;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }
}
