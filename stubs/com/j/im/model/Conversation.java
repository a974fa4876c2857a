// Stand-in for the J IM SDK's conversation (here a chat room, named by its id).
package com.j.im.model;

public class Conversation {
    private final String conversationId;

    public Conversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }
}
