/*
 * A Gson-mapped chat room entry that doubles as a multi-type list item: getItemType reports
 * itemViewType, which stays 0 unless setItemViewType changes it. contextUUID and randomId carry no
 * SerializedName and are managed through their own methods.
 */
package com.fennovik.android1.material.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

public class TopicChatConversation implements MultiItemEntity, Serializable {
    @SerializedName("categoryId")
    public int categoryId;
    private String contextUUID;
    @SerializedName("cover")
    public String cover;
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("notice")
    public String notice;
    @SerializedName("onlineCount")
    public int onlineCount;
    private long randomId;
    @SerializedName("sort")
    public int sort;
    @SerializedName("sorted")
    public int sorted;
    @SerializedName("status")
    public String status;
    @SerializedName("tags")
    public String tags;
    @SerializedName("userHeadImgUrls")
    public List<String> userHeadImgUrls;
    @SerializedName("itemViewType")
    private int itemViewType = 0;

    public String getContextUUID() {
        return this.contextUUID;
    }

    public int getItemType() {
        return this.itemViewType;
    }

    /**
     * Always returns an empty string; the id field is not consulted.
     */
    public String getRoomId() {
        return "";
    }

    /**
     * Picks the id lazily, once per instance: 0 marks it unset, and nextInt(899999) + 100000
     * yields 100000 to 999998, never 0, so every later call returns the same value.
     */
    public long getRandomUserId() {
        if (this.randomId == 0) {
            this.randomId = new Random().nextInt(899999) + 100000;
        }
        return this.randomId;
    }

    public boolean isFromFloatWindow() {
        return false;
    }

    public void setContextUUID(String contextUUID) {
        this.contextUUID = contextUUID;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }
}
