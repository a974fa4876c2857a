/*
 * Carries two float host*Rate values and otherwise text: totals, per-game points, rates, a
 * continuousStatus string and three lists of per-match strings. It has getters but no setters.
 */
package com.fennovik.android1.baselib.api.entity;

import java.util.List;

/**
 * A team's recent form for the comparison page: goals, win / handicap / over-under rates, streak and the results one by one.
 */
public class TeamRecentRecordData {
    private float hostGoalsRate;
    private String totalGoals;
    private String pointsGetPerGame;
    private float hostLoseGoalsRate;
    private String totalLoseGoals;
    private String pointsLostPerGame;
    /**
     * This wRate is a String, unlike TeamIntegralRank's float wRate, so code moving a value
     * between the two must convert it.
     */
    private String wRate;
    private String asiaRate;
    private String asiaLostRate;
    private String dxRate;
    private String continuousStatus;
    /**
     * winList, asiaList and dxList hold one string per match and are null when absent. Nothing
     * here ties their lengths together, so index each list by its own size.
     */
    private List<String> winList;
    private List<String> asiaList;
    private List<String> dxList;

    public float getHostGoalsRate() {
        return hostGoalsRate;
    }

    public String getTotalGoals() {
        return totalGoals;
    }

    public String getPointsGetPerGame() {
        return pointsGetPerGame;
    }

    public float getHostLoseGoalsRate() {
        return hostLoseGoalsRate;
    }

    public String getTotalLoseGoals() {
        return totalLoseGoals;
    }

    public String getPointsLostPerGame() {
        return pointsLostPerGame;
    }

    public String getWRate() {
        return wRate;
    }

    public String getAsiaRate() {
        return asiaRate;
    }

    public String getAsiaLostRate() {
        return asiaLostRate;
    }

    public String getDxRate() {
        return dxRate;
    }

    public String getContinuousStatus() {
        return continuousStatus;
    }

    public List<String> getWinList() {
        return winList;
    }

    public List<String> getAsiaList() {
        return asiaList;
    }

    public List<String> getDxList() {
        return dxList;
    }
}
