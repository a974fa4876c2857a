/*
 * Describes one season by id, name and tab label, all as text. The setters let a caller build
 * seasons directly as well as read them.
 */
package com.fennovik.android1.baselib.api.data;

public class MatchLibSeason {
    private String seasonId;
    private String seasonName;
    private String tabName;

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
