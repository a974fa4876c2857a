/*
 * Holds one row of a team's lineup table for a multi-type list. getItemType picks a hero row or a
 * title row layout, hostFlag marks the team the row belongs to, and itemColorIndex can be set per
 * row. The rates are strings as received.
 */
package com.fennovik.android1.match.model.lol;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One hero of a team's lineup in a MOBA game with its rates, or a team title row.
 */
public class DotaBattle implements MultiItemEntity {

    private String fiveKillRate;
    private String heroImg;
    private String heroName;
    private boolean hostFlag;
    private int itemColorIndex;
    private String oneBloodRate;
    private String oneTowerRate;
    private String tenKillRate;
    private String wRate;

    public String getFiveKillRate() {
        return fiveKillRate;
    }

    public String getHeroImg() {
        return heroImg;
    }

    public String getHeroName() {
        return heroName;
    }

    public boolean isHostFlag() {
        return hostFlag;
    }

    /**
     * Settable, so rows taken from the two teams' DotaBattleRes lists can be marked host or away
     * once merged.
     */
    public void setHostFlag(boolean hostFlag) {
        this.hostFlag = hostFlag;
    }

    public int getItemColorIndex() {
        return itemColorIndex;
    }

    public void setItemColorIndex(int itemColorIndex) {
        this.itemColorIndex = itemColorIndex;
    }

    public String getOneBloodRate() {
        return oneBloodRate;
    }

    public String getOneTowerRate() {
        return oneTowerRate;
    }

    public String getTenKillRate() {
        return tenKillRate;
    }

    public String getWRate() {
        return wRate;
    }

    /**
     * Defaults to 0 until setItemType runs, which gives every row the same layout.
     */
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
