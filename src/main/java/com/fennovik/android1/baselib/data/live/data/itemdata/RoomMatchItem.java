package com.fennovik.android1.baselib.data.live.data.itemdata;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.data.live.data.entity.HotMatchEntity;

/** A match row of a sport's match list: its type, the columns it spans and the match. */
public class RoomMatchItem implements MultiItemEntity {
    private final int itemType;
    private final int spanSize;
    private final HotMatchEntity data;

    public RoomMatchItem(int itemType, int spanSize, HotMatchEntity data) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public HotMatchEntity getData() {
        return data;
    }
}
