package com.fennovik.android1.baselib.api.entity;

/**
 * One tennis statistic of both players: its name, each player's value and the unit shown after it (for example "%").
 */
public class TennisMatchStatisticsUD {
    private final String name;
    private final int left;
    private final int right;
    private final String leftUnit;
    private final String rightUnit;

    public String getName() {
        return name;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public String getLeftUnit() {
        return leftUnit;
    }

    public String getRightUnit() {
        return rightUnit;
    }

    public TennisMatchStatisticsUD(String name, int left, int right, String leftUnit, String rightUnit) {
        this.name = name;
        this.left = left;
        this.right = right;
        this.leftUnit = leftUnit;
        this.rightUnit = rightUnit;
    }
}
