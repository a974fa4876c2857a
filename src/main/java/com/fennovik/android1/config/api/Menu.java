/*
 * Gson model for one menu entry, holding an id and an isView string; MenuConfigHelper treats
 * exactly "1" as visible. Both getters turn a null field, such as an absent JSON key, into an
 * empty string.
 */
package com.fennovik.android1.config.api;

import com.google.gson.annotations.SerializedName;

public class Menu {

    /**
     * Id
     */
    @SerializedName("id")
    private String id;

    /**
     * 是否显示该控件
     */
    @SerializedName("isView")
    private String isView;


    public String getId() {
        return nullToEmpty(id);
    }

    public String getIsView() {
        return nullToEmpty(isView);
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setIsView(String isView) {
        this.isView = isView;
    }


    private String nullToEmpty(String str) {
        return str == null ? "" : str;
    }
}
