/*
 * One row of a two-column host-versus-guest list for a multi-type RecyclerView adapter:
 * getItemType reports which of three row kinds it is, and each row carries one host player and one
 * guest player side by side. The kind is fixed at construction, and the player fields start null
 * until their setters run.
 */
package com.fennovik.android1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MatchBattleArrayItem implements MultiItemEntity {

    /**
     * Row kinds returned by getItemType; the adapter picks a layout per value, so the three values
     * must stay distinct.
     */
    public static final int HEADER = 1;

    public static final int DIVIDER = 2;

    public static final int CONTENT = 3;

    private int itemType;

    private String hostPositionOften;
    private String hostName;
    private String hostNum;
    private String hostPicUrl;

    private String guestPositionOften;
    private String guestName;
    private String guestNum;
    private String guestPicUrl;

    /**
     * There is no setter for itemType, so a row cannot change kind after it is built.
     */
    public MatchBattleArrayItem(int itemType) {
        this.itemType = itemType;
    }

    public String getGuestName() {
        return guestName;
    }

    public String getGuestNum() {
        return guestNum;
    }

    public String getGuestPicUrl() {
        return guestPicUrl;
    }

    public String getGuestPositionOften() {
        return guestPositionOften;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostNum() {
        return hostNum;
    }

    public String getHostPicUrl() {
        return hostPicUrl;
    }

    public String getHostPositionOften() {
        return hostPositionOften;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public void setGuestNum(String guestNum) {
        this.guestNum = guestNum;
    }

    public void setGuestPicUrl(String guestPicUrl) {
        this.guestPicUrl = guestPicUrl;
    }

    public void setGuestPositionOften(String guestPositionOften) {
        this.guestPositionOften = guestPositionOften;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setHostNum(String hostNum) {
        this.hostNum = hostNum;
    }

    public void setHostPicUrl(String hostPicUrl) {
        this.hostPicUrl = hostPicUrl;
    }

    public void setHostPositionOften(String hostPositionOften) {
        this.hostPositionOften = hostPositionOften;
    }
}
