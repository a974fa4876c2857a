package com.fennovik.android1.baselib.data.live.data.entity;

public class LiveDetailBasicEntity {
    private String liveType;

    public String getLiveType() {
        return liveType;
    }
}
