/*
 * Carries what is needed to play one recorded video: the record id, play and cover addresses,
 * title, and the anchor and user it belongs to. Being Serializable, it can travel as an Intent
 * extra; callers fill it through the setters.
 */
package com.fennovik.android1.information.data;

import java.io.Serializable;

/**
 * What the replay screen plays: the record, its address and cover, and whose it is.
 */
public class LiveVideoParams implements Serializable {
    /**
     * anchorId and userId are stored separately; nothing here links or checks them against each
     * other.
     */
    private String anchorId;
    private String userId;
    private String recordId;
    private String playUrl;
    private String thumbUrl;
    private String title;
    /**
     * leagueId has a getter but no setter, so code that uses only the setters leaves it null.
     */
    private String leagueId;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLeagueId() {
        return leagueId;
    }
}
