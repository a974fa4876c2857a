package com.fennovik.android1.match.model;

/**
 * An achievement of a match row (an AchieveEnum code) and the icon it shows.
 */
public class MatchAchieveData {
    private final int achieveId;
    private final int resId;

    public MatchAchieveData(int achieveId, int resId) {
        this.achieveId = achieveId;
        this.resId = resId;
    }

    public int getAchieveId() {
        return achieveId;
    }

    public int getResId() {
        return resId;
    }
}
