package com.fennovik.android1.baselib.data.live.data.itemdata;

/** A horn (loudspeaker) used by the user: its type, text and time. */
public class TheHornItem {
    private String type;
    private String content;
    private String createdDate;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
