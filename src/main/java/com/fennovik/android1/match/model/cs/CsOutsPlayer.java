/*
 * Serves as a row of a CS game's player table. The per-player stats are kept as text and only have
 * getters. colorIndex, hostFlag, title and itemType have setters, so these are the fields that the
 * code building the table fills in. A title row can be a bare instance with only its title and
 * item type set.
 */
package com.fennovik.android1.match.model.cs;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a CS game's player table: a player's stats, or a team title row (item type TITLE).
 */
public class CsOutsPlayer implements MultiItemEntity {

    private String adr;
    private String assists;
    private String assistsFlash;
    /**
     * Set from outside through setColorIndex, with no getter here. It defaults to 0.
     */
    private int colorIndex;
    private String deaths;
    private String fkDiff;
    private String headshot;
    /**
     * Records whether the row belongs to the host team. It has only a setter and defaults to
     * false.
     */
    private boolean hostFlag;
    private String kast;
    private String kdDiff;
    private String kills;
    private String playerCnName;
    private String playerPicUrl;
    /**
     * Stats such as the rating, ADR and KAST arrive and stay as strings, so any number formatting
     * is whatever the source supplied.
     */
    private String rating20;
    private String title;

    public String getAdr() {
        return adr;
    }

    public String getAssists() {
        return assists;
    }

    public String getAssistsFlash() {
        return assistsFlash;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public String getDeaths() {
        return deaths;
    }

    public String getFkDiff() {
        return fkDiff;
    }

    public String getHeadshot() {
        return headshot;
    }

    public void setHostFlag(boolean hostFlag) {
        this.hostFlag = hostFlag;
    }

    public String getKast() {
        return kast;
    }

    public String getKdDiff() {
        return kdDiff;
    }

    public String getKills() {
        return kills;
    }

    public String getPlayerCnName() {
        return playerCnName;
    }

    public String getPlayerPicUrl() {
        return playerPicUrl;
    }

    public String getRating20() {
        return rating20;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declared below the getters but read through getItemType by the adapter. It is 0 until
     * setItemType is called.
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
