/*
 * Gson-mapped remote configuration holding video request settings, customer service contacts, a
 * news share domain, section display switches, and a live ad switch with its link.
 * ResourceConfigApi fills it from the server or from preferences, builds a default one when
 * neither is available, and persists it as JSON.
 */
package com.fennovik.android1.common.api;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.utils.DefaultV;

/**
 * 该类说明了：视频地址，直播间地址，直播间分享地址，资讯链接等等
 */

public class ResourceConfig {

    // 资讯的分享链接地域
    @SerializedName("newsShareDomain")
    private String newsShareDomain;

    /**
     * Lists every field except videoDomain; ResourceConfigApi logs this text when a config
     * arrives.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("ResourceConfig{");
        sb.append(", newsShareDomain='").append(newsShareDomain).append('\'');
        sb.append(", no1VideoWhiteList='").append(no1VideoWhiteList).append('\'');
        sb.append(", no2VideoRequestAddress='").append(no2VideoRequestAddress).append('\'');
        sb.append(", no2VideoAppkey='").append(no2VideoAppkey).append('\'');
        sb.append(", liveContractQq='").append(liveContractQq).append('\'');
        sb.append(", onlineCustomerServiceQq='").append(onlineCustomerServiceQq).append('\'');
        sb.append(", isShowMatch=").append(isShowMatch);
        sb.append(", isShowAnchorLive=").append(isShowAnchorLive);
        sb.append(", isShowInformation=").append(isShowInformation);
        sb.append(", isShowYouLiao=").append(isShowYouLiao);
        sb.append(", isShowLiveAd=").append(isShowLiveAd);
        sb.append(", liveAdLink=").append(liveAdLink);
        sb.append('}');
        return sb.toString();
    }

    // 视频白名单地址
    @SerializedName("no1VideoWhiteList")
    private String no1VideoWhiteList;

    // 视频地址
    @SerializedName("no2VideoRequestAddress")
    private String no2VideoRequestAddress;

    // 视频appkey
    @SerializedName("no2VideoAppkey")
    private String no2VideoAppkey;

    // 联系客服的qq
    @SerializedName("liveContractQq")
    private String liveContractQq;

    // 在线客服
    @SerializedName("onlineCustomerServiceQq")
    private String onlineCustomerServiceQq;

    // 视频的referer请求域名
    @SerializedName("videoDomain")
    private String videoDomain;

    // 显示开关
    @SerializedName("isShowMatch")
    private boolean isShowMatch = true;

    /**
     * Like isShowMatch, this switch defaults to true. Gson runs the no-argument constructor, so a
     * key missing from the JSON keeps that default.
     */
    @SerializedName("isShowAnchorLive")
    private boolean isShowAnchorLive = true;

    @SerializedName("isShowInformation")
    private boolean isShowInformation = true;

    /**
     * Same rule as the switches above: a missing key leaves the section shown.
     */
    @SerializedName("isShowYouLiao")
    private boolean isShowYouLiao = true;

    // 广告开关
    @SerializedName("isShowLiveAd")
    private boolean isShowLiveAd = false;

    // 广告链接
    @SerializedName("liveAdLink")
    private String liveAdLink = "";

    /**
     * Returned as stored, so this is null when the server omitted the key.
     */
    public String getNo1VideoWhiteList() {
        return no1VideoWhiteList;
    }

    public String getNo2VideoRequestAddress() {
        return no2VideoRequestAddress;
    }

    /**
     * Passes the field through DefaultV.value rather than returning it raw. ResourceConfigApi
     * stores the result as the video referer that HttpApiConstant.getVideoLiveReferer reads.
     */
    public String getVideoDomain() {
        return DefaultV.value(videoDomain);
    }

    /**
     * ResourceConfigApi uses these setters to build the fallback config when no stored one can be
     * read.
     */
    public void setLiveContractQq(String liveContractQq) {
        this.liveContractQq = liveContractQq;
    }

    public void setNewsShareDomain(String newsShareDomain) {
        this.newsShareDomain = newsShareDomain;
    }

    public void setNo2VideoAppkey(String no2VideoAppkey) {
        this.no2VideoAppkey = no2VideoAppkey;
    }

    public void setNo2VideoRequestAddress(String no2VideoRequestAddress) {
        this.no2VideoRequestAddress = no2VideoRequestAddress;
    }

    public void setOnlineCustomerServiceQq(String onlineCustomerServiceQq) {
        this.onlineCustomerServiceQq = onlineCustomerServiceQq;
    }


}
