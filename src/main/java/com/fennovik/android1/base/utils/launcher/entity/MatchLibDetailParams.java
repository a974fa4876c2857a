/*
 * Holds the sport type, league id, season id and tab index handed to the match library detail
 * screen. It implements Serializable so it can travel as a route extra, and Gson names map three
 * of its fields to JSON keys.
 */
package com.fennovik.android1.base.utils.launcher.entity;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.utils.DefaultV;

import java.io.Serializable;

public class MatchLibDetailParams implements Serializable {

    @SerializedName(value = "sportType")
    private int sportType;

    @SerializedName(value = "leagueId")
    private String leagueId;

    @SerializedName(value = "seasonId")
    private String seasonId;

    /**
     * Not set by the constructor and carries no JSON name, so it stays 0 until setTabIndex is
     * called.
     */
    private int tabIndex;

    public MatchLibDetailParams(int sportType, String leagueId, String seasonId) {
        this.sportType = sportType;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
    }

    // ==== getter / setter ============
    public String getLeagueId() {
        // Both id getters pass the stored value through DefaultV.nonNull rather than returning the
        // field directly.
        return DefaultV.nonNull(leagueId);
    }

    public String getSeasonId() {
        return DefaultV.nonNull(seasonId);
    }

    public int getSportType() {
        return sportType;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
