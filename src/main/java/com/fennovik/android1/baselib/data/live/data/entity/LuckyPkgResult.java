/*
 * Pairs a boolean isReceiver with a String qz; the constructor sets both, and the setters can
 * change them later.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class LuckyPkgResult {
    @SerializedName("isReceiver")
    private boolean isReceiver;
    @SerializedName("qz")
    private String qz;

    /**
     * Stores both values as given, including a null qz; with no no-argument constructor, Gson
     * creates instances without calling this one.
     */
    public LuckyPkgResult(boolean isReceiver, String qz) {
        this.isReceiver = isReceiver;
        this.qz = qz;
    }

    public String getQz() {
        return qz;
    }

    public boolean isReceiver() {
        return isReceiver;
    }

    public void setQz(String qz) {
        this.qz = qz;
    }

    public void setReceiver(boolean receiver) {
        isReceiver = receiver;
    }
}
