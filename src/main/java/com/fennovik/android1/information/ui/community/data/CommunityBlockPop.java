/*
 * Gson record of a user's profile fields, ban times and day count, plus two integer flags. Every
 * getter returns the stored value as is, so missing string keys come back null and missing int
 * keys come back 0.
 */
package com.fennovik.android1.information.ui.community.data;

import com.google.gson.annotations.SerializedName;

public class CommunityBlockPop {

    /**
     * Times stay as strings exactly as sent, and this class applies no parsing or format.
     */
    @SerializedName("bannedTime")
    private String bannedTime;
    @SerializedName("dayNum")
    private String dayNum;
    @SerializedName("headImgUrl")
    private String headImgUrl;
    /**
     * An integer flag, not a boolean. Gson stores whatever number the JSON sends and leaves 0 when
     * the key is absent.
     */
    @SerializedName("isBanned")
    private int isBanned;
    /**
     * Uses the same integer-flag convention as isBanned.
     */
    @SerializedName("isNewsAdmin")
    private int isNewsAdmin;
    /**
     * The key here is lowercase nickname, unlike nickName in CommunityBlockBean, so the two beans
     * read different JSON keys for this field.
     */
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("removeBannedTime")
    private String removeBannedTime;
    @SerializedName("time")
    private String time;
    @SerializedName("userId")
    private String userId;

    public String getBannedTime() {
        return bannedTime;
    }

    public String getDayNum() {
        return dayNum;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public int getIsBanned() {
        return isBanned;
    }

    public int getIsNewsAdmin() {
        return isNewsAdmin;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRemoveBannedTime() {
        return removeBannedTime;
    }

    public String getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }

    public void setBannedTime(String bannedTime) {
        this.bannedTime = bannedTime;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setIsBanned(int isBanned) {
        this.isBanned = isBanned;
    }

    public void setIsNewsAdmin(int isNewsAdmin) {
        this.isNewsAdmin = isNewsAdmin;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRemoveBannedTime(String removeBannedTime) {
        this.removeBannedTime = removeBannedTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
