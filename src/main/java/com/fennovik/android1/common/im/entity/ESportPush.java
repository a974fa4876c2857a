package com.fennovik.android1.common.im.entity;

import java.util.List;

/**
 * A live e-sports push: the game (sportId, a MatchEnum code), the match and the events it reports.
 */
public class ESportPush {
    private int sportId;
    private String matchId;
    private List<ESportPushEvent> events;

    public int getSportId() {
        return sportId;
    }

    public String getMatchId() {
        return matchId;
    }

    public List<ESportPushEvent> getEvents() {
        return events;
    }
}
