package com.fennovik.android1.score.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A group header row of a score list (view type 0), e.g. "即将开赛 (3)".
 */
public class MatchScoreRootBean implements MultiItemEntity {
    public String value;
    public int type;

    public MatchScoreRootBean(String value) {
        this.value = value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
