/*
 * Event carrying a single match id in a public field.
 */
package com.fennovik.android1.score.common.event;

/**
 * 更新比赛是否关注
 */

public class MatchAttentionEvent {

    public int matchId;

    public MatchAttentionEvent(int matchId) {
        this.matchId = matchId;
    }
}
