/*
 * Exposes a recorded video's title, start time, anchor name and avatar, duration, quality, view
 * and barrage counts, and cover image, through getters only.
 */
package com.fennovik.android1.baselib.data.live.data;

/** A recorded video of an anchor. */
public class LiveVideoBean {
    private String title;
    private String startTime;
    private String anchorNickName;
    private String anchorAvatar;
    /**
     * Duration and quality are kept as strings, so any formatting or parsing is left to whoever
     * reads this object.
     */
    private String videoDuration;
    private String videoQuality;
    /**
     * The counts are strings too, and are not converted to numbers here.
     */
    private String browseNum;
    private String barrageNum;
    private String coverPic;

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getAnchorNickName() {
        return anchorNickName;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getVideoQuality() {
        return videoQuality;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public String getBarrageNum() {
        return barrageNum;
    }

    public String getCoverPic() {
        return coverPic;
    }
}
