/*
 * Describes one anchor in the search results, with String fields parsed by Gson from the keys
 * named in @SerializedName. isGreenLive is a public int that can also be reached through
 * getIsGreenLive and setIsGreenLive. isAttention and isLive are kept as Strings, so callers
 * compare their text rather than test a boolean.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.utils.DefaultV;

/**
 * Every String getter passes its field through DefaultV.orEmpty, while the setters store values as
 * given. What a getter returns may therefore differ from the stored field.
 */
public class LiveSearchAnchor {
    @SerializedName("anchorHot")
    private String anchorHot;
    /**
     * anchorId and userId come from separate keys into separate fields; neither getter falls back
     * on the other when its own value is absent.
     */
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("anchorLevel")
    private String anchorLevel;
    @SerializedName("anchorLevelImg")
    private String anchorLevelImg;
    @SerializedName("fans")
    private String fans;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    @SerializedName("isAttention")
    private String isAttention;
    @SerializedName("isLive")
    private String isLive;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("userId")
    private String userId;

    /**
     * Public and written by Gson directly, 0 when the key is absent; code can bypass
     * setIsGreenLive, and both routes touch the same value.
     */
    @SerializedName("isGreenLive")
    public int isGreenLive;

    public String getAnchorHot() {
        return DefaultV.orEmpty(anchorHot);
    }

    public String getAnchorId() {
        return DefaultV.orEmpty(anchorId);
    }

    public String getAnchorLevel() {
        return DefaultV.orEmpty(anchorLevel);
    }

    public String getAnchorLevelImg() {
        return DefaultV.orEmpty(anchorLevelImg);
    }

    public String getFans() {
        return DefaultV.orEmpty(fans);
    }

    public String getHeadImageUrl() {
        return DefaultV.orEmpty(headImageUrl);
    }

    /**
     * The server's value is passed on as text and never converted to a boolean, so a check must
     * match the exact string that was sent.
     */
    public String getIsAttention() {
        return DefaultV.orEmpty(isAttention);
    }

    public int getIsGreenLive() {
        return isGreenLive;
    }

    /**
     * Like getIsAttention, this hands back the raw text, so an equals check against a code
     * succeeds only on the exact string the server sent.
     */
    public String getIsLive() {
        return DefaultV.orEmpty(isLive);
    }

    public String getNickname() {
        return DefaultV.orEmpty(nickname);
    }

    public String getUserId() {
        return DefaultV.orEmpty(userId);
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorLevel(String anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public void setAnchorLevelImg(String anchorLevelImg) {
        this.anchorLevelImg = anchorLevelImg;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public void setIsGreenLive(int isGreenLive) {
        this.isGreenLive = isGreenLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
