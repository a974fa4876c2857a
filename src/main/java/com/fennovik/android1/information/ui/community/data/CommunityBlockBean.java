/*
 * Serializable Gson record of ban details: type, start time, day count, lift time, the user and
 * the post. Most getters pass through defaultValue, so null or empty strings read as empty.
 * getNickName and getPostId return their fields unchanged, so they may give null.
 */
package com.fennovik.android1.information.ui.community.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommunityBlockBean implements Serializable {

    @SerializedName("bannedType")
    private String bannedType;

    @SerializedName("bannedTime")
    private String bannedTime;
    @SerializedName("dayNum")
    private String dayNum;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("postId")
    private String postId;
    @SerializedName("removeBannedTime")
    private String removeBannedTime;
    @SerializedName("userId")
    private String userId;

    /**
     * TextUtils.isEmpty treats null and a zero-length string alike: null gives an empty string,
     * and "3" gives "3". The parameter is named bannedTime, but every defaulted getter passes its
     * own field through this method.
     */
    public String defaultValue(String bannedTime) {
        return TextUtils.isEmpty(bannedTime) ? "" : bannedTime;
    }

    public String getBannedTime() {
        return defaultValue(bannedTime);
    }

    public String getBannedType() {
        return defaultValue(bannedType);
    }

    public String getDayNum() {
        return defaultValue(dayNum);
    }

    /**
     * Unlike most getters, this one and getPostId skip defaultValue, so either may return null
     * when the JSON omitted its key.
     */
    public String getNickName() {
        return nickName;
    }

    public String getPostId() {
        return postId;
    }

    public String getRemoveBannedTime() {
        return defaultValue(removeBannedTime);
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    public void setBannedTime(String bannedTime) {
        this.bannedTime = bannedTime;
    }

    public void setBannedType(String bannedType) {
        this.bannedType = bannedType;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setRemoveBannedTime(String removeBannedTime) {
        this.removeBannedTime = removeBannedTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
