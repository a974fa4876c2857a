package com.fennovik.android1.baselib.data.live.data.entity;

/** The title of a hot group: its icon and name. */
public class TitleInfo {
    private int resId;
    private String name;

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }
}
