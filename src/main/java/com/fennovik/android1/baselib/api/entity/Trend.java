/*
 * Holds, as text, the counts of currTeamName (shown with currTeamLogo) in two kinds, asia and dx.
 * Each kind is split into host, guest and all, and each of those into win, draw and lost, making
 * eighteen counts. Each kind also has a desc string. All 22 fields have getters and none has a
 * setter.
 */
package com.fennovik.android1.baselib.api.entity;

public class Trend {
    /**
     * Declaration order is mixed. To find a field, take the kind, then the scope, then the
     * outcome, as in dxGuestLost; the getters follow alphabetical order.
     */
    private String dxGuestLost;
    private String asiaGuestLost;
    /**
     * The All values are separate strings and are not computed from Host and Guest here. Code
     * needing a total reads them directly; summing host and guest would mean parsing two strings
     * first.
     */
    private String asiaAllLost;
    private String dxGuestWin;
    private String asiaAllWin;
    private String asiaAllDraw;
    private String currTeamLogo;
    private String dxAllLost;
    private String dxHostWin;
    private String dxGuestDraw;
    private String dxDesc;
    private String currTeamName;
    private String dxAllWin;
    private String asiaGuestWin;
    private String dxHostDraw;
    private String asiaHostLost;
    private String dxHostLost;
    private String asiaDesc;
    private String asiaHostDraw;
    private String asiaGuestDraw;
    private String asiaHostWin;
    private String dxAllDraw;

    public String getAsiaAllDraw() {
        return asiaAllDraw;
    }

    public String getAsiaAllLost() {
        return asiaAllLost;
    }

    public String getAsiaAllWin() {
        return asiaAllWin;
    }

    public String getAsiaDesc() {
        return asiaDesc;
    }

    public String getAsiaGuestDraw() {
        return asiaGuestDraw;
    }

    public String getAsiaGuestLost() {
        return asiaGuestLost;
    }

    public String getAsiaGuestWin() {
        return asiaGuestWin;
    }

    public String getAsiaHostDraw() {
        return asiaHostDraw;
    }

    public String getAsiaHostLost() {
        return asiaHostLost;
    }

    public String getAsiaHostWin() {
        return asiaHostWin;
    }

    public String getCurrTeamLogo() {
        return currTeamLogo;
    }

    public String getCurrTeamName() {
        return currTeamName;
    }

    public String getDxAllDraw() {
        return dxAllDraw;
    }

    public String getDxAllLost() {
        return dxAllLost;
    }

    public String getDxAllWin() {
        return dxAllWin;
    }

    public String getDxDesc() {
        return dxDesc;
    }

    public String getDxGuestDraw() {
        return dxGuestDraw;
    }

    public String getDxGuestLost() {
        return dxGuestLost;
    }

    public String getDxGuestWin() {
        return dxGuestWin;
    }

    public String getDxHostDraw() {
        return dxHostDraw;
    }

    public String getDxHostLost() {
        return dxHostLost;
    }

    public String getDxHostWin() {
        return dxHostWin;
    }
}
