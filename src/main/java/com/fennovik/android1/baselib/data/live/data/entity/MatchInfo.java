/*
 * Carries a single match id as a string, with read access only.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

public class MatchInfo {
    private String matchId;

    public String getMatchId() {
        return matchId;
    }
}
