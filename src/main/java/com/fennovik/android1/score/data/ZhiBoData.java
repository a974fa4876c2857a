/*
 * Holds one entry of anchor and room fields parsed from JSON by Gson; three fields also accept an
 * alternate key.
 */
package com.fennovik.android1.score.data;

import com.google.gson.annotations.SerializedName;

public class ZhiBoData {
    @SerializedName("anchorHot")
    public String anchorHot;
    @SerializedName("anchorId")
    public String anchorId;
    /**
     * Gson fills nickName from either nickName or nickname; headImageUrl and title take their
     * alternate keys the same way.
     */
    @SerializedName(alternate = {"nickname"}, value = "nickName")
    public String nickName;
    @SerializedName(alternate = {"liveHeadImage"}, value = "headImageUrl")
    public String headImageUrl;
    /**
     * These flags are strings, not booleans, so callers compare text.
     */
    @SerializedName("isEnvelope")
    public String isEnvelope;
    @SerializedName("isRobot")
    public String isRobot;
    @SerializedName("isHide")
    public String isHide;
    @SerializedName("leagueId")
    public String leagueId;
    @SerializedName("roomImg")
    public String roomImg;
    /**
     * liveType and isGreenLive are ints, so absent keys read as 0.
     */
    @SerializedName("liveType")
    public int liveType;
    @SerializedName("isGreenLive")
    public int isGreenLive;
    @SerializedName("mark")
    public String mark;
    @SerializedName(alternate = {"liveTitle"}, value = "title")
    public String title;
}
