/*
 * Carries one time entry for a list: a display value, a match time and a status, mapped from JSON
 * keys of the same names. getItemType always returns 3, so a multi-item adapter treats every
 * instance as one view type.
 */
package com.fennovik.android1.score.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class MatchTimeBean implements MultiItemEntity {

    @SerializedName("matchTime")
    public Long matchTime;
    @SerializedName("status")
    public int status;
    @SerializedName("value")
    public String value;

    /**
     * Arguments come in value, time, status order, which differs from the field order.
     */
    public MatchTimeBean(String val, Long time, int status) {
        this.value = val;
        this.matchTime = time;
        this.status = status;
    }

    public Long getMatchTime() {
        return matchTime;
    }

    public int getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }

    public void setMatchTime(Long matchTime) {
        this.matchTime = matchTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
