package com.fennovik.android1.baselib.api.entity;

/**
 * One tennis statistic of both players: name, values and units.
 */
public class TennisMatchStatisticsUD {
    private String name;
    private String left;
    private String leftUnit;
    private String right;
    private String rightUnit;

    public String getName() {
        return name;
    }

    public String getLeft() {
        return left;
    }

    public String getLeftUnit() {
        return leftUnit;
    }

    public String getRight() {
        return right;
    }

    public String getRightUnit() {
        return rightUnit;
    }
}
