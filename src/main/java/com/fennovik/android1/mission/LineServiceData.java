/*
 * Holds a configuration object that Gson fills from JSON, one field per key named in its
 * @SerializedName. It has no setters, so values come only from deserialization. Some getters pass
 * the raw field through DefaultV.defaultString before returning it, and the rest return the field
 * as stored.
 */
package com.fennovik.android1.mission;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.utils.DefaultV;

public class LineServiceData {
    /**
     * This is a primitive boolean, so it reads false when the key is absent from the JSON.
     */
    @SerializedName("androidAbnormalDeviceReportEnable")
    private boolean androidAbnormalDeviceReportEnable;

    @SerializedName("staticResourceUrl")
    private String staticResourceUrl;

    @SerializedName("isRechargeEntrance")
    private String isRechargeEntrance;

    @SerializedName("echatJumpType")
    private String echatJumpType;

    @SerializedName("echatUrl")
    private String echatUrl;

    @SerializedName("h5Url")
    private String h5Url;

    @SerializedName("historyFlag")
    private String historyFlag;

    /**
     * This is a primitive boolean, so it defaults to false when the key is missing.
     */
    @SerializedName("weightFlag")
    private boolean weightFlag;

    @SerializedName("ssrUrl")
    private String ssrUrl;

    @SerializedName("geeTestFourId")  //四代滑块验证的配置id
    private String geeTestFourId;

    @SerializedName("anchorApplyAnchorUrl")
    private String anchorApplyAnchorUrl;

    @SerializedName("skinSwitch")  //皮肤开关
    private String skinSwitch;





    public String getAnchorApplyAnchorUrl() {
        return anchorApplyAnchorUrl;
    }

    /**
     * The value is returned raw and is null when the JSON omitted the key.
     */
    public String getGeeTestFourId() {
        return geeTestFourId;
    }

    /**
     * Unlike getH5Url and getSsrUrl, this getter wraps the field in DefaultV.defaultString, so
     * callers see that helper's result rather than a bare null field.
     */
    public String getStaticResourceUrl() {
        return DefaultV.defaultString(staticResourceUrl);
    }

    public String getIsRechargeEntrance() {
        return DefaultV.defaultString(isRechargeEntrance);
    }

    public String getEchatUrl() {
        return DefaultV.defaultString(echatUrl);
    }

    public String getEchatJumpType() {
        return DefaultV.defaultString(echatJumpType);
    }

    /**
     * The value is returned unwrapped, so callers must handle null when the key is absent.
     */
    public String getH5Url() {
        return h5Url;
    }

    public boolean isWeightFlag() {
        return weightFlag;
    }

    public boolean isAndroidAbnormalDeviceReportEnable() {
        return androidAbnormalDeviceReportEnable;
    }

    public String getHistoryFlag() {
        return DefaultV.defaultString(historyFlag);
    }

    public String getSsrUrl() {
        return ssrUrl;
    }
}
