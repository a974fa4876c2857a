/*
 * Extends InfoHotHeaderData with an update count, NewsTopBlocks items and an InfoNewsList, so one
 * JSON object fills the inherited header keys and these three.
 */
package com.fennovik.android1.information.ui.home.bean.hot;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.information.ui.personal.bean.info.InfoNewsList;

import java.util.List;

public class InfoHotList extends InfoHotHeaderData {
    /**
     * An int, so a response without updateNum reads back as 0.
     */
    @SerializedName("updateNum")
    private int updateNum;
    @SerializedName("newsTopBlocks")
    private List<NewsTopBlocks> newsTopBlocks;
    @SerializedName("news")
    private InfoNewsList news;

    /**
     * Passes only the header values up; updateNum, newsTopBlocks and news stay 0 or null until a
     * setter or Gson fills them.
     */
    public InfoHotList(List<CommonBannerInfo> bannerList, List<BulletBlocks> bulletBlocks, SpecialBlocks specialBlocks) {
        super(bannerList, bulletBlocks, specialBlocks);
    }

    public int getUpdateNum() {
        return updateNum;
    }

    public List<NewsTopBlocks> getNewsTopBlocks() {
        return newsTopBlocks;
    }

    public InfoNewsList getNews() {
        return news;
    }

    public void setUpdateNum(int updateNum) {
        this.updateNum = updateNum;
    }

    public void setNewsTopBlocks(List<NewsTopBlocks> newsTopBlocks) {
        this.newsTopBlocks = newsTopBlocks;
    }

    public void setNews(InfoNewsList news) {
        this.news = news;
    }
}
