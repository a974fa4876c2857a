package com.fennovik.android1.common.im.entity;

public class ChatMessageContent {
    private int type;
    private String userId;
    private String enumItem;
    private String liveRoomId;
    private String content;
    private String chatRoomId;

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
