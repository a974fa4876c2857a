package com.fennovik.android1.baselib.data.live.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.score.data.MatchIndex;

/**
 * One odds row of the in-room guessing list: its play name, its row type (0 handicap, 1 over/under,
 * 2 winner) and the latest odds of that play.
 */
public class DetailsIndexItem implements MultiItemEntity {
    public String playName;
    public MatchIndex data;
    private final int itemType;

    public DetailsIndexItem(String playName, int itemType) {
        this.playName = playName;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
