/*
 * Read-only past-match record: league, time, the two team names and scores, and four odds texts,
 * all stored as received with getters only.
 */
package com.fennovik.android1.baselib.api.entity;

/**
 * A past match with the same odds.
 */
public class HistoryMatchBean {
    private String leagueName;
    private String matchTime;
    private String hostTeamName;
    private String guestTeamName;
    /**
     * The scores are texts, so finding the winner needs parsing first, because as text "10" sorts
     * before "9".
     */
    private String hostTeamScore;
    private String guestTeamScore;
    /**
     * ovalue and the three ovalueForType fields, suffixed 1, X and 2, are separate texts, and
     * nothing here derives one from the others.
     */
    private String ovalue;
    private String ovalueForType1;
    private String ovalueForTypeX;
    private String ovalueForType2;

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public String getOvalue() {
        return ovalue;
    }

    public String getOvalueForType1() {
        return ovalueForType1;
    }

    public String getOvalueForTypeX() {
        return ovalueForTypeX;
    }

    public String getOvalueForType2() {
        return ovalueForType2;
    }
}
