package com.fennovik.android1.match.model.cs;

import java.util.List;

/**
 * One CS game's halves and the achievements the away team made; failed marks a game that could
 * not be loaded.
 */
public class CsOutsMatch {
    private List<CsOutsHalf> halfList;
    private List<Integer> awayAchieveList;
    private transient boolean failed;

    public CsOutsMatch() {
    }

    public CsOutsMatch(boolean failed) {
        this.failed = failed;
    }

    public List<CsOutsHalf> getHalfList() {
        return halfList;
    }

    public List<Integer> getAwayAchieveList() {
        return awayAchieveList;
    }

    public boolean isFailed() {
        return failed;
    }
}
