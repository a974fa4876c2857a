package com.fennovik.android1.common.im.entity;

/**
 * A set score push (tennis, baseball) for the in-list pop-up: the score and the set it came in.
 */
public class PsScoreTennis {
    public PsScore pushScore;
    public int matchId;
    public String chapterDes;

    public PsScoreTennis(PsScore pushScore, String chapterDes) {
        this.pushScore = pushScore;
        this.matchId = pushScore.getMatchId();
        this.chapterDes = chapterDes;
    }

    public int getMatchId() {
        return matchId;
    }
}
