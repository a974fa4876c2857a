package com.fennovik.android1.baselib.data.live.data.entity;

import java.util.List;

public class LiveDetailEntityV4 {
    private String sportId;
    private String anchorHot;
    private String shareUrl;
    private String showImType;
    private String matchId;
    private String roomId;
    private String isHide;
    private String vid;
    private String stb;
    private List<RecommendAnchorBean> noPlayRecommendList;
    private boolean test;
    private List<String> playDomains;
    private String hotCount;
    private String openingMessageStatus;
    private String roomRecordId;
    private String leagueId;
    private String hasHighVideo;
    private String anchorId;
    private String liveTitle;
    private String h5addr;
    private String openingMessage;
    private String playAddr;
    private AnchorDetailBean anchorDetail;
    private String chatId;
    private String roomDesc;
    private String animUrl;

    public AnchorDetailBean getAnchorDetail() {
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

    public List<RecommendAnchorBean> getNoPlayRecommendList() {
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

    public List<String> getPlayDomains() {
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
        private String anchorHot;
        private String videoType;
        private String nickname;
        private String liveHeadImage;
        private String screenShotUrl;
        private String leagueId;
        private String liveImage;

        public String getAnchorHot() {
            return anchorHot;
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

        public String getNickname() {
            return nickname;
        }

        public String getScreenShotUrl() {
            return screenShotUrl;
        }

        public String getVideoType() {
            return videoType;
        }

    }

    public static class AnchorDetailBean {
        private String fans;
        private String headImageUrl;
        private String fansType;
        private String userId;
        private String nickname;
        private String roomId;
        private String levelImg;

        public String getFans() {
            return fans;
        }

        public String getFansType() {
            return fansType;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public String getLevelImg() {
            return levelImg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getUserId() {
            return userId;
        }

    }
}
