/*
 * Holds one popular search entry, keeping content, id and sorted as Strings; each getter passes
 * its field through DefaultV.orEmpty, while the setters store values as given.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.utils.DefaultV;

public class LiveSearchPopular {
    @SerializedName("content")
    private String content;
    @SerializedName("id")
    private String id;
    /**
     * sorted is text, so ordering entries by it compares strings: "10" sorts before "9" unless the
     * caller converts it to a number.
     */
    @SerializedName("sorted")
    private String sorted;

    public String getContent() {
        return DefaultV.orEmpty(content);
    }

    public String getId() {
        return DefaultV.orEmpty(id);
    }

    public String getSorted() {
        return DefaultV.orEmpty(sorted);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSorted(String sorted) {
        this.sorted = sorted;
    }
}
