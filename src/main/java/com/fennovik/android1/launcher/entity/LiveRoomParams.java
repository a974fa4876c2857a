/*
 * Holds the details of one live room: anchor, chat, match, room and video fields with their
 * getters and setters. As a Serializable it can travel in an Intent or Bundle as itself, and
 * ParamsUtil.fromBundle then returns it by type without going through JSON.
 */
package com.fennovik.android1.launcher.entity;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's shape; adding or
 * removing a field changes it, and an instance serialized before such a change will not
 * deserialize after it.
 */
public class LiveRoomParams implements java.io.Serializable {
    private String anchorHeadUrl;
    private String sportId;
    private String chatId;
    private String stb;
    private String anchorUserId;
    private String anchorHot;
    private String roomNotice;
    private String anchorId;
    private String showImType;
    private String anchorName;
    private String matchId;
    private String roomId;
    /**
     * Unset int fields stay 0 and unset booleans stay false, so a receiver cannot tell an unset
     * screenWidth from a real 0.
     */
    private int screenWidth;
    /**
     * fromFloatWindow can be read but has no setter here, so it stays false unless deserialization
     * or reflection writes it.
     */
    private boolean fromFloatWindow;
    private boolean test;
    private String roomRecordId;
    /**
     * liveUUID and randomUserId are ints, unlike the String ids around them, so a value beyond int
     * range cannot be stored in them.
     */
    private int liveUUID;
    private String anchorLevelUrl;
    private int videoHeight;
    private int randomUserId;
    private String title;

    public String getAnchorHeadUrl() {
        return anchorHeadUrl;
    }

    public void setAnchorHeadUrl(String anchorHeadUrl) {
        this.anchorHeadUrl = anchorHeadUrl;
    }

    public String getAnchorHot() {
        return anchorHot;
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorLevelUrl() {
        return anchorLevelUrl;
    }

    public void setAnchorLevelUrl(String anchorLevelUrl) {
        this.anchorLevelUrl = anchorLevelUrl;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorUserId() {
        return anchorUserId;
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public boolean isFromFloatWindow() {
        return fromFloatWindow;
    }

    public int getLiveUUID() {
        return liveUUID;
    }

    public void setLiveUUID(int liveUUID) {
        this.liveUUID = liveUUID;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public int getRandomUserId() {
        return randomUserId;
    }

    public void setRandomUserId(int randomUserId) {
        this.randomUserId = randomUserId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public String getRoomRecordId() {
        return roomRecordId;
    }

    public void setRoomRecordId(String roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getShowImType() {
        return showImType;
    }

    public void setShowImType(String showImType) {
        this.showImType = showImType;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getStb() {
        return stb;
    }

    public void setStb(String stb) {
        this.stb = stb;
    }

    public boolean isTest() {
        return test;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The only way to set videoHeight from outside; no getter in this class reads it back.
     */
    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }
}
