/*
 * Carries a league's id, name, sport type, subtype and eSports flag, readable only through
 * getters. It is Serializable but declares no serialVersionUID, so the JVM derives one from the
 * class shape.
 */
package com.fennovik.android1.baselib.api.data;

import java.io.Serializable;

public class WorldCupBean implements Serializable {
    private int subType;
    private int leagueId;
    private boolean eSports;
    private String leagueName;
    private int sportType;

    public boolean isESports() {
        return eSports;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public int getSportType() {
        return sportType;
    }

    public int getSubType() {
        return subType;
    }
}
