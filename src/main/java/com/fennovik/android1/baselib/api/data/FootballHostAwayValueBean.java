/*
 * Stores one home-versus-away comparison row that a caller fills through the setters and reads
 * back through the getters. No method computes, checks or clamps anything, so the percents and
 * colours come back exactly as they were set.
 */
package com.fennovik.android1.baselib.api.data;

/** One home/away comparison row: the shown values, the bar percents and the bars' start colours. */
public class FootballHostAwayValueBean {
    private String des;
    private String hostValue;
    private String awayValue;
    /**
     * Plain floats with no range check, and nothing ties hostPercent to awayPercent, so the two
     * need not add up to any total.
     */
    private float hostPercent;
    private float awayPercent;
    /**
     * Colours are held as ints, the form Android uses for packed colour values; unset, they stay
     * 0.
     */
    private int startColorLeft;
    private int startColorRight;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getHostValue() {
        return hostValue;
    }

    public void setHostValue(String hostValue) {
        this.hostValue = hostValue;
    }

    public String getAwayValue() {
        return awayValue;
    }

    public void setAwayValue(String awayValue) {
        this.awayValue = awayValue;
    }

    public float getHostPercent() {
        return hostPercent;
    }

    public void setHostPercent(float hostPercent) {
        this.hostPercent = hostPercent;
    }

    public float getAwayPercent() {
        return awayPercent;
    }

    public void setAwayPercent(float awayPercent) {
        this.awayPercent = awayPercent;
    }

    public int getStartColorLeft() {
        return startColorLeft;
    }

    public void setStartColorLeft(int startColorLeft) {
        this.startColorLeft = startColorLeft;
    }

    public int getStartColorRight() {
        return startColorRight;
    }

    public void setStartColorRight(int startColorRight) {
        this.startColorRight = startColorRight;
    }
}
