package com.fennovik.android1.micro_video.bean;

/**
 * A list's total posted over LiveEventBus to the zone page that shows it in a tab title: count is
 * the total, type the tab (its index in the personal zones, 1..3 in the micro-video zone).
 */
public class Count {

    private int count;
    private int type;

    public Count(int count, int type) {
        this.count = count;
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
