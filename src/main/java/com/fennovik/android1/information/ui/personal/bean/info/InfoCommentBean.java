/*
 * Gson model of one comment or reply linked to an item by newsId, which may hold its parent
 * comment. Several getters choose between server fields instead of returning what is stored:
 * getCommenId falls back to replyId, getCommentType prefers isCommentOrReply, getNewsId falls back
 * to originalId, and getTitle strips paragraph tags and cuts the text at the first image tag.
 * Setters write only the raw fields, so a value that is set may not be what the matching getter
 * returns.
 */
package com.fennovik.android1.information.ui.personal.bean.info;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InfoCommentBean {


    /**
     * Read only through getCommenId, which treats null, empty and "0" as absent; both the key and
     * the field keep the spelling commenId.
     */
    @SerializedName("commenId")
    private String commenId;

    @SerializedName("commentType")
    private int commentType;

    @SerializedName("content")
    private String content;

    @SerializedName("createdDate")
    private String createdDate;

    @SerializedName("headImgUrl")
    private String headImgUrl;

    /**
     * Both a list imgUrl and the three single slots imgUrl1 to imgUrl3 can arrive; nothing here
     * merges them, so callers pick which to read.
     */
    @SerializedName("imgUrl")
    private List<String >imgUrl;

    @SerializedName("imgUrl1")
    private String imgUrl1;

    @SerializedName("imgUrl2")
    private String imgUrl2;

    @SerializedName("imgUrl3")
    private String imgUrl3;

    /**
     * Holds 0 when the key is missing; any positive value overrides commentType in getCommentType.
     */
    @SerializedName("isCommentOrReply")
    private int isCommentOrReply;

    @SerializedName("isLike")
    private boolean isLike;

    @SerializedName("likeCount")
    private int likeCount;

    /**
     * Gson fills this from either mainCommentId or parentId (when both appear, the last one in the
     * JSON wins) and writes it out as mainCommentId; a primitive int, it is 0 when neither key is
     * present.
     */
    @SerializedName(alternate = "parentId", value = "mainCommentId")
    private int mainCommentId;

    /**
     * Package-private, unlike the other fields, so code in this package can reach it directly.
     */
    @SerializedName("meReply")
    String meReply;

    @SerializedName("mediaType")
    private int mediaType;

    @SerializedName("newsId")
    private String newsId;

    @SerializedName("nickName")
    private String nickName;

    @SerializedName("originalId")
    private String originalId;

    /**
     * The same type as the enclosing class, so Gson can read a parent chain of any depth;
     * getParent returns null when the key is missing.
     */
    @SerializedName("parent" )
    private InfoCommentBean parent;

    @SerializedName("replyId")
    private String replyId;

    @SerializedName("sonNum")
    private int sonNum;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private int type;

    @SerializedName("userId")
    private String userId;

    @SerializedName("videoCoverUrl")
    private String videoCoverUrl;

    @SerializedName("videoUrl")
    private String videoUrl;



    public String getCommenId() {
        // Example: commenId "42" returns "42", while commenId "0", "" or null returns replyId,
        // which may itself be null.
        if (!TextUtils.isEmpty(commenId) && !commenId.equals("0")){
            return commenId;
        }else {
            return replyId;
        }
    }

    //评论类型 0-评论 1-回复
    public int getCommentType() {
        // Example: isCommentOrReply 1 gives 0 and 2 gives 1, which shifts it onto the commentType
        // scale; 0 or a negative value falls back to the stored commentType.
        if (isCommentOrReply > 0){
            return isCommentOrReply - 1;
        }else {
            return commentType;
        }
    }

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public String getImgUrl1() {
        return imgUrl1;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public String getImgUrl3() {
        return imgUrl3;
    }

    public int getIsCommentOrReply() {
        return isCommentOrReply;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getMainCommentId() {
        return mainCommentId;
    }

    public String getMeReply() {
        return meReply;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getNewsId() {
        // A null or empty newsId gives originalId instead, which may also be null.
        if (TextUtils.isEmpty(newsId)){
            return getOriginalId();
        }
        return newsId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOriginalId() {
        return originalId;
    }

    public InfoCommentBean getParent() {
        return parent;
    }

    public String getReplyId() {
        return replyId;
    }

    public int getSonNum() {
        return sonNum;
    }

    public String getTitle() {
        // Only titles that contain "<p>" are cleaned; any other title, including null, is returned
        // as it is, even if it has an "<img" tag.
        if (!TextUtils.isEmpty(title) && title.contains("<p>")){
            // Both calls remove every occurrence; replaceAll reads "</p>" as a regex, and since it
            // has no special characters it matches literally.
            String cleanTitle= title.replace("<p>","").replaceAll("</p>","");
            // Example: "<p>Hi<img src=x>more</p>" becomes "Hi<img src=x>more" and then "Hi", so
            // all text after the first "<img" is dropped.
            if (cleanTitle.indexOf("<img") > -1){
                return cleanTitle.substring(0, cleanTitle.indexOf("<img"));
            }
            return cleanTitle;
        }
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }



    public void setCommenId(String commenId) {
        this.commenId = commenId;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgUrl1(String imgUrl1) {
        this.imgUrl1 = imgUrl1;
    }

    public void setImgUrl2(String imgUrl2) {
        this.imgUrl2 = imgUrl2;
    }

    public void setImgUrl3(String imgUrl3) {
        this.imgUrl3 = imgUrl3;
    }

    public void setIsCommentOrReply(int isCommentOrReply) {
        this.isCommentOrReply = isCommentOrReply;
    }

    public void setIsLike(boolean like) {
        this.isLike = like;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setMainCommentId(int mainCommentId) {
        this.mainCommentId = mainCommentId;
    }

    public void setMeReply(String meReply) {
        this.meReply = meReply;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public void setParent(InfoCommentBean parent) {
        this.parent = parent;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setSonNum(int sonNum) {
        this.sonNum = sonNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
