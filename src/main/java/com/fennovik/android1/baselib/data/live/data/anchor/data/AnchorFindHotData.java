package com.fennovik.android1.baselib.data.live.data.anchor.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A row of the anchors' hot list; its item type picks how the row is bound. */
public class AnchorFindHotData implements MultiItemEntity {
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
