package com.fennovik.android1.baselib.data.live.data.itemdata;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the hot matches grid: its type (1 recommends, 2 a section link, 3 a live room, 4 a
 * match), the columns it spans, the position of its section's first row, and its data.
 */
public class HotMatchDataItem implements MultiItemEntity {
    private final int basePos;
    private final int itemType;
    private final int spanSize;
    private final Object data;

    public HotMatchDataItem(int itemType, int spanSize, Object data) {
        this(0, itemType, spanSize, data);
    }

    public HotMatchDataItem(int basePos, int itemType, int spanSize, Object data) {
        this.basePos = basePos;
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getBasePos() {
        return basePos;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public Object getData() {
        return data;
    }
}
