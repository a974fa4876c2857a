/*
 * Identifies one match chosen for publishing, with its id, sport id and the two team ranks, and is
 * Serializable. It can be built empty or from a match id and sport id. Every setter returns this
 * so calls chain, e.g. new MaterialPublishMatch().setMatchId(id).setSportId(sport).
 */
package com.fennovik.android1.material.model.entity;

import com.fennovik.android1.baselib.utils.DefaultV;

import java.io.Serializable;

/**
 * 发布资料
 */

public class MaterialPublishMatch implements Serializable {

    private String matchId;//比赛id
    private String guestTeamRank;//客队排名
    private String hostTeamRank;//主队排名
    private String sportId;//球的种类

    public MaterialPublishMatch() {
    }

    /**
     * The rank getters return their fields raw, so they are null unless a setter supplied them;
     * the id getters go through DefaultV.ofString instead.
     */
    public String getGuestTeamRank() {
        return guestTeamRank;
    }

    public String getHostTeamRank() {
        return hostTeamRank;
    }

    public String getMatchId() {
        return DefaultV.ofString(matchId);
    }

    public String getSportId() {
        return DefaultV.ofString(sportId);
    }

    public MaterialPublishMatch setGuestTeamRank(String guestTeamRank) {
        this.guestTeamRank = guestTeamRank;
        return this;
    }

    public MaterialPublishMatch setHostTeamRank(String hostTeamRank) {
        this.hostTeamRank = hostTeamRank;
        return this;
    }

    public MaterialPublishMatch setMatchId(String matchId) {
        this.matchId = matchId;
        return this;
    }

    public MaterialPublishMatch setSportId(String sportId) {
        this.sportId = sportId;
        return this;
    }

    public MaterialPublishMatch(String matchId, String sportId) {
        this.matchId = matchId;
        this.sportId = sportId;
    }
}
