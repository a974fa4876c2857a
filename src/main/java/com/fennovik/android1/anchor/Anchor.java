/*
 * Read-only holder of an anchor's id, nickname and head image URL; there are no setters, so values
 * come in without them.
 */
package com.fennovik.android1.anchor;

/** An anchor on a tournament's live card. */
public class Anchor {
    private String anchorId;
    private String nickname;
    private String headImageUrl;

    public String getAnchorId() {
        return anchorId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }
}
