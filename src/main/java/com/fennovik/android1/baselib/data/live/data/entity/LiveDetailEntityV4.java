package com.fennovik.android1.baselib.data.live.data.entity;

public class LiveDetailEntityV4 {
    private String roomRecordId;
    private String playAddr;
    private String h5addr;
    private String sportId;
    private String hotCount;
    private String stb;
    private String anchorId;
    private String playDomains;
    private String roomDesc;
    private String anchorHot;
    private String liveTitle;
    private String animUrl;
    private String openingMessage;
    private String chatId;
    private String roomId;
    private String anchorDetail;
    private String shareUrl;
    private boolean test;
    private String vid;
    private String noPlayRecommendList;
    private String openingMessageStatus;
    private String hasHighVideo;
    private String leagueId;
    private String matchId;
    private String isHide;
    private String showImType;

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
