/*
 * Holds one video item as Gson maps it from JSON through the @SerializedName keys, together with
 * its author as a MicroVideoUser. Every String getter passes its field through defaultValue, so
 * callers get "" rather than null. Counts are stored as strings, while width, high and the three
 * flags are primitives that stay 0 or false when their keys are absent. getItemType gives one
 * fixed type to the multi-item adapter, and Serializable lets an instance be written out whole.
 */
package com.fennovik.android1.micro_video.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 视频实体类
 */
public class MicroVideo implements MultiItemEntity, Serializable {

    @SerializedName("user")
    private MicroVideoUser user;
    @SerializedName("id")
    private String id;
    @SerializedName("playUrl")
    private String playUrl;
    @SerializedName("coverPicture")
    private String coverPicture;
    @SerializedName("webShareUrl")
    private String webShareUrl;
    /**
     * The counts are kept as text, and their getters return "" when a count is missing.
     * Integer.parseInt("") throws NumberFormatException, so any parsing must handle that case.
     */
    @SerializedName("likeCount")
    private String likeCount;
    @SerializedName("commentCount")
    private String commentCount;
    @SerializedName("sharesCount")
    private String sharesCount;
    @SerializedName("pageViews")
    private String pageViews;
    @SerializedName("width")
    private int width;
    /**
     * The JSON key is "high", paired with width. Both stay 0 when absent, so an integer ratio such
     * as width / high needs a zero check to avoid ArithmeticException.
     */
    @SerializedName("high")
    private int high;
    @SerializedName("userId")
    private String userId;


    @SerializedName("deleted")
    private boolean deleted;
    @SerializedName("isFavorite")
    private boolean isFavorite;
    @SerializedName("isLike")
    private boolean isLike;
    @SerializedName("title")
    private String title;



    public String getCommentCount() {
        return defaultValue(commentCount);
    }

    public String getCoverPicture() {
        return defaultValue(coverPicture);
    }

    public int getHigh() {
        return high;
    }

    public String getId() {
        return defaultValue(id);
    }

    public String getLikeCount() {
        return defaultValue(likeCount);
    }

    public String getPageViews() {
        return defaultValue(pageViews);
    }

    public String getPlayUrl() {
        return defaultValue(playUrl);
    }

    public String getSharesCount() {
        return defaultValue(sharesCount);
    }

    public String getTitle() {
        return defaultValue(title);
    }

    public MicroVideoUser getUser() {
        // The substitute is a new object on every call and is never stored, so changes made to it
        // are lost; call setUser to keep an author.
        return user == null ? new MicroVideoUser() : user;
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    public String getWebShareUrl() {
        return defaultValue(webShareUrl);
    }

    public int getWidth() {
        return width;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setPageViews(String pageViews) {
        this.pageViews = pageViews;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setSharesCount(String sharesCount) {
        this.sharesCount = sharesCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(MicroVideoUser user) {
        this.user = user;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWebShareUrl(String webShareUrl) {
        this.webShareUrl = webShareUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getItemType() {
        // Always returns 0, so every MicroVideo counts as the same item type in a multi-item
        // adapter.
        return 0;
    }

    private String defaultValue(String s) {
        return s == null ? "" : s;
    }
}
