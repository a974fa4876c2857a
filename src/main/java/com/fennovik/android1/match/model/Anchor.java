package com.fennovik.android1.match.model;

/**
 * An anchor streaming a match: cover image, name and room title.
 */
public class Anchor {
    private String anchorImg;
    private String anchorname;
    private String liveTitle;

    public String getAnchorImg() {
        return anchorImg;
    }

    public String getAnchorname() {
        return anchorname;
    }

    public String getLiveTitle() {
        return liveTitle;
    }
}
