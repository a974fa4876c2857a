package com.fennovik.android1.information.data;

import java.util.List;

/**
 * A news detail: the article, its HTML page (built on loading) and the related articles.
 */
public class ArticleDetailBean {
    private ArticleBean news;
    private List<ArticleBean> relatedNews;
    private String htmlParseData;

    public ArticleBean getNews() {
        return news;
    }

    public List<ArticleBean> getRelatedNews() {
        return relatedNews;
    }

    public String getHtmlParseData() {
        return htmlParseData;
    }

    public void setHtmlParseData(String htmlParseData) {
        this.htmlParseData = htmlParseData;
    }
}
