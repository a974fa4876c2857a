/*
 * Gson-mapped record of a user's wealth level in an anchor's context, with the user's id, name,
 * avatar, nobility and wealth image. Every getter returns "" in place of null through defaultV,
 * and setters store values unchanged.
 */
package com.fennovik.android1.anchor;

import com.google.gson.annotations.SerializedName;


public class LiveWealthLevel {


    @SerializedName("wealthImgUrl")
    private String wealthImgUrl;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("headUrl")
    private String headUrl;
    @SerializedName("userNobility")
    private String userNobility;
    @SerializedName("anchorId")
    private String anchorId;
    /**
     * Held as a String, and a missing key reads back as "", so ordering levels requires parsing
     * and handling the empty case.
     */
    @SerializedName("wealthLevel")
    private String wealthLevel;

    public String getAnchorId() {
        return defaultV(anchorId);
    }

    public String getHeadUrl() {
        return defaultV(headUrl);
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

    public String getWealthLevel() {
        return defaultV(wealthLevel);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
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
     * A null passed here reads back as "" from getWealthLevel.
     */
    public void setWealthLevel(String wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    /**
     * Only null is replaced. For example, JSON without "userName" gives getUserName() == "", while
     * non-null values pass through.
     */
    private String defaultV(String v) {
        if (v == null) {
            return "";
        }
        return v;
    }
}
