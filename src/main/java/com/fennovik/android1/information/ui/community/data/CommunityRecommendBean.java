/*
 * Gson record with two recommendation lists, one of posts and one of authors. Either list is null
 * when its key is missing from the JSON.
 */
package com.fennovik.android1.information.ui.community.data;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.information.ui.community.CommunityBestPost;

import java.util.List;

public class CommunityRecommendBean {
    /*热门推荐*/
    @SerializedName("postRecommends")
    public List<CommunityBestPost> postRecommends;

    /*作者推荐*/
    @SerializedName("postAuthorRecommends")
    public List<CommunityPostAuthor> postAuthorRecommends;
}
