package com.fennovik.android1.baselib.data.live.data.entity;

public class LiveAd {
    private String content;
    private String ftColor;
    private String browseType;
    private boolean hidden;
    private String position;
    private String bgColor;
    private String url;

    public String getBgColor() {
        return bgColor;
    }

    public String getBrowseType() {
        return browseType;
    }

    public String getContent() {
        return content;
    }

    public String getFtColor() {
        return ftColor;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }
}
