package com.fennovik.android1.information.data;

/**
 * The anchor zone's arguments: whose dynamics to list and where the page was opened from.
 */
public class AnchorZoneParams extends ZoneParams {
    protected String anchorId;
    protected String from;

    public String getAnchorId() {
        return anchorId;
    }

    public AnchorZoneParams setAnchorId(String anchorId) {
        this.anchorId = anchorId;
        return this;
    }

    public String getFrom() {
        return from;
    }
}
