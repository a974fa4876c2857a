/*
 * Routes instant-messaging pushes from the JIM message manager to app callbacks through one lazily
 * created shared instance. Two listeners are registered under fixed keys. The chat listener keeps
 * text messages for rooms the user is in, converts them to ChatMsgBody and passes them to a single
 * chat callback. The match listener sends text messages to the match callback when the
 * conversation id is a push list room, and to five other callbacks when the id equals a room id
 * held by PushUtils. Callbacks are plain fields read on every incoming message, and init should
 * run before chat listening because userId drives the self filter.
 */
package com.fennovik.android1.common.im.juggle;

import android.content.Context;

import com.j.im.JIM;
import com.j.im.interfaces.IMessageManager;
import com.j.im.model.Conversation;
import com.j.im.model.Message;
import com.fennovik.android1.baselib.data.live.ChatMsgBody;
import com.fennovik.android1.common.im.entity.RCTextMessage;
import com.fennovik.android1.common.im.iminterface.IMUtils;
import com.fennovik.android1.common.im.iminterface.IReceiveActiveMessageCallBack;
import com.fennovik.android1.common.im.iminterface.IReceiveAnchorInfoMessageCallBack;
import com.fennovik.android1.common.im.iminterface.IReceiveChatMessageCallBack;
import com.fennovik.android1.common.im.iminterface.IReceiveDomainUpdateMessageCallBack;
import com.fennovik.android1.common.im.iminterface.IReceiveImGraySwitchMessageCallBack;
import com.fennovik.android1.common.im.iminterface.IReceiveMatchMessageCallBack;
import com.fennovik.android1.common.im.iminterface.IReceiveMemberMessageCallBack;
import com.fennovik.android1.common.im.iminterface.PushUtils;
import com.fennovik.android1.score.log.ScoreLogUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

public class JuggleMessageReceive {

    /**
     * volatile so that double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile JuggleMessageReceive instance;
    /**
     * Replaced by each startChatReceive call and read by chatListener on every message.
     */
    private IReceiveChatMessageCallBack chatCallBack;
    private Context context;
    /**
     * Compared with conversation ids in chatListener; it stays null until init runs, and
     * String.valueOf then turns it into "null".
     */
    private String userId;

    /**
     * Builds a fresh JugglePushRoomId on each call, so the environment checks behind every room id
     * are redone each time; true only for the ten list and global ids that isPushRoomId accepts.
     */
    public static boolean isJuggleRoomId(String roomId) {
        JugglePushRoomId junggleIds = new JugglePushRoomId();
        return junggleIds.isPushRoomId(roomId);
    }

    private JuggleMessageReceive() {
    }

    /**
     * The unsynchronized first check skips locking once the instance exists; the second check
     * inside the lock stops two threads that both saw null from creating two instances.
     */
    public static JuggleMessageReceive getInstance() {
        if (instance == null) {
            synchronized (JuggleMessageReceive.class) {
                if (instance == null) {
                    instance = new JuggleMessageReceive();
                }
            }
        }
        return instance;
    }

    public void init(String userId, Context context) {
        this.userId = userId;
        // Only the application context is kept, so the singleton does not hold on to an Activity
        // passed in.
        this.context = context.getApplicationContext();
    }

    //开始监听推送聊天数据
    public void startChatReceive(IReceiveChatMessageCallBack iReceiveMessageCallBack) {
        // Removing the key before adding means repeated starts leave one registration, whatever
        // the manager does with duplicate keys.
        stopChatReceive();
        JIM.getInstance().getMessageManager().addListener("chatReceiveMessageKey", chatListener);
        // The callback is stored after the listener is registered; chatListener null-checks it, so
        // a message arriving in between is dropped rather than failing.
        chatCallBack = iReceiveMessageCallBack;
    }

    //停止监听推送聊天数据
    public void stopChatReceive() {
        // Only the listener is removed; chatCallBack keeps the last receiver until the next start
        // replaces it.
        JIM.getInstance().getMessageManager().removeListener("chatReceiveMessageKey");
    }

    //聊天信息的监听
    IMessageManager.IMessageListener chatListener = new IMessageManager.IMessageListener() {
        @Override
        public void onMessageReceive(Message message) {
            // Only RCTextMessage content goes further; other content types are ignored without
            // logging.
            if (message.getContent() instanceof RCTextMessage) {
                // Skips messages whose conversation id equals the user's own id; String.valueOf
                // keeps a null userId from throwing.
                if (!String.valueOf(userId).equals(message.getConversation().getConversationId()) ){ //过滤自己的回调
                    // Delivery happens only while IMUtils reports the conversation's room as
                    // joined.
                    if( IMUtils.getInstance().isInRoom( message.getConversation().getConversationId() ) ) {
                        // Logged through ScoreLogUtils even when no chat callback is set.
                        ScoreLogUtils.appendLine(message.getMessageId(), ((RCTextMessage) message.getContent()).getContent());
                        if (chatCallBack != null) {
                            // The conversion may return null, in which case the message is dropped
                            // without notice.
                            ChatMsgBody body = JuggleChatMsgHandler.toChatMsgBody(message);
                            if (body != null) {
                                // Logging is wrapped so that a failure in Logan cannot stop the
                                // callback below.
                                try {
                                    Logan.c("JuggleMessageReceive", "聊天室/Receive", "juggle收到消息/content=" + ((RCTextMessage) message.getContent()).getContent());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                chatCallBack.onChatMessage(body);
                            }
                        }
                    }
                }
            }
        }

        // Recall, delete and clear events are ignored by this listener.
        @Override
        public void onMessageRecall(Message message) {

        }

        @Override
        public void onMessageDelete(Conversation conversation, List<Long> list) {

        }

        @Override
        public void onMessageClear(Conversation conversation, long time, String messageId) {

        }
    };

    /**
     * Set separately from startMatchReceive; matchListener reads it on each message.
     */
    private IReceiveMatchMessageCallBack matchCallBack;

    public void setMatchCallBack(IReceiveMatchMessageCallBack matchCallBack) {
        this.matchCallBack = matchCallBack;
    }

    public void startMatchReceive() {
        // As with chat, the old registration under the match key is removed first, so repeated
        // calls do not stack listeners.
        stopMatchReceive();
        JIM.getInstance().getMessageManager().addListener("matchReceiveMessageKey", matchListener);
    }

    public void stopMatchReceive() {
        JIM.getInstance().getMessageManager().removeListener("matchReceiveMessageKey");
    }

    IMessageManager.IMessageListener matchListener = new IMessageManager.IMessageListener() {
        @Override
        public void onMessageReceive(Message message) {
            // Null messages and non-text content return before any logging or dispatch.
            if (message == null || !(message.getContent() instanceof RCTextMessage)) return;
            RCTextMessage textMessage = (RCTextMessage) message.getContent();
            // Logs the whole message object, not just its text.
            Logan.c("JuggleMessageReceive", "push/Receive", "juggle收到消息/content=" + message);
            if (matchCallBack != null) {
                // Match messages go out only for ids that isJuggleRoomId accepts; the checks below
                // run whether or not this one matched.
                if (isJuggleRoomId(message.getConversation().getConversationId())) {
                    matchCallBack.onMatchMessage(message.getConversation().getConversationId(), message.getMessageId(), textMessage.getContent());
                }
            }
            // Each following check compares the conversation id with one PushUtils id on its own,
            // so an id matching several rooms reaches every matching callback; a null id from
            // PushUtils compares as "null".
            if (String.valueOf(PushUtils.getInstance().getLiveGlobalRoomId2()).equals(message.getConversation().getConversationId())) {
                if (null != anchorInfoCallBack) {
                    anchorInfoCallBack.onAnchorInfoMessage(message.getConversation().getConversationId(), textMessage.getContent());
                }
            }
            if (String.valueOf(PushUtils.getInstance().getImGraySwitchRoomId2()).equals(message.getConversation().getConversationId())) {
                if (null != imGraySwitchCallBack) {
                    imGraySwitchCallBack.onImGraySwitchMessage(message.getConversation().getConversationId(), textMessage.getContent());
                }
            }
            if (String.valueOf(PushUtils.getInstance().getDomainUpdateRoomId2()).equals(message.getConversation().getConversationId())) {
                if (null != domainUpdateCallBack) {
                    domainUpdateCallBack.onDomainUpdateMessage(message.getConversation().getConversationId(), textMessage.getContent());
                }
            }
            if (String.valueOf(PushUtils.getInstance().getMemberLevelRoomId2()).equals(message.getConversation().getConversationId())) {
                if (null != memberCallBack) {
                    memberCallBack.onMemberMessage(message.getConversation().getConversationId(), textMessage.getContent());
                }
            }
            if (String.valueOf(PushUtils.getInstance().getActiveSwitchRoomId2()).equals(message.getConversation().getConversationId())) { //活跃度接口全局信息
                if (null != activeCallBack) {
                    activeCallBack.onActiveMessage(message.getConversation().getConversationId(), textMessage.getContent());
                }
            }
        }

        // Recall, delete and clear events are ignored here too.
        @Override
        public void onMessageRecall(Message message) {

        }

        @Override
        public void onMessageDelete(Conversation conversation, List<Long> list) {

        }

        @Override
        public void onMessageClear(Conversation conversation, long time, String messageId) {

        }
    };

    /**
     * 暴露成员推送回调接口的设置
     */
    private IReceiveMemberMessageCallBack memberCallBack;

    /**
     * Passing null stops member-level delivery, since matchListener null-checks this field.
     */
    public void setMemberCallBack(IReceiveMemberMessageCallBack memberCallBack) {
        this.memberCallBack = memberCallBack;
    }

    /**
     * 暴露通用开关推送回调接口的设置
     */
    private IReceiveImGraySwitchMessageCallBack imGraySwitchCallBack;

    public void setImGraySwitchCallBack(IReceiveImGraySwitchMessageCallBack imGraySwitchCallBack) {
        this.imGraySwitchCallBack = imGraySwitchCallBack;
    }

    /**
     * 暴露域名变更推送回调接口的设置
     */
    private IReceiveDomainUpdateMessageCallBack domainUpdateCallBack;

    public void setDomainUpdateCallBack(IReceiveDomainUpdateMessageCallBack domainUpdateCallBack) {
        this.domainUpdateCallBack = domainUpdateCallBack;
    }

    /**
     * 暴露活跃度推送回调接口的设置
     */
    private IReceiveActiveMessageCallBack activeCallBack;

    /**
     * The parameter is spelled activeCallback and is stored in activeCallBack.
     */
    public void setActiveCallBack(IReceiveActiveMessageCallBack activeCallback) {
        this.activeCallBack = activeCallback;
    }

    /**
     * 暴露主播信息推送回调接口的设置
     */
    private IReceiveAnchorInfoMessageCallBack anchorInfoCallBack;

    public void setAnchorInfoCallBack(IReceiveAnchorInfoMessageCallBack anchorInfoCallBack) {
        // Read by matchListener only when the conversation id equals the live global room id from
        // PushUtils.
        this.anchorInfoCallBack = anchorInfoCallBack;
    }

}
