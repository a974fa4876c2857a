/*
 * Holds plain int counts per side for yellow cards, red cards and corners, each 0 when not set,
 * read through one getter apiece.
 */
package com.fennovik.android1.baselib.data.response;

/**
 * A football match's card and corner counts per side.
 */
public class MatchScheduleTodayStatsResponseItemBean {
    public int hostYellow;
    public int guestYellow;
    public int hostRed;
    public int guestRed;
    /**
     * These corner counts are kept apart from the hostCorner and guestCorner fields on the match
     * row.
     */
    public int hostCorner;
    public int guestCorner;

    public int getHostYellow() {
        return hostYellow;
    }

    public int getGuestYellow() {
        return guestYellow;
    }

    public int getHostRed() {
        return hostRed;
    }

    public int getGuestRed() {
        return guestRed;
    }

    public int getHostCorner() {
        return hostCorner;
    }

    public int getGuestCorner() {
        return guestCorner;
    }
}
