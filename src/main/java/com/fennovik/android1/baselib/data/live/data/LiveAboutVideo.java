/*
 * A read-only view of a related live entry: anchor id, nickname, title, head and cover image URLs,
 * and a hot value, all held as strings.
 */
package com.fennovik.android1.baselib.data.live.data;

public class LiveAboutVideo {
    private String nickname;
    private String liveTitle;
    /**
     * A string rather than a boolean, so callers compare its text instead of testing it directly.
     */
    private String isHide;
    private String liveHeadImage;
    private String anchorId;
    private String liveImage;
    private String anchorHot;

    public String getAnchorHot() {
        return anchorHot;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getIsHide() {
        return isHide;
    }

    public String getLiveHeadImage() {
        return liveHeadImage;
    }

    public String getLiveImage() {
        return liveImage;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getNickname() {
        return nickname;
    }
}
