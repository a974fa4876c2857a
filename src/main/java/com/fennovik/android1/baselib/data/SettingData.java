package com.fennovik.android1.baselib.data;

public class SettingData {
    private String eventType;
    private String isSelect;

    public String getEventType() {
        return eventType;
    }

    public String getIsSelect() {
        return isSelect;
    }
}
