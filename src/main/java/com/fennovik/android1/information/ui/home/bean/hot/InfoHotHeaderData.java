/*
 * Holds the header part of a hot-list response: banners, a list of BulletBlocks and one
 * SpecialBlocks, each bound to a JSON key; InfoHotList extends it to add further keys.
 */
package com.fennovik.android1.information.ui.home.bean.hot;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;

import java.util.List;

public class InfoHotHeaderData {
    @SerializedName("bannerList")
    private List<CommonBannerInfo> bannerList;
    /**
     * Absent keys leave these references null rather than empty lists, so readers of the getters
     * must handle null.
     */
    @SerializedName("bulletBlocks")
    private List<BulletBlocks> bulletBlocks;
    @SerializedName("specialBlocks")
    private SpecialBlocks specialBlocks;

    /**
     * Keeps the passed references as they are, without copying, so later changes to those lists
     * show through the getters.
     */
    public InfoHotHeaderData(List<CommonBannerInfo> bannerList, List<BulletBlocks> bulletBlocks, SpecialBlocks specialBlocks) {
        this.bannerList = bannerList;
        this.bulletBlocks = bulletBlocks;
        this.specialBlocks = specialBlocks;
    }

    public List<CommonBannerInfo> getBannerList() {
        return bannerList;
    }

    public List<BulletBlocks> getBulletBlocks() {
        return bulletBlocks;
    }

    public SpecialBlocks getSpecialBlocks() {
        return specialBlocks;
    }

    public void setBannerList(List<CommonBannerInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public void setBulletBlocks(List<BulletBlocks> bulletBlocks) {
        this.bulletBlocks = bulletBlocks;
    }

    public void setSpecialBlocks(SpecialBlocks specialBlocks) {
        this.specialBlocks = specialBlocks;
    }
}
