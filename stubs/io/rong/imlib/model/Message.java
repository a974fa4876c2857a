// Stand-in for RongCloud IMLib's message: content sent to a target (here a chat room), with the
// id, unique id, sender and send time the in-process client gives it when it is sent.
package io.rong.imlib.model;

public class Message {
    private final String targetId;
    private final MessageContent content;
    private int messageId;
    private String uId;
    private String senderUserId;
    private long sentTime;

    private Message(String targetId, MessageContent content) {
        this.targetId = targetId;
        this.content = content;
    }

    /** A message for the chat room targetId. */
    public static Message obtain(String targetId, MessageContent content) {
        return new Message(targetId, content);
    }

    /** Called by the client when it sends the message. */
    public void setSent(int messageId, String uId, String senderUserId, long sentTime) {
        this.messageId = messageId;
        this.uId = uId;
        this.senderUserId = senderUserId;
        this.sentTime = sentTime;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getContent() {
        return content;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getUId() {
        return uId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }
}
