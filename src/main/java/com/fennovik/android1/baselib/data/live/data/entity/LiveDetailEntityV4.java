package com.fennovik.android1.baselib.data.live.data.entity;

public class LiveDetailEntityV4 {
    private String shareUrl;
    private String chatId;
    private String openingMessageStatus;
    private String anchorHot;
    private String sportId;
    private String openingMessage;
    private String h5addr;
    private String matchId;
    private String liveTitle;
    private String hasHighVideo;
    private String anchorId;
    private String roomId;
    private String anchorDetail;
    private String isHide;
    private String roomDesc;
    private String showImType;
    private String noPlayRecommendList;
    private String hotCount;
    private boolean test;
    private String playDomains;
    private String stb;
    private String playAddr;
    private String animUrl;
    private String leagueId;
    private String vid;
    private String roomRecordId;

    public String getAnchorDetail() {
        return anchorDetail;
    }

    public String getAnchorHot() {
        return anchorHot;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnimUrl() {
        return animUrl;
    }

    public String getChatId() {
        return chatId;
    }

    public String getH5addr() {
        return h5addr;
    }

    public String getHasHighVideo() {
        return hasHighVideo;
    }

    public String getHotCount() {
        return hotCount;
    }

    public String getIsHide() {
        return isHide;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getNoPlayRecommendList() {
        return noPlayRecommendList;
    }

    public String getOpeningMessage() {
        return openingMessage;
    }

    public String getOpeningMessageStatus() {
        return openingMessageStatus;
    }

    public String getPlayAddr() {
        return playAddr;
    }

    public String getPlayDomains() {
        return playDomains;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomRecordId() {
        return roomRecordId;
    }

    public String getShareUrl() {
        return shareUrl;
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

    public String getVid() {
        return vid;
    }

    public static class RecommendAnchorBean {


    }

    public static class AnchorDetailBean {


    }
}
