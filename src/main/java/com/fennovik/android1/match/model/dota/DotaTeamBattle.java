/*
 * Holds one row of a team's battle table for a multi-type list: getItemType picks a hero row or a
 * title row layout, and itemColorIndex gives the row a colour index.
 */
package com.fennovik.android1.match.model.dota;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A hero row of a team's battle table, or a title row.
 */
public class DotaTeamBattle implements MultiItemEntity {

    private String ban;
    private int itemColorIndex;
    private String kda;
    private String logo;
    private String name;
    private String pick;
    private String title;
    private String wRate;

    public String getBan() {
        return ban;
    }

    public int getItemColorIndex() {
        return itemColorIndex;
    }

    public String getKda() {
        return kda;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPick() {
        return pick;
    }

    public String getTitle() {
        return title;
    }

    public String getWRate() {
        return wRate;
    }

    /**
     * Defaults to 0 until setItemType runs. It is the only field with a setter, so the rest keep
     * the values they were filled with.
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
