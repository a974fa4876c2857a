/*
 * Item with string ids and titles plus two int codes. Every string getter maps null to "", so
 * callers can use the result without a null check. The int getters return 0 when unset.
 */
package com.fennovik.android1.material.model.entity;

/**
 * @des 热门资讯
 */
public class HotNews {

    private String id;
    /**
     * mediaType and type are raw ints. This class defines no named values for them.
     */
    private int mediaType;
    private String newsId;
    private String newsTitle;
    private String recommendTitle;
    private String relatedId;
    private String status;
    private int type;

    public String getId() {
        return defaultValue(id);
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getNewsId() {
        return defaultValue(newsId);
    }

    public String getNewsTitle() {
        return defaultValue(newsTitle);
    }

    public String getRecommendTitle() {
        return defaultValue(recommendTitle);
    }

    public String getRelatedId() {
        return defaultValue(relatedId);
    }

    public String getStatus() {
        return defaultValue(status);
    }

    public int getType() {
        return type;
    }

    /**
     * Setters keep null as given. The mapping to "" happens only on read, so the field itself may
     * stay null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the same String instance when it is non-null. An empty or blank value passes through
     * unchanged, and only null is replaced with "".
     */
    private String defaultValue(String value) {
        if (null == value) {
            return "";
        }
        return value;
    }
}
