/*
 * Collects a team's stat tables as lists, one list per topic, next to an average block. Every
 * topic but corner uses TeamDataBase rows; corner uses TeamDataCorner.
 */
package com.fennovik.android1.baselib.api.data;

import java.util.List;

/** A team's football stats for a season: average block and the tables (each three records: total, home, away). */
public class TeamData {
    /**
     * Its type declares no members, so this block holds no values.
     */
    private TeamDataAvgStat avgStat;
    /**
     * Every list is null until its setter runs; setters store the list passed in and getters hand
     * back that same list.
     */
    private List<TeamDataBase> asiaOdd;
    private List<TeamDataBase> dxOdd;
    private List<TeamDataBase> goal;
    private List<TeamDataBase> goalTime;
    private List<TeamDataBase> loseTime;
    /**
     * The one list of a different row type, so code that loops over the topics has to handle it
     * apart.
     */
    private List<TeamDataCorner> corner;
    private List<TeamDataBase> halfFull;

    public TeamDataAvgStat getAvgStat() {
        return avgStat;
    }

    public void setAvgStat(TeamDataAvgStat avgStat) {
        this.avgStat = avgStat;
    }

    public List<TeamDataBase> getAsiaOdd() {
        return asiaOdd;
    }

    public void setAsiaOdd(List<TeamDataBase> asiaOdd) {
        this.asiaOdd = asiaOdd;
    }

    public List<TeamDataBase> getDxOdd() {
        return dxOdd;
    }

    public void setDxOdd(List<TeamDataBase> dxOdd) {
        this.dxOdd = dxOdd;
    }

    public List<TeamDataBase> getGoal() {
        return goal;
    }

    public void setGoal(List<TeamDataBase> goal) {
        this.goal = goal;
    }

    public List<TeamDataBase> getGoalTime() {
        return goalTime;
    }

    public void setGoalTime(List<TeamDataBase> goalTime) {
        this.goalTime = goalTime;
    }

    public List<TeamDataBase> getLoseTime() {
        return loseTime;
    }

    public void setLoseTime(List<TeamDataBase> loseTime) {
        this.loseTime = loseTime;
    }

    public List<TeamDataCorner> getCorner() {
        return corner;
    }

    public void setCorner(List<TeamDataCorner> corner) {
        this.corner = corner;
    }

    public List<TeamDataBase> getHalfFull() {
        return halfFull;
    }

    public void setHalfFull(List<TeamDataBase> halfFull) {
        this.halfFull = halfFull;
    }
}
