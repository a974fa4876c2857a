package com.fennovik.android1.common.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A group of the live home's head list; groups are shown by ascending level.
 */
public abstract class LevelComparable implements MultiItemEntity {
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
