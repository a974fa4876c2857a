/*
 * Public-field Gson body for a new community post: user, circle, image and video URLs, text, reply
 * id and a list of post images.
 */
package com.fennovik.android1.information.ui.community.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommunityNew {
    @SerializedName("userId")
    public String userId;

    @SerializedName("circleId")
    public long circleId;

    @SerializedName("imgUrl")
    public String imgUrl;

    @SerializedName("videoUrl")
    public String videoUrl;

    @SerializedName("content")
    public String content;

    @SerializedName("replyId")
    public int replyId;

    /**
     * Starts as an empty list, so images can be added without a null check unless deserialization
     * overwrites the field.
     */
    @SerializedName("postImgLists")
    public List<String> postImgLists = new ArrayList<>();
}
