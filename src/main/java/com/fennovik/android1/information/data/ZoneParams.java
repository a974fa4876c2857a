/*
 * Serializable parameter set for a user's zone: a user id, an index and a parent hash code. Each
 * setter returns this so calls can be chained, for example new
 * ZoneParams().setUserId(id).setIndex(2).
 */
package com.fennovik.android1.information.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZoneParams implements Serializable {

    @SerializedName("userId")
    protected String userId;

    @SerializedName("index")
    protected int index;

    /**
     * Plain int with no link here to any live object; it is only stored and returned.
     */
    @SerializedName("parentHashCode")
    protected int parentHashCode;

    public int getIndex() {
        return index;
    }

    public int getParentHashCode() {
        return parentHashCode;
    }

    public String getUserId() {
        return userId;
    }

    public ZoneParams setIndex(int index) {
        this.index = index;
        return this;
    }

    public ZoneParams setParentHashCode(int parentHashCode) {
        this.parentHashCode = parentHashCode;
        return this;
    }

    public ZoneParams setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Protected helper for subclasses that turns null into an empty string; nothing in this class
     * calls it.
     */
    protected String defaultValue(String text) {
        return text == null ? "" : text;
    }

}
