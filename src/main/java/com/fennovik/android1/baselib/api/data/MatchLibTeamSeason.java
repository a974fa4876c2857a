/*
 * One year's entry with league names and season ids, each held as a single string despite the
 * Array in the names; this class does not split them. defaultActive reads false unless set.
 */
package com.fennovik.android1.baselib.api.data;

public class MatchLibTeamSeason {
    private String year;
    private String leagueNameArray;
    private boolean defaultActive;
    private String seasonIdArray;

    public boolean isDefaultActive() {
        return defaultActive;
    }

    public String getLeagueNameArray() {
        return leagueNameArray;
    }

    public String getSeasonIdArray() {
        return seasonIdArray;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
