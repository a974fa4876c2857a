package com.fennovik.android1.common.im.juggle;

import com.fennovik.android1.baselib.data.live.ChatMsgBody;
import com.fennovik.android1.common.im.entity.RCTextMessage;
import com.google.gson.Gson;
import com.j.im.model.Message;

/** Reads a Juggle chat-room text message (JSON) as the chat body the rooms show; null when it is none. */
final class JuggleChatMsgHandler {

    private JuggleChatMsgHandler() {
    }

    static ChatMsgBody toChatMsgBody(Message message) {
        try {
            return new Gson().fromJson(((RCTextMessage) message.getContent()).getContent(), ChatMsgBody.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
