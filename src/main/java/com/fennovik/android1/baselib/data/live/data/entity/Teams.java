/*
 * Read-only team record: the id and names as strings, a logo, the sport as an int, and win, draw
 * and loss counts, which default to 0 when absent.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

/** A team search result. */
public class Teams {
    private String teamId;
    private String teamName;
    private String enTeamName;
    private String teamLogo;
    /**
     * An int here, while HotMatchEntity keeps sportId as a String, so the value must be converted
     * when compared across the two.
     */
    private int sportId;
    private int win;
    private int draw;
    private int lost;

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getEnTeamName() {
        return enTeamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public int getSportId() {
        return sportId;
    }

    public int getWin() {
        return win;
    }

    public int getDraw() {
        return draw;
    }

    public int getLost() {
        return lost;
    }
}
