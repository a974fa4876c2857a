package com.fennovik.android1.user.ui.member.bean;

import java.io.Serializable;

public class MemberLevelDetailBean implements Serializable {
    private int itemType;
    private String name;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
