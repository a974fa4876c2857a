/*
 * Area entry that Gson maps from JSON keys a, b and c. It serves both as list data and as a
 * multi-type row whose item type selects the layout.
 */
package com.fennovik.android1.user.ui.areacode;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class UserAreaCode implements MultiItemEntity {
    @SerializedName("b")
    private int areaCode;// 区号
    @SerializedName("c")
    private int itemType;// 0:字母栏， 1；城市名
    @SerializedName("a")
    private String name;// 城市名

    public int getAreaCode() {
        return areaCode;
    }

    public int getKind() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the same value as getKind; the multi-item adapter calls this to choose the row
     * layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
