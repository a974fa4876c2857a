/*
 * Holds userId, mediaType and reviewStatus, all as strings, which Gson writes under keys of the
 * same names.
 */
package com.fennovik.android1.information.ui.personal.bean.info;

import com.google.gson.annotations.SerializedName;

public class InfoPublishLoadParams {

    @SerializedName("userId")
    private String userId;

    @SerializedName("mediaType")
    private String mediaType;

    @SerializedName("reviewStatus")
    private String reviewStatus;

    /**
     * Sets all three values at once and stores nulls as given; by default Gson leaves null fields
     * out of the JSON it writes.
     */
    public InfoPublishLoadParams(String userId, String mediaType, String reviewStatus) {
        this.userId = userId;
        this.mediaType = mediaType;
        this.reviewStatus = reviewStatus;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
