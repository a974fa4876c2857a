/*
 * Holds one sub-tab's stat name and state from JSON; getters return fields as stored, and a
 * missing state reads 0.
 */
package com.fennovik.android1.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class MatchLibDataTab2 {

    @SerializedName("statName")
    private String statName;
    @SerializedName("state")
    private int state;

    public String getStatName() {
        return statName;
    }

    public int getState() {
        return state;
    }

    public void setStatName(String statName) {
        this.statName = statName;
    }

    public void setState(int state) {
        this.state = state;
    }
}
