/*
 * Field values are text except wRate and the host*Rate fields, which are floats. No setters exist,
 * so once the fields are filled callers only read them. Rank and score come first, then the win,
 * draw and lose counts, then five statistics.
 */
package com.fennovik.android1.baselib.api.entity;

/**
 * A team's league record for the comparison page: rank, points, results, goals and their shares against the other team.
 */
public class TeamIntegralRank {
    private String rank;
    private String score;
    /**
     * A float, so an unfilled value reads 0.0, whereas the String fields read null.
     */
    private float hostScoreRate;
    private float wRate;
    /**
     * winNum, drawNum and loseNum are strings, so a caller summing them must parse each one and
     * handle null.
     */
    private String winNum;
    private String drawNum;
    private String loseNum;
    /**
     * From here on, each statistic comes as a triple: a float host*Rate, a total string and an avg
     * string. The order is goals, lost goals, penalties, goal kicks and shots on goal.
     */
    private float hostGoalsRate;
    private String totalGoals;
    private String avgGoals;
    private float hostLoseGoalsRate;
    private String loseGoals;
    private String avgLoseGoals;
    private float hostPenaltiesRate;
    private String penalties;
    private String avgPenalties;
    private float hostGoalKicksRate;
    private String goalKicks;
    private String avgGoalKicks;
    private float hostShotsOnGoalRate;
    private String shotsOnGoal;
    private String avgShotsOnGoal;

    public String getRank() {
        return rank;
    }

    public String getScore() {
        return score;
    }

    public float getHostScoreRate() {
        return hostScoreRate;
    }

    public float getWRate() {
        return wRate;
    }

    public String getWinNum() {
        return winNum;
    }

    public String getDrawNum() {
        return drawNum;
    }

    public String getLoseNum() {
        return loseNum;
    }

    public float getHostGoalsRate() {
        return hostGoalsRate;
    }

    public String getTotalGoals() {
        return totalGoals;
    }

    public String getAvgGoals() {
        return avgGoals;
    }

    public float getHostLoseGoalsRate() {
        return hostLoseGoalsRate;
    }

    public String getLoseGoals() {
        return loseGoals;
    }

    public String getAvgLoseGoals() {
        return avgLoseGoals;
    }

    public float getHostPenaltiesRate() {
        return hostPenaltiesRate;
    }

    public String getPenalties() {
        return penalties;
    }

    public String getAvgPenalties() {
        return avgPenalties;
    }

    public float getHostGoalKicksRate() {
        return hostGoalKicksRate;
    }

    public String getGoalKicks() {
        return goalKicks;
    }

    public String getAvgGoalKicks() {
        return avgGoalKicks;
    }

    public float getHostShotsOnGoalRate() {
        return hostShotsOnGoalRate;
    }

    public String getShotsOnGoal() {
        return shotsOnGoal;
    }

    public String getAvgShotsOnGoal() {
        return avgShotsOnGoal;
    }
}
