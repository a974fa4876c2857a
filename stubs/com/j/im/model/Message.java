// Stand-in for the J IM SDK's message: content in a conversation, with the id, sender and time
// the in-process SDK gives it when it is sent.
package com.j.im.model;

public class Message {
    private final Conversation conversation;
    private final MessageContent content;
    private final String messageId;
    private final String senderUserId;
    private final long timestamp;

    public Message(Conversation conversation, MessageContent content, String messageId, String senderUserId, long timestamp) {
        this.conversation = conversation;
        this.content = content;
        this.messageId = messageId;
        this.senderUserId = senderUserId;
        this.timestamp = timestamp;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public MessageContent getContent() {
        return content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
