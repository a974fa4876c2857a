package com.fennovik.android1.baselib.api.entity;

public class HotSchedule {
    private String name;
    private String id;
    private String sportId;
    private int unEditableFlag;
    /** The fifth value of the fixed "all hot" entry HotScheduleFilter puts first; nothing reads it yet. */
    private int showFlag;

    public HotSchedule() {
    }

    public HotSchedule(String id, String name, int sportId, int unEditableFlag, int showFlag) {
        this.id = id;
        this.name = name;
        this.sportId = String.valueOf(sportId);
        this.unEditableFlag = unEditableFlag;
        this.showFlag = showFlag;
    }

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
