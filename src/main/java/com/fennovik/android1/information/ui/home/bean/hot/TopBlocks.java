/*
 * Holds one top-block entry read from JSON by Gson under the same eight keys as BulletBlocks; the
 * two are distinct types, so one cannot be passed where the other is expected.
 */
package com.fennovik.android1.information.ui.home.bean.hot;

import com.google.gson.annotations.SerializedName;

public class TopBlocks {
    /**
     * Gson fills fields by reflection; a String whose key is missing stays null, and the setters
     * are not involved.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("jumpId")
    private String jumpId;
    /**
     * A primitive int, so a missing jumpType reads as 0, the same as an explicit 0.
     */
    @SerializedName("jumpType")
    private int jumpType;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    @SerializedName("sportId")
    private String sportId;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("title")
    private String title;
    @SerializedName("imgUrl")
    private String imgUrl;

    public String getId() {
        return id;
    }

    public String getJumpId() {
        return jumpId;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getSportId() {
        return sportId;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Accessors add no checks or defaults; each returns or stores the field as is.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
