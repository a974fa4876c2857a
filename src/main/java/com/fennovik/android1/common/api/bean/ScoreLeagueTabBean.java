/*
 * A league tab whose sport, tournament and display alias are all fixed at construction and have
 * only getters.
 */
package com.fennovik.android1.common.api.bean;

public class ScoreLeagueTabBean {
    private String tag;
    private String sportId;
    private String tournamentId;
    private String cnAlias;

    public ScoreLeagueTabBean(String sportId, String cnAlias, String tournamentId) {
        this.sportId = sportId;
        this.cnAlias = cnAlias;
        this.tournamentId = tournamentId;
    }

    public String getSportId() {
        return sportId;
    }

    /**
     * No code in this class assigns tag, so an instance made by the constructor returns null here.
     */
    public String getTag() {
        return tag;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public String getCnAlias() {
        return cnAlias;
    }
}
