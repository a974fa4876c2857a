/*
 * Collects the request values for a lucky-package call: anchor, chat, room and package ids as
 * Strings, and mount, num, subType and type as ints. Callers fill it through the setters, and Gson
 * writes it under the keys named in @SerializedName.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.utils.DefaultV;

/**
 * Gson serializes fields, not getters, so the DefaultV.orEmpty defaults never reach the JSON. Unset
 * Strings are null and Gson leaves them out by default, while the int fields are always written,
 * as 0 when unset.
 */
public class LuckyPkgParams {
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("chatId")
    private String chatId;
    @SerializedName("luckyPkgId")
    private String luckyPkgId;
    @SerializedName("mount")
    private int mount;
    @SerializedName("num")
    private int num;
    @SerializedName("roomId")
    private String roomId;
    /**
     * subType and type are independent ints with no check tying them together; any value, negative
     * included, is stored and sent as is.
     */
    @SerializedName("subType")
    private int subType;
    @SerializedName("type")
    private int type;

    public String getAnchorId() {
        return DefaultV.orEmpty(anchorId);
    }

    public String getChatId() {
        return DefaultV.orEmpty(chatId);
    }

    public String getLuckyPkgId() {
        return DefaultV.orEmpty(luckyPkgId);
    }

    public int getMount() {
        return mount;
    }

    public int getNum() {
        return num;
    }

    public String getRoomId() {
        return DefaultV.orEmpty(roomId);
    }

    public int getSubType() {
        return subType;
    }

    public int getType() {
        return type;
    }


    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setLuckyPkgId(String luckyPkgId) {
        this.luckyPkgId = luckyPkgId;
    }

    public void setMount(int mount) {
        this.mount = mount;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
