package com.fennovik.android1.baselib.api.entity;

public class GoalDistributeResult {
    private String mostGoalPeriod;
    private String guestTeamGoalDistribute;
    private String guestTeamTotalGoal;
    private String hostTeamTotalGoal;
    private String hostTeamGoalDistribute;

    public String getGuestTeamGoalDistribute() {
        return guestTeamGoalDistribute;
    }

    public String getGuestTeamTotalGoal() {
        return guestTeamTotalGoal;
    }

    public String getHostTeamGoalDistribute() {
        return hostTeamGoalDistribute;
    }

    public String getHostTeamTotalGoal() {
        return hostTeamTotalGoal;
    }

    public String getMostGoalPeriod() {
        return mostGoalPeriod;
    }
}
