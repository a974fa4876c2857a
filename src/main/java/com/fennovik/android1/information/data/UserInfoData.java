/*
 * Gson-mapped poster details: id, nickname, avatar URL and post date, all kept as strings. The
 * four-argument constructor fills every field at once, setters change them one by one, and getters
 * return them unchanged, including null.
 */
package com.fennovik.android1.information.data;

import com.google.gson.annotations.SerializedName;

public class UserInfoData {

    /**
     * Arguments come in field order: id, nickname, avatar URL, date. Swapping two of them still
     * compiles, since all four are Strings.
     */
    public UserInfoData(String id, String nickname, String headImgUrl, String postDate) {
        this.id = id;
        this.nickname = nickname;
        this.headImgUrl = headImgUrl;
        this.postDate = postDate;
    }

    @SerializedName("id")
    private String id;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("headImgUrl")
    private String headImgUrl;
    /**
     * Held as plain text, with no parsing or format check in this class.
     */
    @SerializedName("postDate")
    private String postDate;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPostDate() {
        return postDate;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }
}
