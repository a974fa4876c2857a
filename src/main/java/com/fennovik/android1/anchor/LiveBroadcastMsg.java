/*
 * Gson-mapped message tied to an anchor. It carries a user's id, name, avatar, nobility and wealth
 * badge, along with info text, an image and an animation URL. Every getter passes its field
 * through defaultV, so none returns null, and setters store values unchanged, null included.
 */
package com.fennovik.android1.anchor;

import com.google.gson.annotations.SerializedName;


public class LiveBroadcastMsg {


    /**
     * Ids are held as Strings, unlike the long ids in AnchorRecordBean, so matching them across
     * the two needs a conversion.
     */
    @SerializedName("userId")
    private String userId;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("headUrl")
    private String headUrl;
    @SerializedName("userNobility")
    private String userNobility;
    @SerializedName("wealthImgUrl")
    private String wealthImgUrl;
    @SerializedName("info")
    private String info;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("animationUrl")
    private String animationUrl;

    public String getAnchorId() {
        return defaultV(anchorId);
    }

    public String getAnimationUrl() {
        return defaultV(animationUrl);
    }

    public String getHeadUrl() {
        return defaultV(headUrl);
    }

    public String getImgUrl() {
        return defaultV(imgUrl);
    }

    public String getInfo() {
        return defaultV(info);
    }

    public String getUserId() {
        return defaultV(userId);
    }

    public String getUserName() {
        return defaultV(userName);
    }

    public String getUserNobility() {
        return defaultV(userNobility);
    }

    public String getWealthImgUrl() {
        return defaultV(wealthImgUrl);
    }

    /**
     * A setter given null makes its getter return "" again, because defaultV runs on every read.
     */
    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNobility(String userNobility) {
        this.userNobility = userNobility;
    }

    public void setWealthImgUrl(String wealthImgUrl) {
        this.wealthImgUrl = wealthImgUrl;
    }

    /**
     * Only null is mapped to "". For example, JSON without "info" gives getInfo() == "", while a
     * present empty or blank value passes through unchanged.
     */
    private String defaultV(String v) {
        if (v == null) {
            return "";
        }
        return v;
    }
}
