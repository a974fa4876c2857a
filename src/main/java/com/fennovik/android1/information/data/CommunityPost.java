/*
 * Holds one community post or reply, with its author, media, counts, vote, and a nested parent and
 * latest post. getItemType returns itemViewType, which callers set through setItemViewType to
 * choose a row layout. The VoteContainer methods expose the vote, keyed by this post's own id.
 * clone builds an independent copy on a background thread through RxJavaUtils and hands it back on
 * the main thread.
 */
package com.fennovik.android1.information.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.common.baserx.OnRxMainListener;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.google.gson.Gson;
import com.fennovik.android1.common.data.bean.Vote;
import com.fennovik.android1.common.data.bean.VoteContainer;

import java.util.List;

/**
 * A community post (or a reply to one) as the post lists, the topic detail and the personal zones
 * show it; itemViewType picks the row layout.
 */
public class CommunityPost implements MultiItemEntity, VoteContainer {
    public String id;
    public String postId;
    public String replyId;
    public int postType;
    public String userId;
    public String postUserId;
    public String nickname;
    public String headImgUrl;
    public String title;
    public String content;
    public String imgUrl;
    public String videoUrl;
    public List<String> postImgLists;
    public String webShareUrl;
    public String postDate;
    public String createdDate;
    public String tempDate;
    public String circleName;
    public String circleIcon;
    public int likeCount;
    public int sonNum;
    public int pageViews;
    public boolean isLike;
    public boolean attention;
    public boolean favorites;
    public String status;
    public String reviewStatus;
    public Vote vote;
    /**
     * parent and latestPost nest further CommunityPost objects; clone copies them along with the
     * rest, because Gson serializes nested fields.
     */
    public CommunityPost parent;
    public CommunityPost latestPost;
    /**
     * Defaults to 0 until setItemViewType assigns a layout type.
     */
    public int itemViewType;

    /** Copies post off the main thread and hands the copy to listener on it. */
    public static void clone(CommunityPost post, OnRxMainListener<CommunityPost> listener) {
        // RxAsyncTask receives post as its input; whatever doInThread returns becomes the argument
        // of doInUIThread.
        RxJavaUtils.execute(new RxAsyncTask<CommunityPost, CommunityPost>(post) {
            @Override
            public CommunityPost doInThread(CommunityPost source) {
                // A Gson round trip makes a deep copy: the copy shares no list, vote or parent
                // object with source, so editing it leaves the original untouched. Gson skips
                // transient fields, and this class declares none, so every field is carried over.
                Gson gson = new Gson();
                return gson.fromJson(gson.toJson(source), CommunityPost.class);
            }

            @Override
            public void doInUIThread(CommunityPost copy) {
                // listener is called without a null check, so it must be non-null by the time the
                // task finishes.
                listener.onMainThread(copy);
            }
        });
    }

    @Override
    public int getItemType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public String getId() {
        return id;
    }

    public String getPostId() {
        return postId;
    }

    public String getReplyId() {
        return replyId;
    }

    public int getPostType() {
        return postType;
    }

    public String getUserId() {
        return userId;
    }

    public String getPostUserId() {
        return postUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<String> getPostImgLists() {
        return postImgLists;
    }

    public String getWebShareUrl() {
        return webShareUrl;
    }

    public String getPostDate() {
        return postDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getTempDate() {
        return tempDate;
    }

    public void setTempDate(String tempDate) {
        this.tempDate = tempDate;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getCircleIcon() {
        return circleIcon;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getSonNum() {
        return sonNum;
    }

    public void setSonNum(int sonNum) {
        this.sonNum = sonNum;
    }

    public int getPageViews() {
        return pageViews;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setFavorites(boolean favorites) {
        this.favorites = favorites;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    @Override
    public Vote getVote() {
        return vote;
    }

    @Override
    public void setVote(Vote vote) {
        this.vote = vote;
    }

    /**
     * The id VoteContainer uses is this post's own id, not postId, replyId or the parent's id.
     */
    @Override
    public String getParentId() {
        return id;
    }

    public CommunityPost getParent() {
        return parent;
    }
}
