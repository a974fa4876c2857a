/*
 * Feed row holding a list of CommunityBestPost items. It implements MultiItemEntity so the adapter
 * library can choose a row layout from getItemType.
 */
package com.fennovik.android1.information.ui.community.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.information.ui.community.CommunityBestPost;

import java.util.List;

/*最佳推荐列表*/
public class CommunityBestPostList implements MultiItemEntity {
    /**
     * Defaults to TYPE_BEST_POST (1). A JSON itemViewType or setItemViewType replaces it, and
     * getItemType returns whatever value is stored.
     */
    @SerializedName("itemViewType")
    private int itemViewType = CommunityHotConstant.TYPE_BEST_POST;

    @SerializedName("bestPosts")
    List<CommunityBestPost> bestPosts;

    public List<CommunityBestPost> getBestPosts() {
        return bestPosts;
    }


    @Override
    public int getItemType() {
        return itemViewType;
    }

    public void setBestPosts(List<CommunityBestPost> bestPosts) {
        this.bestPosts = bestPosts;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }
}
