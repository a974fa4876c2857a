/*
 * Gson-mapped gift feedback for an anchor, holding the sending user's id, name, avatar, nobility
 * and wealth badge plus qz and multiple values. All getters return "" for null through defaultV.
 * getQzNum also runs the qz text through StringUtils.formatNumber for display, while multiple is
 * returned unformatted.
 */
package com.fennovik.android1.anchor;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.common.utils.StringUtils;


public class LiveGiftFeedback {

    /**
     * qz and multiple are kept as Strings, so any arithmetic on them needs parsing first.
     */
    @SerializedName("qz")
    private String qz;
    @SerializedName("multiple")
    private String multiple;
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

    public String getAnchorId() {
        return defaultV(anchorId);
    }

    /**
     * Returned as stored, without formatNumber, unlike qz.
     */
    public String getMultiple() {
        return defaultV(multiple);
    }

    public String getHeadUrl() {
        return defaultV(headUrl);
    }

    public String getQz() {
        return defaultV(qz);
    }

    /**
     * Built from getQz(), so StringUtils.formatNumber always receives a non-null string, which is "" when qz
     * is absent.
     */
    public String getQzNum() {
        return StringUtils.formatNumber(getQz());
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

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    /**
     * getQzNum reads this field afresh on each call, so a new value shows up with no cached copy
     * to refresh.
     */
    public void setQz(String qz) {
        this.qz = qz;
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
     * Only null becomes ""; non-null values, blanks included, come back unchanged.
     */
    private String defaultV(String v) {
        if (v == null) {
            return "";
        }
        return v;
    }
}
