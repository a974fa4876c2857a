package com.fennovik.android1.information.ui.profile.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a league table: a group header (item type 1) or a team (2).
 */
public class PointsBean implements MultiItemEntity {
    public int itemType;
    public int contentPos;
    public String groupName;
    public int rank;
    public String teamName;
    public int winNum;
    public int drawNum;
    public int loseNum;
    public int score;
    public boolean isNormal;

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getContentPos() {
        return contentPos;
    }
}
