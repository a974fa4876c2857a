package com.fennovik.android1.common.sharesdk;

/**
 * One channel of a share sheet: its type (what a tap does), name, icon and an optional tag.
 */
public class InfoShareBean {
    private int type;
    private String name;
    private int iconRes;
    private String tag;
    private boolean showTag;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isShowTag() {
        return showTag;
    }

    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
    }
}
