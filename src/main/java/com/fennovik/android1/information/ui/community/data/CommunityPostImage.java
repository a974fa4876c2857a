/*
 * Gson record of one image tied to a post: a numeric id, its URL, and the post id as a string.
 */
package com.fennovik.android1.information.ui.community.data;

import com.google.gson.annotations.SerializedName;

public class CommunityPostImage {

    @SerializedName("id")
    public int id;

    @SerializedName("imgUrl")
    public String imgUrl;

    @SerializedName("postId")
    public String postId;
}
