/*
 * The odds a prophecy was made on: win, draw and lose strings for one playType, plus hp, all
 * read-only.
 */
package com.fennovik.android1.material.model.entity;

import java.io.Serializable;

/**
 * The odds a prophecy was made on.
 */
public class ProphecyOdsVOBean implements Serializable {

    private String playType;
    private String win;
    private String draw;
    private String lose;
    private String hp;

    public String getPlayType() {
        return playType;
    }

    public String getWin() {
        return win;
    }

    public String getDraw() {
        return draw;
    }

    public String getLose() {
        return lose;
    }

    public String getHp() {
        return hp;
    }
}
