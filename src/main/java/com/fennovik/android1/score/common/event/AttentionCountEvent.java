package com.fennovik.android1.score.common.event;

/**
 * How many matches are followed now, for a sport (and league page, -1 for all).
 */
public class AttentionCountEvent {
    public int count;
    public int sportType;
    public int leagueId;

    public AttentionCountEvent(int count, int sportType, int leagueId) {
        this.count = count;
        this.sportType = sportType;
        this.leagueId = leagueId;
    }
}
