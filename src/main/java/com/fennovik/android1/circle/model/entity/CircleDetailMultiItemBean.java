/*
 * Empty multi-item list entity that always reports item type 0 to an adapter.
 */
package com.fennovik.android1.circle.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CircleDetailMultiItemBean implements MultiItemEntity{

    @Override
    public int getItemType() {
        return 0;
    }
}
