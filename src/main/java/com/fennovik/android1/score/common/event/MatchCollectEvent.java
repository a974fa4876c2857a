/*
 * Carries one follow change for a match, with the sport's type. The fields are public and can be
 * changed, and sportType is read from the field directly.
 */
package com.fennovik.android1.score.common.event;

/**
 * A match was followed (focus 1) or unfollowed (focus 0).
 */
public class MatchCollectEvent {
    public int matchId;
    public int focus;
    public int sportType;

    public MatchCollectEvent(int matchId, int focus, int sportType) {
        this.matchId = matchId;
        this.focus = focus;
        this.sportType = sportType;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getFocus() {
        return focus;
    }
}
