package com.fennovik.android1.baselib.api.entity;

import java.util.List;

public class GoalDistributeResult {
    private List<Integer> mostGoalPeriod;
    private String guestTeamGoalDistribute;
    private String hostTeamGoalDistribute;
    private String guestTeamTotalGoal;
    private String hostTeamTotalGoal;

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

    public List<Integer> getMostGoalPeriod() {
        return mostGoalPeriod;
    }
}
