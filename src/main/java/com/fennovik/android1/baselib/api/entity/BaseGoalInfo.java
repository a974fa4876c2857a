/*
 * Carries a goal summary for the host and guest sides: totals scored and conceded as texts and a
 * list of GoalInfo rows, all read-only through getters.
 */
package com.fennovik.android1.baselib.api.entity;

import java.util.List;

public class BaseGoalInfo {
    private String hostScoreTotal;
    private String guestScoreTotal;
    private String hostLostScoreTotal;
    private String guestLostScoreTotal;
    /**
     * Null when never filled, and the getter hands back this same list without copying it.
     */
    private List<GoalInfo> goalStatRateVOS;

    public List<GoalInfo> getGoalStatRateVOS() {
        return goalStatRateVOS;
    }

    public String getGuestLostScoreTotal() {
        return guestLostScoreTotal;
    }

    public String getGuestScoreTotal() {
        return guestScoreTotal;
    }

    public String getHostLostScoreTotal() {
        return hostLostScoreTotal;
    }

    public String getHostScoreTotal() {
        return hostScoreTotal;
    }
}
