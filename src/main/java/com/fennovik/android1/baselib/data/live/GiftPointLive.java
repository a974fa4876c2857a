/*
 * Carries one gift-point change record parsed by Gson. The change amount, business id and action
 * id are ints; the record id, user id, remaining amount, related id and creation time stay raw
 * strings. giftType starts at 1, and errCode and errMsg, which have no annotation, start at
 * Integer.MIN_VALUE and null. toString prints every field for logging.
 */
package com.fennovik.android1.baselib.data.live;

import com.google.gson.annotations.SerializedName;

public class GiftPointLive {


    @SerializedName("id")
    private String id;

    @SerializedName("userId")
    private String userId;

    @SerializedName("changeAmount")
    private int changeAmount;

    @SerializedName("businessId")
    private int businessId;

    @SerializedName("actionId")
    private int actionId;

    /**
     * leftAmount is a String while changeAmount is an int, so any arithmetic between them needs
     * leftAmount parsed first.
     */
    @SerializedName("leftAmount")
    private String leftAmount;

    @SerializedName("relatedId")
    private String relatedId;

    @SerializedName("createTime")
    private String createTime;

    /**
     * 礼物类型
     */
    @SerializedName("giftType")
    private int giftType = 1;

    /**
     * Integer.MIN_VALUE is the initial value, so a caller can compare errCode with it to tell
     * whether a code has ever been set, since 0 could be a real code.
     */
    private int errCode = Integer.MIN_VALUE;
    private String errMsg;

    public int getActionId() {
        return actionId;
    }

    public int getBusinessId() {
        return businessId;
    }

    public int getChangeAmount() {
        return changeAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Returns 1 when the JSON omits giftType, because Gson builds the object through the implicit
     * no-arg constructor, which runs the field initializer. An explicit giftType of 0 in the JSON
     * still replaces it.
     */
    public int getGiftType() {
        return giftType;
    }

    public String getId() {
        return id;
    }

    public String getLeftAmount() {
        return leftAmount;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public String getUserId() {
        return userId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setChangeAmount(int changeAmount) {
        this.changeAmount = changeAmount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeftAmount(String leftAmount) {
        this.leftAmount = leftAmount;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    @Override
    public String toString() {
        // String concatenation prints null fields as the text null inside the quotes, for example
        // errMsg='null', and an errCode that was never set prints as -2147483648.
        return "GiftPoint{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", changeAmount=" + changeAmount +
                ", businessId=" + businessId +
                ", actionId=" + actionId +
                ", leftAmount='" + leftAmount + '\'' +
                ", relatedId='" + relatedId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", giftType=" + giftType +
                ", errCode=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
