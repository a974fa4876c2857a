/*
 * Gson-mapped sign key response. applySignKey in ResourceConfigApi stores the whole object and
 * copies its app ID, IM type and juggle app ID into SignKeyHelper.
 */
package com.fennovik.android1.common.api;

import com.google.gson.annotations.SerializedName;

public class SignKeyData {

    /**
     * A missing key leaves false here, and 0 in timeThreshold and imType.
     */
    @SerializedName("infoOpenFlag")
    private boolean infoOpenFlag = false;

    @SerializedName("infoPublicKey")
    private String infoPublicKey;

    @SerializedName("timeThreshold")
    private int timeThreshold;

    @SerializedName("appId")
    private String appId;
    @SerializedName("imType")
    private int imType;
    @SerializedName("juggleAppId")
    private String juggleAppId;

    public String getAppId() {
        return appId;
    }

    public int getImType() {
        return imType;
    }

    public String getJuggleAppId() {
        return juggleAppId;
    }

    public boolean isInfoOpenFlag() {
        return infoOpenFlag;
    }

    public String getInfoPublicKey() {
        return infoPublicKey;
    }

    public int getTimeThreshold() {
        return timeThreshold;
    }

    /**
     * The output includes the public key text, and applySignKey logs it at debug level.
     */
    @Override
    public String toString() {
        return "SignKeyData{" +
                "infoOpenFlag=" + infoOpenFlag +
                ", infoPublicKey='" + infoPublicKey + '\'' +
                ", timeThreshold=" + timeThreshold +
                ", appId='" + appId + '\'' +
                ", imType=" + imType +
                ", juggleAppId='" + juggleAppId + '\'' +
                '}';
    }
}
