/*
 * Holds one recommended live room for a live-detail screen as Gson parses it. Each field is filled
 * from the JSON key named in its @SerializedName. Absent keys leave the Strings and status null
 * and isGreenLive 0. The getters and setters read and write the fields directly with no
 * defaulting, so callers must handle null themselves.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class LiveDetailRecommendEntity {
    @SerializedName("anchorHot")
    private String anchorHot;
    @SerializedName("anchorId")
    private String anchorId;
    /**
     * isShow is kept as a String here, while LiveDetailRoomEntity types the same key as Integer;
     * Gson accepts a JSON number into a String field, so either form parses.
     */
    @SerializedName("isShow")
    private String isShow;
    @SerializedName("leagueId")
    private String leagueId;
    @SerializedName("liveHeadImage")
    private String liveHeadImage;
    @SerializedName("liveImage")
    private String liveImage;
    @SerializedName("liveTitle")
    private String liveTitle;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("screenShotUrl")
    private String screenShotUrl;
    /**
     * status is a boxed Integer, so it stays null when the key is missing; comparing it with an
     * int or unboxing it then throws NullPointerException.
     */
    @SerializedName("status")
    private Integer status;
    @SerializedName("videoType")
    private String videoType;

    /**
     * Public and without a getter or setter, so it is read and written directly; Gson fills it
     * from "isGreenLive" and leaves it 0 when the key is absent.
     */
    @SerializedName("isGreenLive")
    public int isGreenLive;

    public String getAnchorHot() {
        return anchorHot;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getLeagueId() {
        return leagueId;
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

    public String getScreenShotUrl() {
        return screenShotUrl;
    }

    public Integer getStatus() {
        return status;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLiveHeadImage(String liveHeadImage) {
        this.liveHeadImage = liveHeadImage;
    }

    public void setLiveImage(String liveImage) {
        this.liveImage = liveImage;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setScreenShotUrl(String screenShotUrl) {
        this.screenShotUrl = screenShotUrl;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
