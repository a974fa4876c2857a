package com.fennovik.android1.baselib.data.live.data.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public class LiveDetailEntityV4 {
    private String sportId;
    private List<String> playDomains;
    private String openingMessage;
    private String chatId;
    private String matchId;
    private String h5addr;
    private String roomId;
    private String openingMessageStatus;
    private String animUrl;
    private String hasHighVideo;
    private String playAddr;
    private String stb;
    private boolean test;
    private String leagueId;
    private String roomRecordId;
    private String shareUrl;
    private AnchorDetailBean anchorDetail;
    private List<RecommendAnchorBean> noPlayRecommendList;
    private String roomDesc;
    private String hotCount;
    private String anchorHot;
    private String liveTitle;
    private String vid;
    private String isHide;
    private String anchorId;
    private String showImType;

    /**
     * The room detail from its three answers (basic info, pull info, recommended anchors): their
     * fields under the same names, the first play address of the pull info, its backup domains as
     * the play domains and the recommendations as the list shown when nothing plays. A missing
     * part leaves its fields empty.
     */
    public static LiveDetailEntityV4 build(LiveDetailBasicEntity basic, LiveDetailRoomEntity room, List<LiveDetailRecommendEntity> recommends) {
        Gson gson = new Gson();
        JsonObject o = new JsonObject();
        for (Object part : new Object[]{basic, room}) {
            if (part != null) {
                for (Map.Entry<String, JsonElement> e : gson.toJsonTree(part).getAsJsonObject().entrySet()) {
                    o.add(e.getKey(), e.getValue());
                }
            }
        }
        JsonElement playAddr = o.remove("playAddr");
        if (playAddr != null && playAddr.isJsonObject() && playAddr.getAsJsonObject().size() > 0) {
            o.add("playAddr", playAddr.getAsJsonObject().entrySet().iterator().next().getValue());
        }
        JsonElement domains = o.remove("pullDomainBakList");
        if (domains != null) {
            o.add("playDomains", domains);
        }
        if (recommends != null) {
            o.add("noPlayRecommendList", gson.toJsonTree(recommends));
        }
        return gson.fromJson(o, LiveDetailEntityV4.class);
    }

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

    /** The anchor is live: the room has an address to play. */
    public boolean canPlay() {
        return playAddr != null && !playAddr.isEmpty();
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
        private String anchorId;
        private String nickname;
        private String videoType;
        private String leagueId;
        private String liveHeadImage;
        private String screenShotUrl;
        private String liveImage;
        private String anchorHot;

        public String getAnchorId() {
            return anchorId;
        }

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
        private String headImageUrl;
        private String userId;
        private String roomId;
        private String fansType;
        private String fans;
        private String nickname;
        private String isRobot;
        private String roomImg;
        private String levelImg;

        public String getFans() {
            return fans;
        }

        public String getFansType() {
            return fansType;
        }

        public void setFansType(String fansType) {
            this.fansType = fansType;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public String getIsRobot() {
            return isRobot;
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

        public String getRoomImg() {
            return roomImg;
        }

        public String getUserId() {
            return userId;
        }

    }
}
