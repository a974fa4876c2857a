/*
 * Holds one set of odds as strings: a win, draw and lose value, adH, a play type, and the ids of
 * the match and prophecy it belongs to. Every getter passes its field through DefaultV.ofString
 * instead of returning it raw. Each setter stores its argument unchanged, with no checking.
 */
package com.fennovik.android1.material.model.entity;

import com.fennovik.android1.baselib.utils.DefaultV;

/**
 * 赔率
 */

public class MaterialDetailOdd {

    private String adH;
    private String playType;
    private String win;
    private String draw;
    private String prophecyId;
    private String matchId;
    private String lose;

    public String getDraw() {
        return DefaultV.ofString(draw);
    }

    /**
     * The accessor pair is named Hp, but it reads and writes the adH field, so a search for one
     * name will not find the other.
     */
    public String getHp() {
        return DefaultV.ofString(adH);
    }

    public String getLose() {
        return DefaultV.ofString(lose);
    }

    public String getMatchId() {
        return DefaultV.ofString(matchId);
    }

    public String getPlayType() {
        return DefaultV.ofString(playType);
    }

    public String getProphecyId() {
        return DefaultV.ofString(prophecyId);
    }

    public String getWin() {
        return DefaultV.ofString(win);
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public void setHp(String adH) {
        this.adH = adH;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setProphecyId(String prophecyId) {
        this.prophecyId = prophecyId;
    }

    public void setWin(String win) {
        this.win = win;
    }
}
