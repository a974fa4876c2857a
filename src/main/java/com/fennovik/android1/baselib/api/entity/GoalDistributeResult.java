package com.fennovik.android1.baselib.api.entity;

import java.util.List;

public class GoalDistributeResult {
    private String guestTeamTotalGoal;
    private String hostTeamTotalGoal;
    private String guestTeamGoalDistribute;
    private List<Integer> mostGoalPeriod;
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

    public List<Integer> getMostGoalPeriod() {
        return mostGoalPeriod;
    }
}
