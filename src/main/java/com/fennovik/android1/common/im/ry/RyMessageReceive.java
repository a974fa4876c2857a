/*
 * Receives RongCloud messages through one static listener and routes each text message by its
 * target id. It goes to the chat callback when chat receiving is on and the room qualifies. Then,
 * while push receiving is on, it goes to every push callback whose room id matches. The on/off
 * flags and the callbacks are separate state: turning receiving off keeps the callbacks, and
 * turning push receiving on does not register any.
 */
package com.fennovik.android1.common.im.ry;

import android.content.Context;

import com.fennovik.android1.baselib.data.live.ChatMsgBody;
import com.fennovik.android1.common.im.iminterface.IMUtils;
import com.fennovik.android1.common.im.iminterface.IReceiveActiveMessageCallBack;
import com.fennovik.android1.common.im.iminterface.IReceiveAnchorInfoMessageCallBack;
import com.fennovik.android1.common.im.iminterface.IReceiveChatMessageCallBack;
import com.fennovik.android1.common.im.iminterface.IReceiveDomainUpdateMessageCallBack;
import com.fennovik.android1.common.im.iminterface.IReceiveImGraySwitchMessageCallBack;
import com.fennovik.android1.common.im.iminterface.IReceiveMatchMessageCallBack;
import com.fennovik.android1.common.im.iminterface.IReceiveMemberMessageCallBack;
import com.fennovik.android1.common.im.iminterface.PushUtils;
import com.fennovik.android1.common.im.juggle.JuggleMessageReceive;
import com.google.gson.Gson;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * RongCloud receiving: one listener on RongIMClient hands chat-room text (rooms joined through
 * IMUtils, read as ChatMsgBody) to the chat callback while chat receiving is on, and push-room
 * text to the push callbacks of their rooms while push receiving is on. Each register call
 * replaces the callback of its kind.
 */
public class RyMessageReceive {

    private static volatile RyMessageReceive instance;
    private String userId;
    /**
     * chatOn is set by registering a chat callback and cleared by removeOnReceiveMessageListener;
     * pushOn changes only through the two Ry register and remove methods.
     */
    private boolean chatOn;
    private boolean pushOn;
    private IReceiveChatMessageCallBack chatCallBack;
    private IReceiveMatchMessageCallBack matchCallBack;
    private IReceiveAnchorInfoMessageCallBack anchorInfoCallBack;
    private IReceiveImGraySwitchMessageCallBack imGraySwitchCallBack;
    private IReceiveDomainUpdateMessageCallBack domainUpdateCallBack;
    private IReceiveMemberMessageCallBack memberCallBack;
    private IReceiveActiveMessageCallBack activeCallBack;

    private RyMessageReceive() {
    }

    public static RyMessageReceive getInstance() {
        if (instance == null) {
            synchronized (RyMessageReceive.class) {
                if (instance == null) {
                    instance = new RyMessageReceive();
                }
            }
        }
        return instance;
    }

    public void init(String userId, Context context) {
        this.userId = userId;
        // The listener is set through a static RongIMClient method, so calling init again installs
        // a new listener and updates userId.
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                // Only TextMessage content is routed; other content types are dropped here.
                if (message.getContent() instanceof TextMessage) {
                    dispatch(message.getTargetId(), message.getUId(), ((TextMessage) message.getContent()).getContent());
                }
                // Returns false for every message, whether it was routed or not.
                return false;
            }
        });
    }

    private void dispatch(String roomId, String messageId, String text) {
        // A chat message needs all four: the flag on, a callback set, a target other than the
        // stored userId, and a room that IMUtils reports as joined.
        if (chatOn && chatCallBack != null && !roomId.equals(userId) && IMUtils.getInstance().isInRoom(roomId)) {
            try {
                // Text that is not ChatMsgBody JSON throws and is only printed; empty text gives
                // null from Gson and is skipped.
                ChatMsgBody body = new Gson().fromJson(text, ChatMsgBody.class);
                if (body != null) {
                    chatCallBack.onChatMessage(body);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // Push routing does not depend on the chat branch, so one message can reach both the chat
        // callback and push callbacks.
        if (!pushOn) {
            return;
        }
        PushUtils push = PushUtils.getInstance();
        // Match pushes are taken from rooms that JuggleMessageReceive.isJuggleRoomId accepts; each
        // other callback compares against one room id from PushUtils, and every check that matches
        // fires, so one text can reach several callbacks.
        if (matchCallBack != null && JuggleMessageReceive.isJuggleRoomId(roomId)) {
            matchCallBack.onMatchMessage(roomId, messageId, text);
        }
        if (anchorInfoCallBack != null && roomId.equals(push.getLiveGlobalRoomId2())) {
            anchorInfoCallBack.onAnchorInfoMessage(roomId, text);
        }
        if (imGraySwitchCallBack != null && roomId.equals(push.getImGraySwitchRoomId2())) {
            imGraySwitchCallBack.onImGraySwitchMessage(roomId, text);
        }
        if (domainUpdateCallBack != null && roomId.equals(push.getDomainUpdateRoomId2())) {
            domainUpdateCallBack.onDomainUpdateMessage(roomId, text);
        }
        if (memberCallBack != null && roomId.equals(push.getMemberLevelRoomId2())) {
            memberCallBack.onMemberMessage(roomId, text);
        }
        if (activeCallBack != null && roomId.equals(push.getActiveSwitchRoomId2())) {
            activeCallBack.onActiveMessage(roomId, text);
        }
    }

    public void registerReceiveMessageListener(IReceiveChatMessageCallBack callBack) {
        chatCallBack = callBack;
        chatOn = true;
    }

    /**
     * Only clears the flag; the callback stays set and is used again once a chat callback is
     * registered.
     */
    public void removeOnReceiveMessageListener() {
        chatOn = false;
    }

    public void registerRyReceiveMessageListener() {
        // Only sets the flag; nothing is delivered until push callbacks are registered through the
        // overloads below.
        pushOn = true;
    }

    public void removeOnRyReceiveMessageListener() {
        pushOn = false;
    }

    public void registerReceiveMessageListener(IReceiveMatchMessageCallBack callBack) {
        matchCallBack = callBack;
    }

    public void registerReceiveMessageListener(IReceiveAnchorInfoMessageCallBack callBack) {
        anchorInfoCallBack = callBack;
    }

    public void registerReceiveMessageListener(IReceiveImGraySwitchMessageCallBack callBack) {
        imGraySwitchCallBack = callBack;
    }

    public void registerReceiveMessageListener(IReceiveDomainUpdateMessageCallBack callBack) {
        domainUpdateCallBack = callBack;
    }

    public void registerReceiveMessageListener(IReceiveMemberMessageCallBack callBack) {
        memberCallBack = callBack;
    }

    public void registerReceiveMessageListener(IReceiveActiveMessageCallBack callBack) {
        activeCallBack = callBack;
    }
}
