package com.fennovik.android1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ScoreData implements MultiItemEntity {
    public String groupName;
    private List<Promotion> promotions;
    private int indexType;
    /** The group's teams, in table order. */
    private List<FootBallRankBean.ListDTO.StatDTO> statList;

    public ScoreData() {
    }

    /** A group's header row of the standings list (indexType 1). */
    public ScoreData(String groupName, int indexType) {
        this.groupName = groupName;
        this.indexType = indexType;
    }

    public int getIndexType() {
        return indexType;
    }

    /** 1: the group's header row, 2: its table. */
    @Override
    public int getItemType() {
        return indexType;
    }

    public List<FootBallRankBean.ListDTO.StatDTO> getStatList() {
        return statList;
    }

    public void setIndexType(int indexType) {
        this.indexType = indexType;
    }

    public List<Promotion> getPromotions() {
        return promotions;
    }
}
