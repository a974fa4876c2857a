package com.fennovik.android1.score.data;

/**
 * A newer state of the match whose detail page is open, found while a list loaded.
 */
public class DispatchMatchBean {
    private final int matchId;
    private final int matchStatus;

    public DispatchMatchBean(int matchId, int matchStatus) {
        this.matchId = matchId;
        this.matchStatus = matchStatus;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getMatchStatus() {
        return matchStatus;
    }
}
