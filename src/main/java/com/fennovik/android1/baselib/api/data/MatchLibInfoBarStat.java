/*
 * Groups seven lists of name, desc and value items, one list per stat category such as goals,
 * corners and wins. It has getters only, so any list the source omits stays null, and a reader
 * must check for null before iterating.
 */
package com.fennovik.android1.baselib.api.data;

import java.util.List;

public class MatchLibInfoBarStat {
    /**
     * Each list keeps the order it was filled in; nothing here sorts or checks the lists.
     */
    private List<MatchLibInfoBarStatItem> quarter;
    private List<MatchLibInfoBarStatItem> gap;
    private List<MatchLibInfoBarStatItem> goal;
    private List<MatchLibInfoBarStatItem> corner;
    private List<MatchLibInfoBarStatItem> goalTime;
    private List<MatchLibInfoBarStatItem> win;
    private List<MatchLibInfoBarStatItem> hotPoint;

    public List<MatchLibInfoBarStatItem> getCorner() {
        return corner;
    }

    public List<MatchLibInfoBarStatItem> getGap() {
        return gap;
    }

    public List<MatchLibInfoBarStatItem> getGoal() {
        return goal;
    }

    public List<MatchLibInfoBarStatItem> getGoalTime() {
        return goalTime;
    }

    public List<MatchLibInfoBarStatItem> getHotPoint() {
        return hotPoint;
    }

    public List<MatchLibInfoBarStatItem> getQuarter() {
        return quarter;
    }

    public List<MatchLibInfoBarStatItem> getWin() {
        return win;
    }
}
