package com.fennovik.android1.baselib.data.live.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zhihu.matisse.internal.entity.Item;

/**
 * One media cell of a post being written: a picked image (1001), a picked video (1002) or the add
 * button (1003). The type is also the item's view type.
 */
public class CommunityImageVideoItem implements MultiItemEntity {
    public long id;
    public String filePath;
    public long size;
    public long duration;
    public int type;
    /** The picked file as the album gave it. */
    public Item item;

    public CommunityImageVideoItem(long id, String filePath, long size, long duration, int type) {
        this.id = id;
        this.filePath = filePath;
        this.size = size;
        this.duration = duration;
        this.type = type;
    }

    public Item getItem() {
        return item;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
