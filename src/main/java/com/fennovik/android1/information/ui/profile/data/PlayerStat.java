/*
 * Describes one row of a club's squad list; PlayerVM requests a list of these for a team and
 * season. getItemType lets a multi-item adapter pick the row layout. The rest of the fields
 * describe the row itself.
 */
package com.fennovik.android1.information.ui.profile.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a club's squad: a position header (item type 2), a player (3) or the coach (1).
 */
public class PlayerStat implements MultiItemEntity {
    private int itemType;
    private int posSection;
    private int contentPos;
    private String name;
    private String picUrl;
    private String shirtNumber;
    private String position;
    /**
     * playerIn, goal and assist are strings, not counts, and are passed on exactly as the server
     * sends them.
     */
    private String playerIn;
    private String goal;
    private String assist;

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getPosSection() {
        return posSection;
    }

    public int getContentPos() {
        return contentPos;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public String getPosition() {
        return position;
    }

    public String getPlayerIn() {
        return playerIn;
    }

    public String getGoal() {
        return goal;
    }

    public String getAssist() {
        return assist;
    }
}
