/*
 * Gson model for the menu list response. Only isViewPicture and the Menu list have getters, and
 * MenuConfigHelper turns isViewPicture into one extra Menu.
 */
package com.fennovik.android1.config.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MenuConfig {
    @SerializedName("isViewPicture")
    private String isViewPicture;
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("content")
    private String content;
    @SerializedName("appPath")
    private String appPath;
    /**
     * 显示控件
     */
    @SerializedName("list")
    private List<Menu> list;
    @SerializedName("version")
    private String version;


    public String getIsViewPicture() {
        return stringOrEmpty(isViewPicture);
    }


    public List<Menu> getList() {
        return listOrEmpty(list);
    }


    private String stringOrEmpty(String str) {
        return str == null ? "" : str;
    }

    private List<Menu> listOrEmpty(List<Menu> list) {
        // A fresh list is returned each time the field is null, so anything added to it is not
        // kept.
        return list == null ? new ArrayList<>() : list;
    }
}
