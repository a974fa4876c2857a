package com.fennovik.android1.baselib.api.entity;

/**
 * Goals scored in a match by number of goals: the label (for example "2球") and how often each team's matches ended so, in percent.
 */
public class GoalInfo {
    private String goalNum;
    private String hostRate;
    private String guestRate;

    public String getGoalNum() {
        return goalNum;
    }

    public String getHostRate() {
        return hostRate;
    }

    public String getGuestRate() {
        return guestRate;
    }
}
