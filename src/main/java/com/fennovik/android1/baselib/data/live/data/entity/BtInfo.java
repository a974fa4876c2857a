package com.fennovik.android1.baselib.data.live.data.entity;

public class BtInfo {
    private String hostTeamName;
    private String guestTeamName;
    private String totalRightMoney;
    private String hostLogo;
    private String guestLogo;
    private String type;
    private String totalLeftMoney;
    private String rightOds;
    private String status;
    private String leftOds;
    private String id;
    private String gameCount;

    public String getGameCount() {
        return gameCount;
    }

    public String getGuestLogo() {
        return guestLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getId() {
        return id;
    }

    public String getLeftOds() {
        return leftOds;
    }

    public String getRightOds() {
        return rightOds;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalLeftMoney() {
        return totalLeftMoney;
    }

    public String getTotalRightMoney() {
        return totalRightMoney;
    }

    public String getType() {
        return type;
    }
}
