/*
 * One match inside a material with the author's pick. Every field is a string, including scores
 * and matchTime. This differs from the long of MatchItemWholeBean, so parse before doing time or
 * score arithmetic.
 */
package com.fennovik.android1.material.model.entity;

import java.io.Serializable;

/**
 * A match of a material with the play and the result the author picked.
 */
public class MaterialDetailMatch implements Serializable {

    private String matchId;
    private String sportId;
    private String matchTime;
    private String leagueName;
    private String hostTeamName;
    private String guestTeamName;
    /**
     * The scores are strings, so compare them as numbers only after parsing.
     */
    private String hostScore;
    private String guestScore;
    /**
     * playType, ptResult, ods and hp are passed through as given; this class assigns them no
     * meaning.
     */
    private String playType;
    private String ptResult;
    private String ods;
    private String hp;

    public String getMatchId() {
        return matchId;
    }

    public String getSportId() {
        return sportId;
    }

    public String getMatchTime() {
        return matchTime;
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

    public String getHostScore() {
        return hostScore;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public String getPlayType() {
        return playType;
    }

    public String getPtResult() {
        return ptResult;
    }

    public String getOds() {
        return ods;
    }

    public String getHp() {
        return hp;
    }
}
