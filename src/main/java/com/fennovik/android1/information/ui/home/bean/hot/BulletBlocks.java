/*
 * Holds one bullet entry read from JSON by Gson, each field filled from the key named in its
 * SerializedName annotation; the getters and setters only read and replace the fields.
 */
package com.fennovik.android1.information.ui.home.bean.hot;

import com.google.gson.annotations.SerializedName;

public class BulletBlocks {
    /**
     * Gson sets fields by reflection, not through the setters, so a String whose key is absent
     * stays null.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("jumpId")
    private String jumpId;
    /**
     * A primitive int, so an absent or null jumpType key leaves 0, which reads the same as a sent
     * 0.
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

    /**
     * Setters do no checks; each value, a null String included, is stored as given.
     */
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

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
