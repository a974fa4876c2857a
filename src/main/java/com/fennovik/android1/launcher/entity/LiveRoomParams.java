package com.fennovik.android1.launcher.entity;

public class LiveRoomParams {
    private String roomRecordId;
    private int screenWidth;
    private int videoHeight;
    private String sportId;
    private String stb;
    private String anchorId;
    private String anchorHot;
    private String roomNotice;
    private String anchorHeadUrl;
    private int randomUserId;
    private String anchorName;
    private String anchorUserId;
    private String anchorLevelUrl;
    private int liveUUID;
    private String chatId;
    private String roomId;
    private boolean test;
    private String matchId;
    private String showImType;
    private boolean fromFloatWindow;
    private String title;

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
