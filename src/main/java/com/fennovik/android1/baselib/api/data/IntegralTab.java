/*
 * Gson-mapped tab entry pairing a title with an int tabType. Values are set through the
 * constructor, which takes title before tabType, or through the setters.
 */
package com.fennovik.android1.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class IntegralTab {
    @SerializedName("tabType")
    private int tabType;
    @SerializedName("title")
    private String title;

    public IntegralTab(String title,int tabType){
        this.title=title;
        this.tabType=tabType;
    }


    public int getTabType() {
        return tabType;
    }

    public String getTitle() {
        return title;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
