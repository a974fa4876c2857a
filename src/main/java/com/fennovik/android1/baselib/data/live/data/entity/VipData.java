/*
 * One membership tier: its name, sort key, discount and valid count, plus privilege values such as
 * mount, seat, talk and broadcast. picResId, an Android resource id, has a setter like the
 * privilege fields, so it can be assigned after the tier is filled; it stays 0 until then.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

public class VipData {
    private String mount;
    private String discount;
    private String broadCast;
    private String name;
    /**
     * A string, so numeric ordering needs parsing first; in string order "10" comes before "2".
     */
    private String sorted;
    private String noble;
    private String validCount;
    private String talk;
    /**
     * The only boolean among the privileges; it is false when absent.
     */
    private boolean horn;
    private String seat;
    private int picResId;

    public int getPicResId() {
        return picResId;
    }

    public void setPicResId(int picResId) {
        this.picResId = picResId;
    }

    public void setBroadCast(String broadCast) {
        this.broadCast = broadCast;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setHorn(boolean horn) {
        this.horn = horn;
    }

    public void setMount(String mount) {
        this.mount = mount;
    }

    public String getName() {
        return name;
    }

    public void setNoble(String noble) {
        this.noble = noble;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getSorted() {
        return sorted;
    }

    public void setTalk(String talk) {
        this.talk = talk;
    }

    public String getValidCount() {
        return validCount;
    }
}
