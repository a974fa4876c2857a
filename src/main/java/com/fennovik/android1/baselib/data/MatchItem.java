/*
 * Holds one row of a multi-type list: getItemType gives the adapter the row's kind. The other
 * fields give a match's league, teams, logos, scores, bo text, time and status. Only hasFollow,
 * itemType, matchStatusStr and matchTimeStr can change after creation; every other field is
 * read-only here.
 */
package com.fennovik.android1.baselib.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of an e-sports schedule list: a match (item type 0 live / upcoming, 1 finished) or a
 * header row (2) that carries only matchTimeStr.
 */
public class MatchItem implements MultiItemEntity {
    /**
     * matchId, the scores and bo are strings, while status, statusCode and timePlayed are ints.
     */
    private String matchId;
    private int matchType;
    private int status;
    private int statusCode;
    private int timePlayed;
    /**
     * matchTime is a long and matchTimeStr a separate string; setting one does not update the
     * other.
     */
    private long matchTime;
    private String matchTimeStr;
    private String matchStatusStr;
    /**
     * hasFollow and hasLive are int flags, not booleans.
     */
    private int hasFollow;
    private int hasLive;
    private int itemType;
    private String leagueName;
    private String tournamentLogo;
    private String bo;
    private String hostName;
    private String hostLogo;
    private String hostScore;
    private String awayName;
    private String awayLogo;
    private String awayScore;

    public int getHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(int hasFollow) {
        this.hasFollow = hasFollow;
    }

    /**
     * A row whose item type was never set reports 0.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchStatusStr() {
        return matchStatusStr;
    }

    public void setMatchStatusStr(String matchStatusStr) {
        this.matchStatusStr = matchStatusStr;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getMatchTimeStr() {
        return matchTimeStr;
    }

    public void setMatchTimeStr(String matchTimeStr) {
        this.matchTimeStr = matchTimeStr;
    }

    public int getMatchType() {
        return matchType;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getTimePlayed() {
        return timePlayed;
    }

    public String getTournamentLogo() {
        return tournamentLogo;
    }

    public int getHasLive() {
        return hasLive;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getBo() {
        return bo;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public String getAwayScore() {
        return awayScore;
    }
}
