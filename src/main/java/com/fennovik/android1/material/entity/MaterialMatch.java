/*
 * Holds one match's id, time, sport, league, and both teams' names and ranks. Only dateHint can be
 * changed through this class; the other fields have getters alone.
 */
package com.fennovik.android1.material.entity;

import java.io.Serializable;

/**
 * A match an author can publish a material on, in the match selection list; dateHint is filled
 * in by MaterialFootballSelectVM.fixData.
 */
public class MaterialMatch implements Serializable {

    private String matchId;
    /**
     * matchTime is the only numeric field. The ranks and sportType are held as strings, so callers
     * compare or parse them themselves.
     */
    private long matchTime;
    private String sportType;
    private String leagueName;
    private String hostTeamName;
    private String guestTeamName;
    private String hostTeamRank;
    private String guestTeamRank;
    private String dateHint;

    public String getMatchId() {
        return matchId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getSportType() {
        return sportType;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getHostTeamRank() {
        return hostTeamRank;
    }

    public String getGuestTeamRank() {
        return guestTeamRank;
    }

    public String getDateHint() {
        return dateHint;
    }

    public void setDateHint(String dateHint) {
        this.dateHint = dateHint;
    }
}
