/*
 * Holds the odds sent with a published match: win, draw and lose values, adH and the play type,
 * all as strings. Getters pass each through DefaultV.ofString, and setters store values unchecked.
 */
package com.fennovik.android1.material.model.entity;

import com.fennovik.android1.baselib.utils.DefaultV;

/**
 * 发布跟单资料Match Odd Model
 */

public class MaterialPublishReqMatchOdd {

    private String adH;
    private String playType;
    private String win;
    private String draw;
    private String lose;

    public String getDraw() {
        return DefaultV.ofString(draw);
    }

    /**
     * Named Hp but backed by the adH field, as in MaterialDetailOdd, which has the same fields
     * plus matchId and prophecyId.
     */
    public String getHp() {
        return DefaultV.ofString(adH);
    }

    public String getLose() {
        return DefaultV.ofString(lose);
    }

    public String getPlayType() {
        return DefaultV.ofString(playType);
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

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setWin(String win) {
        this.win = win;
    }
}
