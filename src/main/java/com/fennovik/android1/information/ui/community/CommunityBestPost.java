/*
 * A recommended topic entry parsed from JSON and shown as a multi-item row whose type comes from
 * itemViewType.
 */
package com.fennovik.android1.information.ui.community;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class CommunityBestPost implements MultiItemEntity {
    @SerializedName("content")
    public String content;
    @SerializedName("circleId")
    public String circleId;
    @SerializedName("circleName")
    public String circleName;
    @SerializedName("id")
    public int id;
    @SerializedName("sorted")
    public int sorted;
    /**
     * Defaults to 1 through the field initializer, which Gson keeps through the implicit
     * no-argument constructor unless the JSON supplies a value.
     */
    @SerializedName("itemViewType")
    private int itemViewType = 1;

    @Override
    public int getItemType() {
        return itemViewType;
    }
}
