/*
 * Holds one row of the rights list, with a name and a multi-item type that picks a title or a
 * description layout.
 */
package com.fennovik.android1.user.ui.member.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MemberRightsBean implements Serializable, MultiItemEntity {
    /**
     * MemberRightsAdapter maps 1 to the title layout and 2 to the description layout.
     */
    private int itemType;
    private String name;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
