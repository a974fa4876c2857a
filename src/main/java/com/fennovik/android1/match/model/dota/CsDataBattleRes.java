/*
 * Holds each team's past CS games twice, as a plain list and as a total list. Both kinds have
 * setters, so a caller can store a list derived from the plain one in the total slot and keep the
 * original untouched. The two pairs are independent: setting one list changes none of the others.
 */
package com.fennovik.android1.match.model.dota;

import java.util.List;

public class CsDataBattleRes {

    private List<CsDataBattle> awayBattleList;
    private List<CsDataBattle> hostBattleList;
    /**
     * The total lists have no source here. Each stays null until its setter is called.
     */
    private List<CsDataBattle> totalAwayBattleList;
    private List<CsDataBattle> totalHostBattleList;

    public List<CsDataBattle> getAwayBattleList() {
        return awayBattleList;
    }

    public List<CsDataBattle> getHostBattleList() {
        return hostBattleList;
    }

    public void setTotalAwayBattleList(List<CsDataBattle> totalAwayBattleList) {
        this.totalAwayBattleList = totalAwayBattleList;
    }

    public void setTotalHostBattleList(List<CsDataBattle> totalHostBattleList) {
        this.totalHostBattleList = totalHostBattleList;
    }


    public List<CsDataBattle> getTotalHostBattleList() {
        return totalHostBattleList;
    }

    public List<CsDataBattle> getTotalAwayBattleList() {
        return totalAwayBattleList;
    }

    /**
     * The plain lists can also be replaced, for example after filtering. That leaves the matching
     * total list as it was.
     */
    public void setHostBattleList(List<CsDataBattle> hostBattleList) {
        this.hostBattleList = hostBattleList;
    }

    public void setAwayBattleList(List<CsDataBattle> awayBattleList) {
        this.awayBattleList = awayBattleList;
    }
}
