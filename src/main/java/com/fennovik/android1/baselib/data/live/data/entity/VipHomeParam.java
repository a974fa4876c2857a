package com.fennovik.android1.baselib.data.live.data.entity;

public class VipHomeParam {
    private String chatId;
    private String anchorId;
    private String tabName;
    private String anchorName;

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getChatId() {
        return chatId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
