/*
 * Read-only record of a team's standings figures, all kept as texts, with the current team's name
 * as the only settable field. A helper method shortens that name to four characters.
 */
package com.fennovik.android1.baselib.api.entity;

/**
 * A team's line of the league standings shown in the match analysis.
 */
public class LeaguePoint {
    private String teamId;
    private String leagueName;
    private String depart;
    private String teamRank;
    private String win;
    private String draw;
    private String lost;
    private String goal;
    private String lostGoal;
    /**
     * point, points and lostPoints are three separate texts, and nothing here computes one from
     * the others.
     */
    private String point;
    private String points;
    private String lostPoints;
    private String continuousStatus;
    private String currTeamName;

    public String getTeamId() {
        return teamId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getDepart() {
        return depart;
    }

    public String getTeamRank() {
        return teamRank;
    }

    public String getWin() {
        return win;
    }

    public String getDraw() {
        return draw;
    }

    public String getLost() {
        return lost;
    }

    public String getGoal() {
        return goal;
    }

    public String getLostGoal() {
        return lostGoal;
    }

    public String getPoint() {
        return point;
    }

    public String getPoints() {
        return points;
    }

    public String getLostPoints() {
        return lostPoints;
    }

    public String getContinuousStatus() {
        return continuousStatus;
    }

    public String getCurrTeamName() {
        return currTeamName;
    }

    public void setCurrTeamName(String currTeamName) {
        this.currTeamName = currTeamName;
    }

    /** The current team's name, at most four characters long. */
    public String getCurrTeamNameLen4() {
        // Null and names of up to four characters come back unchanged, while longer ones are cut
        // to their first four, so "Barcelona" gives "Barc". The length is counted in UTF-16 units.
        return currTeamName == null || currTeamName.length() <= 4 ? currTeamName : currTeamName.substring(0, 4);
    }
}
