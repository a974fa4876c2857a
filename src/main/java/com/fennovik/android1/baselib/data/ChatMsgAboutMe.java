/*
 * Gson-mapped holder that pairs one chat message with its position in a message list and a flag
 * marking it as about the current user. Every field can be changed through setters after
 * construction. The JSON keys match the field names, including the "is" prefix on the flag.
 */
package com.fennovik.android1.baselib.data;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.data.live.ChatMsgBody;

public class ChatMsgAboutMe {

    @SerializedName("chatMsg")
    private ChatMsgBody chatMsg;
    /**
     * Index of chatMsg in the list it was taken from; nothing here checks it against that list.
     */
    @SerializedName("currentMsgInListIndex")
    private int currentMsgInListIndex;

    @SerializedName("isAboutMeMessage")
    private boolean isAboutMeMessage;

    public ChatMsgAboutMe(ChatMsgBody chatMsg, int currentMsgInListIndex,boolean isAboutMeMessage) {
        this.chatMsg = chatMsg;
        this.currentMsgInListIndex = currentMsgInListIndex;
        this.isAboutMeMessage = isAboutMeMessage;
    }

    public ChatMsgBody getChatMsg() {
        return chatMsg;
    }

    public int getCurrentMsgInListIndex() {
        return currentMsgInListIndex;
    }

    public boolean isAboutMeMessage() {
        return isAboutMeMessage;
    }

    /**
     * The setter drops the "is" prefix, but it still writes the field that is serialized as
     * "isAboutMeMessage".
     */
    public void setAboutMeMessage(boolean aboutMeMessage) {
        isAboutMeMessage = aboutMeMessage;
    }

    public void setChatMsg(ChatMsgBody chatMsg) {
        this.chatMsg = chatMsg;
    }

    public void setCurrentMsgInListIndex(int currentMsgInListIndex) {
        this.currentMsgInListIndex = currentMsgInListIndex;
    }

    /**
     * The text includes the message and its index but leaves out the isAboutMeMessage flag.
     */
    @Override
    public String toString() {
        return "ChatMsgAboutMe{" +
                "chatMsg=" + chatMsg +
                ", currentMsgInListIndex=" + currentMsgInListIndex +
                '}';
    }
}
