/*
 * Holds one saved score-list filter as public fields with a few accessors, and two constructors
 * that set it from the filter's choices.
 */
package com.fennovik.android1.baselib.data.match;

import java.util.ArrayList;

/**
 * A score list's filter as saved per sport and tab: all or a choice, which filter (id: 0 complete,
 * 9 hot, 6 jingcai...), its name, the day, the match state, the chosen option (tab) and league ids.
 */
public class MatchFilterConfig {
    public boolean isAll;
    public int saveType;
    /**
     * status and date start as empty strings, so a config made with the no-argument constructor
     * reads "" for them, while name, tabIdList and leagueIdList stay null until set.
     */
    public String status = "";
    public String date = "";
    public String name;
    public ArrayList<String> tabIdList;
    public int matchType;
    public int id;
    public ArrayList<String> leagueIdList;

    public MatchFilterConfig() {
    }

    /**
     * Sets only the shared fields; saveType and matchType stay 0 and leagueIdList stays null, and
     * a null status or date passed here replaces the empty default.
     */
    public MatchFilterConfig(boolean isAll, String status, String date, int id, String name, ArrayList<String> tabIdList) {
        this.isAll = isAll;
        this.status = status;
        this.date = date;
        this.id = id;
        this.name = name;
        this.tabIdList = tabIdList;
    }

    public MatchFilterConfig(boolean isAll, int saveType, String status, String date, String name, ArrayList<String> tabIdList,
                             int matchType, int id, ArrayList<String> leagueIdList) {
        // Runs the shorter constructor first so the shared fields are set in one place, then adds
        // the save type, match type and league ids on top.
        this(isAll, status, date, id, name, tabIdList);
        this.saveType = saveType;
        this.matchType = matchType;
        this.leagueIdList = leagueIdList;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<String> getTabIdList() {
        return tabIdList;
    }

    public ArrayList<String> getLeagueIdList() {
        return leagueIdList;
    }

    public void setLeagueIdList(ArrayList<String> leagueIdList) {
        this.leagueIdList = leagueIdList;
    }
}
