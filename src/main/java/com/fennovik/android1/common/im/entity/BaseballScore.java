package com.fennovik.android1.common.im.entity;

/**
 * Adds nothing to TennisballScore. The constructor passes all nine values through in the same
 * order.
 */
public class BaseballScore extends TennisballScore {

    public BaseballScore() {
    }

    public BaseballScore(int matchId, int updateTimestamp, int statusTypeId, int time, String statusDetail, String remark, int periodType, int team1Score, int team2Score) {
        super(matchId, updateTimestamp, statusTypeId, time, statusDetail, remark, periodType, team1Score, team2Score);
    }
}
