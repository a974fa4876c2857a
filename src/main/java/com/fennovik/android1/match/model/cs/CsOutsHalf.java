package com.fennovik.android1.match.model.cs;

import java.util.List;

/**
 * One half of a CS game (3 = overtime): the camps (1 CT, 2 T) the teams played, their rounds won
 * in it, and its rounds.
 */
public class CsOutsHalf {
    private int half;
    private int hostCamp;
    private int awayCamp;
    private String hostScore;
    private String awayScore;
    private List<CsOutsRound> rounds;

    public int getHalf() {
        return half;
    }

    public int getHostCamp() {
        return hostCamp;
    }

    public int getAwayCamp() {
        return awayCamp;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public List<CsOutsRound> getRounds() {
        return rounds;
    }

    public void setRounds(List<CsOutsRound> rounds) {
        this.rounds = rounds;
    }
}
