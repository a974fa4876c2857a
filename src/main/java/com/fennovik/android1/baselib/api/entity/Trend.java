package com.fennovik.android1.baselib.api.entity;

public class Trend {
    private String asiaHostDraw;
    private String asiaGuestDraw;
    private String dxHostLost;
    private String dxAllLost;
    private String currTeamName;
    private String dxHostWin;
    private String asiaGuestLost;
    private String currTeamLogo;
    private String dxGuestDraw;
    private String asiaAllLost;
    private String dxAllWin;
    private String dxDesc;
    private String asiaAllDraw;
    private String dxAllDraw;
    private String asiaHostLost;
    private String asiaGuestWin;
    private String dxGuestWin;
    private String asiaDesc;
    private String asiaHostWin;
    private String dxHostDraw;
    private String dxGuestLost;
    private String asiaAllWin;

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
