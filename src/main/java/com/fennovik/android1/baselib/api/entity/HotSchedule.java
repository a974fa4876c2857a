package com.fennovik.android1.baselib.api.entity;

public class HotSchedule {
    private String name;
    private String id;
    private int unEditableFlag;
    private String sportId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSportId() {
        return sportId;
    }

    public int getUnEditableFlag() {
        return unEditableFlag;
    }
}
