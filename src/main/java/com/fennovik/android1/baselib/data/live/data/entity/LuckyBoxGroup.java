/*
 * Groups lucky boxes, filled by Gson: the full list in boxes, the current and next box as separate
 * objects, and the counts enableCount and opentCount.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LuckyBoxGroup {
    @SerializedName("boxes")
    private List<LuckyBox> boxes;
    /**
     * Null when its key is absent; getCurrent and getNext offer no fallback.
     */
    @SerializedName("current")
    private LuckyBox current;
    @SerializedName("enableCount")
    private int enableCount;
    @SerializedName("next")
    private LuckyBox next;
    @SerializedName("opentCount")
    private int opentCount;

    public List<LuckyBox> getBoxes() {
        // A null field yields a new empty ArrayList on each call that is never stored, so items
        // added to it are lost; a non-null list is returned itself, and changes to it affect this
        // group.
        return boxes == null ? new ArrayList<>() : boxes;
    }

    public LuckyBox getCurrent() {
        return current;
    }

    public int getEnableCount() {
        return enableCount;
    }

    public LuckyBox getNext() {
        return next;
    }

    public int getOpentCount() {
        return opentCount;
    }


    public void setBoxes(List<LuckyBox> boxes) {
        this.boxes = boxes;
    }

    public void setCurrent(LuckyBox current) {
        this.current = current;
    }

    public void setEnableCount(int enableCount) {
        this.enableCount = enableCount;
    }

    public void setNext(LuckyBox next) {
        this.next = next;
    }

    public void setOpentCount(int opentCount) {
        this.opentCount = opentCount;
    }
}
