/*
 * Gson model for a system notice with a title, content text and an int displayTime. It has only
 * the implicit no-argument constructor, so instances come from deserialization or are filled
 * through the setters.
 */
package com.fennovik.android1.match.model;

import com.google.gson.annotations.SerializedName;

public class SystemNotice {

    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    /**
     * Being an int, it stays 0 when the key is absent from the payload.
     */
    @SerializedName("displayTime")
    private int displayTime;

    public String getContent() {
        return content;
    }

    public int getDisplayTime() {
        return displayTime;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisplayTime(int displayTime) {
        this.displayTime = displayTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "SystemNotice{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", displayTime=" + displayTime +
                '}';
    }
}
