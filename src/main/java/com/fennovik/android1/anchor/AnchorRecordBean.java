/*
 * Gson-mapped record of one past broadcast, usable as an item in a multi-type list adapter. String
 * getters turn null into "" through defaultValue, and numeric fields are primitives that read 0
 * when absent. The two nested address objects are returned raw. Each nested type's getCanPlayUrl
 * picks the first non-null address in a fixed format order, so playback code can ask for one URL
 * without knowing which formats the server sent.
 */
package com.fennovik.android1.anchor;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * MultiItemEntity lets the adapter library call getItemType to choose which layout to use.
 */
public class AnchorRecordBean implements MultiItemEntity {

    /**
     * Only null becomes ""; any non-null value, empty or not, is returned unchanged.
     */
    private String defaultValue(String v) {
        if (v == null) {
            return "";
        }
        return v;
    }

    @Override
    public int getItemType() {
        // Constant and independent of field values: every instance reports TYPE_ANCHORID_RECORD
        // (1).
        return AnchorPostAdapterType.TYPE_ANCHORID_RECORD;
    }


    /**
     * Ids here are long, while AnchorInfo keeps them as Strings; a missing key leaves 0.
     */
    @SerializedName("anchorId")
    private long anchorId;
    @SerializedName("userId")
    private long userId;
    @SerializedName("recordImg")
    private String recordImg;

    public String getBarrageCount() {
        return defaultValue(barrageCount);
    }

    /**
     * Primitive int, 0 when the key is absent; setStatus lets callers change it after parsing.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @SerializedName("status")
    private int status;
    @SerializedName("barrageCount")
    private String barrageCount;
    /**
     * The nested address objects have no default, so getRecordAddr and getPlayAddr return null
     * when the key is missing. Check for null before calling getCanPlayUrl.
     */
    @SerializedName("recordAddr")
    private RecordAddrBean recordAddr;
    @SerializedName("playAddr")
    private PlayAddrBean playAddr;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    @SerializedName("openDate")
    private String openDate;
    @SerializedName("pushUrl")
    private String pushUrl;
    @SerializedName("totalTime")
    private String totalTime;
    @SerializedName("roomId")
    private long roomId;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("liveTitle")
    private String liveTitle;
    @SerializedName("id")
    private long id;
    @SerializedName("videoType")
    private int videoType;
    @SerializedName("browseNum")
    private String browseNum;
    /**
     * Primitive int: a missing key reads 0, which cannot be told apart from a real 0.
     */
    @SerializedName("leagueId")
    private int leagueId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("liveType")
    private int liveType;
    @SerializedName("title")
    private String title;

    public long getAnchorId() {
        return anchorId;
    }

    public String getBrowseNum() {
        return defaultValue(browseNum);
    }

    public String getEndDate() {
        return defaultValue(endDate);
    }

    public String getHeadImageUrl() {
        return defaultValue(headImageUrl);
    }

    public long getId() {
        return id;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public String getLiveTitle() {
        return defaultValue(liveTitle);
    }

    public int getLiveType() {
        return liveType;
    }

    public String getMobile() {
        return defaultValue(mobile);
    }

    public String getNickname() {
        return defaultValue(nickname);
    }

    public String getOpenDate() {
        return defaultValue(openDate);
    }

    public PlayAddrBean getPlayAddr() {
        return playAddr;
    }

    public String getPushUrl() {
        return defaultValue(pushUrl);
    }

    public RecordAddrBean getRecordAddr() {
        return recordAddr;
    }

    public String getRecordImg() {
        return defaultValue(recordImg);
    }

    public long getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return defaultValue(title);
    }

    public String getTotalTime() {
        return defaultValue(totalTime);
    }

    public long getUserId() {
        return userId;
    }

    public int getVideoType() {
        return videoType;
    }

    /**
     * Setters store values as given; the String ones accept null, which the getters turn back into
     * "".
     */
    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setBarrageCount(String barrageCount) {
        this.barrageCount = barrageCount;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Takes an Integer but stores into an int, so auto-unboxing throws NullPointerException when
     * passed null.
     */
    public void setLeagueId(Integer leagueId) {
        this.leagueId = leagueId;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public void setPlayAddr(PlayAddrBean playAddr) {
        this.playAddr = playAddr;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setRecordAddr(RecordAddrBean recordAddr) {
        this.recordAddr = recordAddr;
    }

    public void setRecordImg(String recordImg) {
        this.recordImg = recordImg;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }


    /**
     * Recording addresses; the only type in this file that implements Serializable.
     */
    public static class RecordAddrBean implements Serializable {

        @SerializedName("m3u8")
        private String m3u8;
        @SerializedName("flv")
        private String flv;
        @SerializedName("mp4")
        private String mp4;

        /**
         * Checks m3u8, then flv, then mp4, testing only for null. For example, m3u8 = "" with flv
         * = "a.flv" returns "", and all three null returns null.
         */
        public String getCanPlayUrl() {
            String url = null;
            if (m3u8 != null) {
                url = m3u8;
            } else if (flv != null) {
                url = flv;
            } else if (mp4 != null) {
                url = mp4;
            }
            return url;
        }

        public String getFlv() {
            return flv;
        }

        public String getM3u8() {
            return m3u8;
        }

        public String getMp4() {
            return mp4;
        }

        public void setFlv(String flv) {
            this.flv = flv;
        }

        public void setM3u8(String m3u8) {
            this.m3u8 = m3u8;
        }

        public void setMp4(String mp4) {
            this.mp4 = mp4;
        }
    }

    /**
     * Live-stream addresses, with rtmp in the slot that mp4 takes in RecordAddrBean.
     */
    public static class PlayAddrBean {

        @SerializedName("flv")
        private String flv;
        @SerializedName("m3u8")
        private String m3u8;
        @SerializedName("rtmp")
        private String rtmp;

        /**
         * Same null-only priority of m3u8, then flv, then rtmp. For example, m3u8 and flv null
         * with rtmp set returns the rtmp value.
         */
        public String getCanPlayUrl() {
            String url = null;
            if (m3u8 != null) {
                url = m3u8;
            } else if (flv != null) {
                url = flv;
            } else if (rtmp != null) {
                url = rtmp;
            }
            return url;
        }

        public String getFlv() {
            return flv;
        }

        public String getM3u8() {
            return m3u8;
        }

        public String getRtmp() {
            return rtmp;
        }

        public void setFlv(String flv) {
            this.flv = flv;
        }

        public void setM3u8(String m3u8) {
            this.m3u8 = m3u8;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }
    }
}
