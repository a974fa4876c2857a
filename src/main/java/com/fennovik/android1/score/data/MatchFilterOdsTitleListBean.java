/*
 * Pairs a title string with its list of FilterOdsBean results, set together through the
 * constructor or separately through the setters.
 */
package com.fennovik.android1.score.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchFilterOdsTitleListBean {
    @SerializedName("title")
    private String title;
    @SerializedName("resultList")
    private List<FilterOdsBean> resultList;

    public List<FilterOdsBean> getResultList() {
        return resultList;
    }

    public String getTitle() {
        return title;
    }

    public void setResultList(List<FilterOdsBean> resultList) {
        this.resultList = resultList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance built in
     * code must supply both values.
     */
    public MatchFilterOdsTitleListBean(String title, List<FilterOdsBean> resultList) {
        this.title = title;
        this.resultList = resultList;
    }

}
