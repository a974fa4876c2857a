/*
 * Holds one side's nine half-time/full-time outcome counts and matchSize, all as text, plus
 * hostGuestType naming the side. Only hostGuestType has a setter, so a caller can tag the side
 * after the other fields have been filled.
 */
package com.fennovik.android1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Half-time / full-time results of a team's recent matches (win-win, win-draw...), one row per side;
 * all rows are of the one item type 0.
 */
public class MatchHalfFullInfoBean implements MultiItemEntity {
    /**
     * The counts are Strings, so they are shown as given and must be parsed before any sum or
     * percent.
     */
    private String winAndDraw;
    private String drawAndWin;
    private String winAndLose;
    private String loseAndLose;
    private String matchSize;
    private String loseAndWin;
    private String drawAndDraw;
    private String loseAndDraw;
    private String drawAndLose;
    private String hostGuestType;
    private String winAndWin;

    public String getDrawAndDraw() {
        return drawAndDraw;
    }

    public String getDrawAndLose() {
        return drawAndLose;
    }

    public String getDrawAndWin() {
        return drawAndWin;
    }

    public String getHostGuestType() {
        return hostGuestType;
    }

    public void setHostGuestType(String hostGuestType) {
        this.hostGuestType = hostGuestType;
    }

    public String getLoseAndDraw() {
        return loseAndDraw;
    }

    public String getLoseAndLose() {
        return loseAndLose;
    }

    public String getLoseAndWin() {
        return loseAndWin;
    }

    public String getMatchSize() {
        return matchSize;
    }

    public String getWinAndDraw() {
        return winAndDraw;
    }

    public String getWinAndLose() {
        return winAndLose;
    }

    public String getWinAndWin() {
        return winAndWin;
    }

    @Override
    public int getItemType() {
        // A constant, so every row maps to the same layout in a multi-type adapter.
        return 0;
    }
}
