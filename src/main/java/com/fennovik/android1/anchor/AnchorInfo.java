/*
 * Gson-mapped description of one anchor's live room, filled from the JSON keys named in each
 * SerializedName. Most String getters go through defaultValue, so they return "" instead of null.
 * animUrl, leagueId, playAddr, screenShotUrl and mark are returned raw and may be null.
 * getIsEnvelope and getIsGsing use DefaultV.orEmpty instead, the two int fields read 0 when their
 * keys are absent, and setters store values unchanged.
 */
package com.fennovik.android1.anchor;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.utils.DefaultV;

/**
 * Has only the implicit no-argument constructor, so every field starts null or 0 until Gson or a
 * setter fills it.
 */
public class AnchorInfo {


    @SerializedName("id")
    private String id;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    @SerializedName("browseNum")
    private String browseNum;
    @SerializedName("isEnvelope")
    private String isEnvelope;
    /**
     * Read and written through getIsGsing and setIsGsing; those accessor names differ from the
     * JSON key.
     */
    @SerializedName("adIsG")
    private String adIsG;
    @SerializedName("fans")
    private String fans;
    @SerializedName("liveType")
    private String liveType;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("animUrl")
    private String animUrl;
    @SerializedName("screenShotUrl")
    private String screenShotUrl;
    @SerializedName("userId")
    private String userId;
    @SerializedName("playAddr")
    private String playAddr;
    @SerializedName("roomImg")
    private String roomImg;
    @SerializedName("isShow")
    private String isShow;
    @SerializedName("leagueId")
    private String leagueId;
    @SerializedName("title")
    private String title;
    @SerializedName("anchorHot")
    private String anchorHot;
    /**
     * Nested object with no default, so getMark returns null when the key is missing.
     */
    @SerializedName("mark")
    private MarkItem mark;
    @SerializedName("status")
    private String status;
    /**
     * Primitive int, so a missing key leaves 0; isRobot below behaves the same way.
     */
    @SerializedName("isGreenLive")
    private int isGreenLive;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("streamServerType")
    private String streamServerType;
    @SerializedName("isHide")
    private String isHide;
    @SerializedName("systemDesc")
    private String systemDesc;
    @SerializedName("matchInfo")
    private String matchInfo;
    @SerializedName("isRobot")
    private int isRobot;
    @SerializedName("chatId")
    private String chatId;

    /**
     * Null becomes "" through defaultValue, as it does for every getter that calls it.
     */
    public String getAnchorHot() {
        return defaultValue(anchorHot);
    }

    public String getAnchorId() {
        return defaultValue(anchorId);
    }

    /**
     * Returned raw, so unlike most getters here this one can return null.
     */
    public String getAnimUrl() {
        return animUrl;
    }

    public String getBrowseNum() {
        return defaultValue(browseNum);
    }

    public String getChatId() {
        return defaultValue(chatId);
    }

    public String getFans() {
        return defaultValue(fans);
    }

    public String getHeadImageUrl() {
        return defaultValue(headImageUrl);
    }

    public String getId() {
        return defaultValue(id);
    }

    /**
     * This goes through DefaultV.orEmpty rather than the local defaultValue, so its null handling is
     * whatever DefaultV.orEmpty does.
     */
    public String getIsEnvelope() {
        return DefaultV.orEmpty(isEnvelope);
    }

    public int getIsGreenLive() {
        return isGreenLive;
    }

    /**
     * Reads the adIsG field, backed by JSON key "adIsG", through the same DefaultV.orEmpty path as
     * getIsEnvelope.
     */
    public String getIsGsing() {
        return DefaultV.orEmpty(adIsG);
    }

    public String getIsHide() {
        return defaultValue(isHide);
    }

    public int getIsRobot() {
        return isRobot;
    }

    public String getIsShow() {
        return defaultValue(isShow);
    }

    /**
     * Raw field; may be null.
     */
    public String getLeagueId() {
        return leagueId;
    }

    public String getLiveType() {
        return defaultValue(liveType);
    }

    public MarkItem getMark() {
        return mark;
    }

    public String getMatchId() {
        return defaultValue(matchId);
    }

    public String getMatchInfo() {
        return defaultValue(matchInfo);
    }

    public String getNickName() {
        return defaultValue(nickName);
    }

    /**
     * A plain String here, returned raw and possibly null; AnchorRecordBean models playAddr as a
     * nested object instead.
     */
    public String getPlayAddr() {
        return playAddr;
    }

    public String getRoomImg() {
        return defaultValue(roomImg);
    }

    public String getScreenShotUrl() {
        return screenShotUrl;
    }

    public String getStatus() {
        return defaultValue(status);
    }

    public String getStreamServerType() {
        return defaultValue(streamServerType);
    }

    public String getSystemDesc() {
        return defaultValue(systemDesc);
    }

    public String getTitle() {
        return defaultValue(title);
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    /**
     * Setters store the value as given, null included; the matching getter decides whether null
     * reads back as "".
     */
    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsEnvelope(String isEnvelope) {
        this.isEnvelope = isEnvelope;
    }

    public void setIsGreenLive(int isGreenLive) {
        this.isGreenLive = isGreenLive;
    }

    /**
     * Writes adIsG, so getIsGsing returns this value after DefaultV.orEmpty.
     */
    public void setIsGsing(String isGsing) {
        this.adIsG = isGsing;
    }

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }

    public void setIsRobot(int isRobot) {
        this.isRobot = isRobot;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setMark(MarkItem mark) {
        this.mark = mark;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchInfo(String matchInfo) {
        this.matchInfo = matchInfo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlayAddr(String playAddr) {
        this.playAddr = playAddr;
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    public void setScreenShotUrl(String screenShotUrl) {
        this.screenShotUrl = screenShotUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStreamServerType(String streamServerType) {
        this.streamServerType = streamServerType;
    }

    public void setSystemDesc(String systemDesc) {
        this.systemDesc = systemDesc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Only null is replaced. For example, null yields "", while " " or "0" pass through unchanged,
     * so callers still have to test for blank content themselves.
     */
    private String defaultValue(String v) {
        String r = v;
        if (r == null) {
            r = "";
        }
        return r;
    }

    /**
     * Public fields with no SerializedName and no accessors; callers read and write them directly.
     */
    public String liveTitle;
    public String liveImage;
    public String liveHeadImage;
    /**
     * Separate from nickName: getNickName and setNickName touch only nickName, never this field.
     */
    public String nickname;
}
