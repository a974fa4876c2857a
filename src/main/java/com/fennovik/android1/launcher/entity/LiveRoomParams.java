package com.fennovik.android1.launcher.entity;

public class LiveRoomParams {
    private String chatId;
    private String anchorHot;
    private String anchorHeadUrl;
    private String title;
    private String sportId;
    private boolean fromFloatWindow;
    private String matchId;
    private String anchorId;
    private String roomId;
    private int liveUUID;
    private String anchorUserId;
    private String showImType;
    private int randomUserId;
    private boolean test;
    private String stb;
    private int videoHeight;
    private int screenWidth;
    private String roomNotice;
    private String anchorLevelUrl;
    private String anchorName;
    private String roomRecordId;

    public String getAnchorHeadUrl() {
        return anchorHeadUrl;
    }

    public String getAnchorHot() {
        return anchorHot;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorLevelUrl() {
        return anchorLevelUrl;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorUserId() {
        return anchorUserId;
    }

    public String getChatId() {
        return chatId;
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

    public int getRandomUserId() {
        return randomUserId;
    }

    public void setRandomUserId(int randomUserId) {
        this.randomUserId = randomUserId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public String getRoomRecordId() {
        return roomRecordId;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public String getShowImType() {
        return showImType;
    }

    public String getSportId() {
        return sportId;
    }

    public String getStb() {
        return stb;
    }

    public boolean isTest() {
        return test;
    }

    public String getTitle() {
        return title;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }
}
