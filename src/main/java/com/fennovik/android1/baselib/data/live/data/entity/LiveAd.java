/*
 * A room advertisement: its placement, text and background colours, its content, a target url and
 * a browseType string telling how the url is opened.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

public class LiveAd {
    private String position;
    private String ftColor;
    private String bgColor;
    private String url;
    private boolean hidden;
    private String browseType;
    private String content;

    public String getBgColor() {
        return bgColor;
    }

    public String getBrowseType() {
        return browseType;
    }

    public String getContent() {
        return content;
    }

    public String getFtColor() {
        return ftColor;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * hidden is the only writable field, so a shown ad can be marked hidden locally; it stays
     * false unless it was supplied or set.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }
}
