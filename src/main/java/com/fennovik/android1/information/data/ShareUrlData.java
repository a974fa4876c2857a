/*
 * Gson-mapped pair of a short share link and a full share link.
 */
package com.fennovik.android1.information.data;

import com.google.gson.annotations.SerializedName;

public class ShareUrlData {

    @SerializedName("shortUrl")
    private String shortUrl;
    @SerializedName("url")
    private String url;

    public String getShortUrl() {
        return defaultValue(shortUrl);
    }

    public String getUrl() {
        return defaultValue(url);
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Maps null to an empty string so neither getter returns null. For example, a response without
     * "shortUrl" yields "" from getShortUrl.
     */
    private String defaultValue(String value) {
        return value == null ? "" : value;
    }
}
