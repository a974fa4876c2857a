/*
 * Extends ZoneParams with the filters the material lists need: match id and time, sport type, the
 * anchor's user id and an int list type.
 */
package com.fennovik.android1.information.data;

/**
 * The material lists' arguments: whose materials, which match and sport, the list type.
 */
public class MaterialParams extends ZoneParams {
    private String matchId;
    /**
     * matchTime can be set but has no getter in this class.
     */
    private String matchTime;
    private String sportType;
    private String anchorUserId;
    private int type;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getSportType() {
        return sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    /**
     * The int form stores the decimal text, so setSportType(2) makes getSportType() return "2".
     * Both overloads write the same field, so the last call wins.
     */
    public void setSportType(int sportType) {
        this.sportType = String.valueOf(sportType);
    }

    public String getAnchorUserId() {
        return anchorUserId;
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
