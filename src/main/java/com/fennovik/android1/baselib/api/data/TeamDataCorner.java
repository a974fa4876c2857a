/*
 * Carries one team's corner-count row as plain fields: an int host/guest type, a match-size text
 * and six corner-bucket texts, each with a getter and setter and no logic of its own. The values
 * stay as the texts received, and nothing here parses or checks them.
 */
package com.fennovik.android1.baselib.api.data;

/** A corner-count record of the team stats tables (the table reads only getters declared here). */
public class TeamDataCorner extends TeamDataBase {
    /**
     * Defaults to 0 when never set, so a record with no value reads the same as one explicitly set
     * to 0.
     */
    private int hostGuestType;
    private String matchSize;
    /**
     * By their names, the six bucket fields run from at most 7 through 8, 9, 10 and 11 to at least
     * 12 corners, so together they leave no corner count out.
     */
    private String cornerLessOrEqual7;
    private String corner8;
    private String corner9;
    private String corner10;
    private String corner11;
    private String cornerMoreOrEqual12;

    public int getHostGuestType() {
        return hostGuestType;
    }

    public void setHostGuestType(int hostGuestType) {
        this.hostGuestType = hostGuestType;
    }

    public String getMatchSize() {
        return matchSize;
    }

    public void setMatchSize(String matchSize) {
        this.matchSize = matchSize;
    }

    public String getCornerLessOrEqual7() {
        return cornerLessOrEqual7;
    }

    public void setCornerLessOrEqual7(String cornerLessOrEqual7) {
        this.cornerLessOrEqual7 = cornerLessOrEqual7;
    }

    public String getCorner8() {
        return corner8;
    }

    public void setCorner8(String corner8) {
        this.corner8 = corner8;
    }

    public String getCorner9() {
        return corner9;
    }

    public void setCorner9(String corner9) {
        this.corner9 = corner9;
    }

    public String getCorner10() {
        return corner10;
    }

    public void setCorner10(String corner10) {
        this.corner10 = corner10;
    }

    public String getCorner11() {
        return corner11;
    }

    public void setCorner11(String corner11) {
        this.corner11 = corner11;
    }

    public String getCornerMoreOrEqual12() {
        return cornerMoreOrEqual12;
    }

    public void setCornerMoreOrEqual12(String cornerMoreOrEqual12) {
        this.cornerMoreOrEqual12 = cornerMoreOrEqual12;
    }
}
