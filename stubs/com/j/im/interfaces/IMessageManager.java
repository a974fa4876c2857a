// Stand-in for the J IM SDK's message manager contract: keyed receive listeners and sending.
package com.j.im.interfaces;

import com.j.im.model.Conversation;
import com.j.im.model.Message;
import com.j.im.model.MessageContent;

import java.util.List;

public interface IMessageManager {
    interface IMessageListener {
        void onMessageReceive(Message message);

        void onMessageRecall(Message message);

        void onMessageDelete(Conversation conversation, List<Long> clientMsgNos);

        void onMessageClear(Conversation conversation, long startTime, String senderId);
    }

    interface ISendMessageCallback {
        void onSuccess(Message message);

        void onError(Message message, int errorCode);
    }

    void addListener(String key, IMessageListener listener);

    void removeListener(String key);

    void sendMessage(MessageContent content, Conversation conversation, ISendMessageCallback callback);
}
