/*
 * Gson-mapped response holding a short link and a full url; only the short link is exposed.
 */
package com.fennovik.android1.mission;

import com.google.gson.annotations.SerializedName;

public class MissionOtherBean {

    @SerializedName(value = "shortUrl")
    private String shortUrl;

    @SerializedName(value = "url")
    private String url;

    public String getShortUrl() {
        return shortUrl;
    }
}
