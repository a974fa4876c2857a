/*
 * Pairs an event type with its selection state, both strings, fixed by the constructor and never
 * changed.
 */
package com.fennovik.android1.baselib.data;

public class SettingData {
    private String isSelect;
    private String eventType;

    /**
     * Takes eventType first, then isSelect.
     */
    public SettingData(String eventType, String isSelect) {
        this.eventType = eventType;
        this.isSelect = isSelect;
    }

    public String getEventType() {
        return eventType;
    }

    public String getIsSelect() {
        return isSelect;
    }
}
