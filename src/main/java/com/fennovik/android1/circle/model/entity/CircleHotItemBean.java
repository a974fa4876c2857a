/*
 * Circle summary filled by Gson from the server's JSON, which can also be used as a row in a
 * multi-type list. The row type comes from the itemViewType field. That field is filled from JSON
 * or by the setter, and is 0 when neither sets it.
 */
package com.fennovik.android1.circle.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CircleHotItemBean implements Serializable,MultiItemEntity {

    @SerializedName("id")
    public long id;
    @SerializedName("icon")
    public String icon;
    @SerializedName("circleName")
    public String circleName;
    @SerializedName("backgroundMap")
    public String backgroundMap;
    @SerializedName("circleBriefIntroduction")
    public String circleBriefIntroduction;

    @SerializedName("itemViewType")
    private int itemViewType;

    @Override
    public int getItemType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }
}
