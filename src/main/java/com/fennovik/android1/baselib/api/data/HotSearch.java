package com.fennovik.android1.baselib.api.data;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.utils.DefaultV;

/**
 * 热搜
 */

public class HotSearch {
    /**
     * name : 曼城
     */

    @SerializedName("name")
    private String name;

    public HotSearch(String name) {
        this.name = name;
    }

    public String getName() {
        // The getter passes name through DefaultV.orEmpty, but the constructor and setter store it
        // unchanged.
        return DefaultV.orEmpty(name);
    }

    public void setName(String name) {
        this.name = name;
    }
}
