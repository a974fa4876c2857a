/*
 * Carries one football event for alerts: the match, the event type, each team's names in three
 * name fields, the count for each side with their sum, and two time values. The full constructor
 * fills every field and works out the total itself. The no-argument constructor leaves every field
 * at its default, so totalNum stays 0 until something assigns it.
 */
package com.fennovik.android1.common.im.entity;

/**
 * A football event for the in-app alerts (red card, corner): the match, its teams in the three
 * languages, the counts per side and in all, and when it happened.
 */
public class EventBean {
    public int matchId;
    public int eventType;
    public String homeTeamName;
    public String tcHostTeamName;
    public String enHomeTeamName;
    public String awayTeamName;
    public String tcAwayTeamName;
    public String enAwayTeamName;
    public int homeNum;
    public int awayNum;
    public int totalNum;
    public long timePlayed;
    public long matchTime;

    public EventBean() {
    }

    public EventBean(int matchId, int eventType, String homeTeamName, String tcHostTeamName, String enHomeTeamName,
                     String awayTeamName, String tcAwayTeamName, String enAwayTeamName, int homeNum, int awayNum,
                     long timePlayed, long matchTime) {
        this.matchId = matchId;
        this.eventType = eventType;
        this.homeTeamName = homeTeamName;
        this.tcHostTeamName = tcHostTeamName;
        this.enHomeTeamName = enHomeTeamName;
        this.awayTeamName = awayTeamName;
        this.tcAwayTeamName = tcAwayTeamName;
        this.enAwayTeamName = enAwayTeamName;
        this.homeNum = homeNum;
        this.awayNum = awayNum;
        // The total is the sum taken at construction, e.g. homeNum 2 and awayNum 1 give 3; later
        // writes to the public per-side fields do not change it.
        this.totalNum = homeNum + awayNum;
        this.timePlayed = timePlayed;
        this.matchTime = matchTime;
    }

    public int getHomeNum() {
        return homeNum;
    }

    public int getAwayNum() {
        return awayNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
