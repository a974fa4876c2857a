/*
 * Holds three integer values that Gson reads from the JSON keys listType, notGreenLive and
 * isShielded; listType is private and reached only through its accessors, while the other two are
 * also public fields that can be written directly.
 */
package com.fennovik.android1.score.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GreenLiveQueryBean implements Serializable {
    @SerializedName("listType")
    private int listType;
    @SerializedName("notGreenLive")
    public int notGreenLive;
    @SerializedName("isShielded")
    public int isShielded;

    public int getIsShielded() {
        return isShielded;
    }

    public int getListType() {
        return listType;
    }

    public int getNotGreenLive() {
        return notGreenLive;
    }

    public void setIsShielded(int isShielded) {
        this.isShielded = isShielded;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setNotGreenLive(int notGreenLive) {
        this.notGreenLive = notGreenLive;
    }
}
