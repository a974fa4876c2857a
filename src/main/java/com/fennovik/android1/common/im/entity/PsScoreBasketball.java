package com.fennovik.android1.common.im.entity;

/**
 * A basketball score push for the in-list pop-up: the score and the quarter it came in.
 */
public class PsScoreBasketball {
    public PsScore pushScore;
    public int matchId;
    public String basketBallChapter;

    public PsScoreBasketball(PsScore pushScore, String basketBallChapter) {
        this.pushScore = pushScore;
        this.matchId = pushScore.getMatchId();
        this.basketBallChapter = basketBallChapter;
    }

    public int getMatchId() {
        return matchId;
    }
}
