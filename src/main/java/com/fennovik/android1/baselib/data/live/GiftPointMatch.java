/*
 * Holds one gift-point change record for a match as parsed by Gson. The change amount, business id
 * and action id are ints, and the record id, user id, remaining balance, related id and creation
 * time are raw strings. errCode and errMsg start at Integer.MIN_VALUE and null and are changed
 * through their setters.
 */
package com.fennovik.android1.baselib.data.live;

import com.google.gson.annotations.SerializedName;

public class GiftPointMatch {


    @SerializedName("id")
    private String id;

    @SerializedName("userId")
    private String userId;

    /**
     * Because this field is an int, Gson throws a JsonSyntaxException when changeAmount arrives as
     * a decimal such as 1.5 or a non-numeric string. leftAmount stays a String, so it does not hit
     * this.
     */
    @SerializedName("changeAmount")
    private int changeAmount;

    @SerializedName("businessId")
    private int businessId;

    @SerializedName("actionId")
    private int actionId;

    @SerializedName("leftAmount")
    private String leftAmount;

    @SerializedName("relatedId")
    private String relatedId;

    @SerializedName("createTime")
    private String createTime;

    @SerializedName("returnPrize")

    private Double returnPrize;

    @SerializedName("isReturnPrize")

    private boolean isReturnPrize;


    /**
     * Integer.MIN_VALUE marks an errCode that was never set, which lets callers tell it apart from
     * a real code such as 0.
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
        // The prefix reads GiftPoint, the same as in GiftPointLive's output, so log lines from the
        // two classes start alike. Null strings print as the text null inside the quotes.
        return "GiftPoint{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", changeAmount=" + changeAmount +
                ", businessId=" + businessId +
                ", actionId=" + actionId +
                ", leftAmount='" + leftAmount + '\'' +
                ", relatedId='" + relatedId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", errCode=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
