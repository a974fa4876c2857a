package com.fennovik.android1.baselib.data.live.data.entity;

import java.util.List;

public class BtResultGiftData {
    private String systemRk;
    private String userEarnsAllQZ;
    private List<Gift> giftList;

    public List<Gift> getGiftList() {
        return giftList;
    }

    public String getSystemRk() {
        return systemRk;
    }

    public String getUserEarnsAllQZ() {
        return userEarnsAllQZ;
    }
}
