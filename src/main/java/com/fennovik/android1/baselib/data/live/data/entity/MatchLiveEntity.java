/*
 * Read-only room card data: anchor id, nickname, title, cover and head images, and a view count.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

/** A live room showing a hot match. */
public class MatchLiveEntity {
    private String anchorId;
    private String nickname;
    private String liveTitle;
    private String liveImage;
    private String liveHeadImage;
    /**
     * A string, so sorting or summing counts requires parsing first; as text, "900" sorts after
     * "1000".
     */
    private String scanCount;

    public String getAnchorId() {
        return anchorId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getLiveImage() {
        return liveImage;
    }

    public String getLiveHeadImage() {
        return liveHeadImage;
    }

    public String getScanCount() {
        return scanCount;
    }
}
