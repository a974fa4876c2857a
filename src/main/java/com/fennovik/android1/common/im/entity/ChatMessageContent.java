package com.fennovik.android1.common.im.entity;

public class ChatMessageContent {
    private String chatRoomId;
    private int type;
    private String liveRoomId;
    private String enumItem;

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setEnumItem(String enumItem) {
        this.enumItem = enumItem;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
