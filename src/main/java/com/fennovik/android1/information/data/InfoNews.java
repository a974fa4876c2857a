/*
 * Holds one news item as the news lists and personal zones read it, and converts it to the row
 * model InformationItemData. toInformationItemData copies the title, image, top mark, gray state
 * and counts, and merges the two like flags. It turns whichever picture list is filled into
 * ImageInfo entries. It builds the author from the embedded PersonalInfo or, when that is absent,
 * from userId alone. getItemType returns itemType for a multi-type list adapter.
 */
package com.fennovik.android1.information.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.common.widget.multiview.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One news item (article, image set or video) of the news lists and the personal zones.
 */
public class InfoNews implements MultiItemEntity {
    public String id;
    public String userId;
    public PersonalInfo user;
    public String title;
    public String content;
    public String preview;
    public String imgUrl;
    public String playUrl;
    public String webShareUrl;
    public String categoryName;
    public int mediaType;
    public int commentCount;
    public int likeCount;
    /**
     * There are two separate like flags: isLike() returns this one and isIsLike() returns isLike.
     * The row conversion treats the item as liked if either one is true.
     */
    public boolean like;
    public boolean isLike;
    public boolean favorite;
    public boolean gray;
    public boolean top;
    public boolean isTitle;
    public int isDelete;
    public String reviewStatus;
    public String createdDate;
    public String footprintDate;
    public String showDate;
    public String showDateForm;
    public int shadowType;
    public int itemType;
    /**
     * thumbnails is preferred for the row images; detailPictureHds is used only when thumbnails is
     * null or empty.
     */
    public List<InfoNewsImags> thumbnails;
    public List<InfoNewsImags> detailPictureHds;

    @Override
    public int getItemType() {
        return itemType;
    }

    /** The row data the list item views show: images, title, top mark, author and counts. */
    public InformationItemData toInformationItemData() {
        InformationItemData data = new InformationItemData();
        data.title = title;
        data.imgUrl = imgUrl;
        data.isTop = top;
        data.gray = gray;
        data.commentCount = commentCount;
        data.likeCount = likeCount;
        // Example: like=false with isLike=true gives a liked row; only when both are false is the
        // row shown as not liked.
        data.isLike = isLike || like;
        // This is always a fresh non-null list, so views can iterate it even when the item has no
        // pictures.
        data.newsImgs = new ArrayList<>();
        // Example: an empty thumbnails list with three pictures in detailPictureHds gives three
        // images; if both lists are null, newsImgs stays empty.
        List<InfoNewsImags> imgs = thumbnails != null && !thumbnails.isEmpty() ? thumbnails : detailPictureHds;
        if (imgs != null) {
            for (InfoNewsImags img : imgs) {
                ImageInfo info = new ImageInfo();
                // The same address is used as both thumbnail and full-size image, because
                // InfoNewsImags carries only one URL.
                info.thumbnailUrl = img.getImgUrl();
                info.bigImageUrl = img.getImgUrl();
                data.newsImgs.add(info);
            }
        }
        // The author id comes from PersonalInfo.getId(), not from its userId field. Without an
        // embedded user, only this item's userId is known, so the name and avatar are null. Both
        // branches pass createdDate.
        if (user != null) {
            data.userInfoData = new UserInfoData(user.getId(), user.getNickname(), user.getHeadImgUrl(), createdDate);
        } else {
            data.userInfoData = new UserInfoData(userId, null, null, createdDate);
        }
        // showUser is not set here, so it keeps its default of false for the caller to change.
        return data;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public PersonalInfo getUser() {
        return user;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPreview() {
        return preview;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getWebShareUrl() {
        return webShareUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isGray() {
        return gray;
    }

    public void setGray(boolean gray) {
        this.gray = gray;
    }

    public boolean isTop() {
        return top;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFootprintDate() {
        return footprintDate;
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public String getShowDateForm() {
        return showDateForm;
    }

    public int getShadowType() {
        return shadowType;
    }

    public void setShadowType(int shadowType) {
        this.shadowType = shadowType;
    }

    public List<InfoNewsImags> getThumbnails() {
        return thumbnails;
    }

    public List<InfoNewsImags> getDetailPictureHds() {
        return detailPictureHds;
    }
}
