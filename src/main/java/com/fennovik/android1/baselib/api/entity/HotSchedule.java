package com.fennovik.android1.baselib.api.entity;

public class HotSchedule {
    private String name;
    private String id;
    private String sportId;
    private int unEditableFlag;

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
