/*
 * Maps a second service-configuration JSON payload through Gson into boxed Integer and Boolean
 * fields, plus strings. Callers read the values through plain getters that return each field
 * exactly as parsed, with no defaulting. A boxed field stays null whenever its key is absent.
 */
package com.fennovik.android1.mission;

import com.google.gson.annotations.SerializedName;

public class LineServiceData2 {
    /**
     * Boxed Integer fields stay null when their key is missing, so unboxing them into int throws
     * NullPointerException.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("channel")
    private String channel;

    @SerializedName("serviceType")
    private Integer serviceType;

    @SerializedName("clientType")
    private Integer clientType;

    @SerializedName("emailService")
    private String emailService;

    @SerializedName("qqService")
    private String qqService;

    @SerializedName("echatUrl")
    private String echatUrl;

    @SerializedName("imDownloadUrl")
    private String imDownloadUrl;

    @SerializedName("imAppDisplayLocation")
    private String imAppDisplayLocation;

    @SerializedName("imAppLogoUrl")
    private String imAppLogoUrl;

    @SerializedName("imAppCopywriter")
    private String imAppCopywriter;

    @SerializedName("version")
    private String version;

    /**
     * Boolean flags like this one are boxed, so any of them can be null. A condition such as if
     * (getRiskFlag()) throws when the key was absent, so compare with Boolean.TRUE.equals instead.
     */
    @SerializedName("riskFlag")
    private Boolean riskFlag;

    @SerializedName("showLive")
    private Boolean showLive;

    @SerializedName("showGiftExchange")
    private Boolean showGiftExchange;

    @SerializedName("forceLoginSwitch")
    private Boolean forceLoginSwitch;

    @SerializedName("activeUserSwitch")
    private Boolean activeUserSwitch;

    @SerializedName("showVideo")
    private Boolean showVideo;

    @SerializedName("showLiveCover")
    private Boolean showLiveCover;

    @SerializedName("markLogo")
    private String markLogo;

    /**
     * Only this flag is a primitive boolean, so it becomes false when the key is absent, unlike
     * the nullable Boolean flags above.
     */
    @SerializedName("showRecharge")
    private boolean showRecharge;

    @SerializedName("leagueNum")
    private Integer leagueNum;

    @SerializedName("anchorNum")
    private Integer anchorNum;

    @SerializedName("showAnimation")
    private Boolean showAnimation;

    @SerializedName("lableNames")
    private String lableNames;

    @SerializedName("lableIds")
    private String lableIds;

    /**
     * The status number comes through unchanged, and null means the payload had no such key.
     */
    @SerializedName("switchStatus")
    private Integer switchStatus;

    /**
     * The boxed value is returned directly, so a caller switching on an int must null-check it
     * first.
     */
    public Integer getSwitchStatus() {
        return switchStatus;
    }

    public Integer getClientType() {
        return clientType;
    }

    public String getEmailService() {
        return emailService;
    }

    public String getQqService() {
        return qqService;
    }

    public String getEchatUrl() {
        return echatUrl;
    }

    /**
     * The version text is returned exactly as received, and nothing here parses or compares it.
     */
    public String getVersion() {
        return version;
    }

    public Boolean getRiskFlag() {
        return riskFlag;
    }

    public Boolean getShowLive() {
        return showLive;
    }

    public Boolean getShowGiftExchange() {
        return showGiftExchange;
    }

    public Boolean getForceLoginSwitch() {
        return forceLoginSwitch;
    }

    public String getChannel() {
        return channel;
    }

    public Boolean getActiveUserSwitch() {
        return activeUserSwitch;
    }

    public String getImDownloadUrl() {
        return imDownloadUrl;
    }

    public String getImAppDisplayLocation() {
        return imAppDisplayLocation;
    }

    public String getImAppLogoUrl() {
        return imAppLogoUrl;
    }

    public String getImAppCopywriter() {
        return imAppCopywriter;
    }

    public Integer getServiceType() {
        return serviceType;
    }

    public Boolean getShowLiveCover() {
        return showLiveCover;
    }

    /**
     * The value is returned unaltered, so it is null if the JSON lacked the key.
     */
    public String getMarkLogo() {
        return markLogo;
    }


}
