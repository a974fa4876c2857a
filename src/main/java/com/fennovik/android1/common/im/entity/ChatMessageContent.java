/*
 * Collects the fields of an outgoing chat message through setters only; no getters are declared.
 * Strings and clientSendContent stay null, and type stays 0, until they are set.
 */
package com.fennovik.android1.common.im.entity;

import com.fennovik.android1.common.im.ChatContent;

public class ChatMessageContent {
    private String chatRoomId;
    private String userId;
    private int type;
    private String enumItem;
    private String content;
    private String liveRoomId;
    private ChatContent clientSendContent;

    /**
     * Embeds the sender's display data, ChatContent, inside the message.
     */
    public void setClientSendContent(ChatContent clientSendContent) {
        this.clientSendContent = clientSendContent;
    }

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
