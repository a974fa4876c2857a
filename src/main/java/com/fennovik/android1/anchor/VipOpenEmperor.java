package com.fennovik.android1.anchor;

/** Push of the live rooms: a user opened the emperor membership (posted to the rooms as it came). */
public class VipOpenEmperor {
    private String anchorId;
    private String anchorName;
    private String userName;


    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getUserName() {
        return userName;
    }
}
