/*
 * Holds one banner entry that Gson fills from the JSON keys named in the @SerializedName
 * annotations. It extends BannerInfo, so code typed as BannerInfo gets the picture through the
 * overridden getImgUrl and setImgUrl, which read and write img. Most string getters pass their
 * field through DefaultV.orEmpty, while getAppEntranceImg, getImgNightMode, getPosition and
 * getTransit return the stored field unchanged. getImgUrl reads the global skin state from
 * SkinUpdateManager on every call, so the same instance can return a different URL after the skin
 * changes.
 */
package com.fennovik.android1.baselib.data.live;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.data.live.data.entity.LuckyBoxGroup;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.material.entity.BannerInfo;
import com.fennovik.android1.skin.SkinUpdateManager;

/**
 * 统一的Banner数据Bean,包含跳转信息
 */
public class CommonBannerInfo extends BannerInfo {
    /**
     * Gson skips transient fields by default, so defaultResId is never read from or written to
     * JSON; it stays 0 until setDefaultResId is called.
     */
    private transient int defaultResId;


    /**
     * Each mapped value from client to transit is kept as a String, and nothing in this class
     * converts or validates them.
     */
    @SerializedName("client")
    private String client;
    @SerializedName("img")
    private String img;
    @SerializedName("imgNightMode")
    private String imgNightMode;
    @SerializedName("title")
    private String title;
    @SerializedName("link")
    private String link;
    @SerializedName("mediaType")
    private String mediaType;
    @SerializedName("redirectType")
    private String redirectType;
    @SerializedName("relateType")
    private String relateType;
    @SerializedName("sportType")
    private String sportType;
    @SerializedName("position")
    private String position;
    /**
     * sorted arrives as text, so ordering banners by getSorted() as strings puts "10" before "9";
     * parse it to a number first if numeric order is needed.
     */
    @SerializedName("sorted")
    private String sorted;
    @SerializedName("appEntranceImg")
    private String appEntranceImg;
    @SerializedName("transit")
    private String transit;

    //webView页面右边是否显示按钮
    @SerializedName("isShowWebViewRightView")
    private boolean isShowWebViewRightView = false;
    //幸运宝箱数据
    private LuckyBoxGroup luckyBoxGroup;


    public String getAppEntranceImg() {
        return appEntranceImg;
    }

    public void setAppEntranceImg(String appEntranceImg) {
        this.appEntranceImg = appEntranceImg;
    }

    /**
     * Passes client through DefaultV.orEmpty instead of returning it raw, as the other getters
     * that use orEmpty do. setClient stores whatever it is given, null included.
     */
    public String getClient() {
        return DefaultV.orEmpty(client);
    }

    public void setClient(String client) {
        this.client = client;
    }

    @Override
    public String getImgUrl() {
        // imgNightMode is returned only when SkinUpdateManager.getInstance().isDarkSkin() is true and imgNightMode is
        // non-empty. A null or empty imgNightMode falls back to img, so a banner without it still
        // has an image.
        if (SkinUpdateManager.getInstance().isDarkSkin() && !TextUtils.isEmpty(imgNightMode)) {
            return DefaultV.orEmpty(imgNightMode);
        } else {
            return DefaultV.orEmpty(img);
        }
    }

    public String getImgNightMode() {
        return imgNightMode;
    }

    public void setImgNightMode(String imgNightMode) {
        this.imgNightMode = imgNightMode;
    }

    /**
     * Writes only img, the field getImgUrl falls back to, and leaves imgNightMode untouched. Under
     * a dark skin, a night image stored earlier still wins over a URL set here, so getImgUrl may
     * not return the value just passed in.
     */
    @Override
    public void setImgUrl(String img) {
        this.img = img;
    }

    public String getTitle() {
        return DefaultV.orEmpty(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return DefaultV.orEmpty(link);
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMediaType() {
        return DefaultV.orEmpty(mediaType);
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getRedirectType() {
        return DefaultV.orEmpty(redirectType);
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public String getRelateType() {
        return DefaultV.orEmpty(relateType);
    }

    public void setRelateType(String relateType) {
        this.relateType = relateType;
    }

    public String getSportType() {
        return DefaultV.orEmpty(sportType);
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    /**
     * Like getAppEntranceImg and getTransit, this returns the raw field without DefaultV.orEmpty, so it
     * is null when the JSON lacks position.
     */
    public String getPosition() {
        return (position);
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSorted() {
        return DefaultV.orEmpty(sorted);
    }

    public void setSorted(String sorted) {
        this.sorted = sorted;
    }

    public String getTransit() {
        return transit;
    }

    public void setTransit(String transit) {
        this.transit = transit;
    }

    public boolean isShowWebViewRightView() {
        return isShowWebViewRightView;
    }

    public void setShowWebViewRightView(boolean showWebViewRightView) {
        isShowWebViewRightView = showWebViewRightView;
    }

    public LuckyBoxGroup getLuckyBoxGroup() {
        return luckyBoxGroup;
    }

    public void setLuckyBoxGroup(LuckyBoxGroup luckyBoxGroup) {
        this.luckyBoxGroup = luckyBoxGroup;
    }

    public int getDefaultResId() {
        return defaultResId;
    }

    public void setDefaultResId(int defaultResId) {
        this.defaultResId = defaultResId;
    }
}
