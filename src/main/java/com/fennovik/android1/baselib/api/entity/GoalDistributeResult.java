package com.fennovik.android1.baselib.api.entity;

import java.util.List;

/**
 * Goals of both teams by quarter hour of the match, and the quarter hours in which most goals fall.
 */
public class GoalDistributeResult {
    private String guestTeamTotalGoal;
    private String hostTeamTotalGoal;
    private Distribute guestTeamGoalDistribute;
    private List<Integer> mostGoalPeriod;
    private Distribute hostTeamGoalDistribute;

    public Distribute getGuestTeamGoalDistribute() {
        return guestTeamGoalDistribute;
    }

    public String getGuestTeamTotalGoal() {
        return guestTeamTotalGoal;
    }

    public Distribute getHostTeamGoalDistribute() {
        return hostTeamGoalDistribute;
    }

    public String getHostTeamTotalGoal() {
        return hostTeamTotalGoal;
    }

    public List<Integer> getMostGoalPeriod() {
        return mostGoalPeriod;
    }

    /** A team's goals in each quarter hour (0'-15' first) and the quarter hour with the most. */
    public static class Distribute {
        private List<Integer> goals;
        private int maxPart;

        public int getMaxPart() {
            return maxPart;
        }

        /** The goals of each quarter hour as texts. */
        public String[] toArray() {
            String[] texts = new String[goals == null ? 0 : goals.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = String.valueOf(goals.get(i));
            }
            return texts;
        }
    }
}
