/*
 * A mutable argument bundle for opening the membership page: the anchor name and id, a chat id,
 * and the name of the tab to show. It implements Serializable and all its fields are Strings, so
 * the whole object can travel as a single Intent or Bundle extra.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

public class VipHomeParam implements java.io.Serializable {
    private String anchorName;
    private String chatId;
    private String tabName;
    private String anchorId;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
