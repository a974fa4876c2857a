/*
 * Describes one item with host and guest team names and logos. It has a left and a right side,
 * each with an int money total and a float Ods value, plus status, type, id and game count. The
 * side totals, Ods values and game count have setters, so they can be updated in place, while the
 * names, logos, id, status and type stay as loaded.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

public class BtInfo {
    private String hostTeamName;
    private String gameCount;
    /**
     * The money totals are ints, unlike the float Ods values, so only whole amounts are stored.
     */
    private int totalRightMoney;
    private String guestTeamName;
    private String id;
    private String hostLogo;
    private int totalLeftMoney;
    private String guestLogo;
    private int status;
    private int type;
    private float rightOds;
    private float leftOds;

    public String getGameCount() {
        return gameCount;
    }

    public void setGameCount(String gameCount) {
        this.gameCount = gameCount;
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

    public float getLeftOds() {
        return leftOds;
    }

    public void setLeftOds(float leftOds) {
        this.leftOds = leftOds;
    }

    public float getRightOds() {
        return rightOds;
    }

    public void setRightOds(float rightOds) {
        this.rightOds = rightOds;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalLeftMoney() {
        return totalLeftMoney;
    }

    public void setTotalLeftMoney(int totalLeftMoney) {
        this.totalLeftMoney = totalLeftMoney;
    }

    public int getTotalRightMoney() {
        return totalRightMoney;
    }

    public void setTotalRightMoney(int totalRightMoney) {
        this.totalRightMoney = totalRightMoney;
    }

    public int getType() {
        return type;
    }
}
