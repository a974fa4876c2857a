/*
 * Groups records under one date string mapped from JSON. Its getters never return null: a missing
 * date gives "" and a missing list gives a fresh empty list.
 */
package com.fennovik.android1.anchor;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AnchorRecordGroup {

    @SerializedName("date")
    private String date;

    @SerializedName("list")
    private List<AnchorRecordBean> list;

    public String getDate() {
        return deafaultValue(date);
    }

    /**
     * The empty list is new on each call and is not stored, so adding to it leaves the group
     * unchanged.
     */
    public List<AnchorRecordBean> getList() {
        if (list == null) {
            return new ArrayList<>();
        }

        return list;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setList(List<AnchorRecordBean> list) {
        this.list = list;
    }

    private String deafaultValue(String v){
        if (v == null){
            return "";
        }
        return v;
    }
}
