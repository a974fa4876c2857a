/*
 * Read-only holder for a list of Gift entries and two string values; there are no setters or
 * constructor arguments, so the fields can only be filled reflectively, for example by Gson.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import com.fennovik.android1.baselib.data.Gift;

import java.util.List;

public class BtResultGiftData {
    private List<Gift> giftList;
    private String systemRk;
    private String userEarnsAllQZ;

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
