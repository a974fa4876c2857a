/*
 * Holds the five values a news-list request is built from. They are set only by the full
 * constructor and, with no setters, never change afterwards. The empty constructor leaves the
 * strings null and both ints at 0.
 */
package com.fennovik.android1.information.ui.home.bean;

/**
 * Which news a list loads: its tab, category, media type, sport and the last item's id.
 */
public class InfoListParam {
    private String tabId;
    private String categoryId;
    private int mediaType;
    private String targetId;
    private int sportType;

    public InfoListParam() {
    }

    public InfoListParam(String tabId, String categoryId, int mediaType, String targetId, int sportType) {
        this.tabId = tabId;
        this.categoryId = categoryId;
        this.mediaType = mediaType;
        this.targetId = targetId;
        this.sportType = sportType;
    }

    public String getTabId() {
        return tabId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getSportType() {
        return sportType;
    }
}
