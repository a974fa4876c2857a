/*
 * Keeps a RongIMClient connection and a chat room joined for the current user.
 * fetchTokenAndConnect requests an IM token over HTTP, connectIm connects with it, and after a
 * successful connect, or an already existing one, the stored chatRoomId is joined through
 * joinChatRoomSafely, which quits the room first. Failures are retried after 5 s through
 * RetryHandler messages: 100 refetches the token, 101 reconnects with the cached token or, if
 * none, schedules a token fetch. The status listener records the connection state that gates
 * joinRoom, and the receive listener parses text messages with RongParser and posts the results on
 * LiveEventBus.
 */
package com.fennovik.android1.manager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.data.CommonMsgBody;
import com.fennovik.android1.common.data.bean.UserAuth;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.receiver.NetWorkStateReceiver;
import com.fennovik.android1.common.vm.CommonHttpApi;
import com.scorenet.sncomponent.loglib.Logan;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

import java.lang.ref.WeakReference;

public class RongManager implements NetWorkStateReceiver.NetworkLisener {
    /**
     * These codes must match the literal 100 and 101 cases in RetryHandler.handleMessage.
     */
    private final int MSG_RETRY_TOKEN = 100;
    private final int MSG_RETRY_CONNECT = 101;
    /**
     * Compared against ConnectionStatus.getValue() as stored by setConnectionStatus; joinRoom
     * proceeds only when they are equal.
     */
    private final int statusConnected = 0;
    public static RongManager instance;
    private final int retryDelayMs = 5 * 1000;
    private final int reconnectDelayMs = 5 * 1000;
    /**
     * Last room requested through joinRoom; each successful connect rejoins it, so a dropped
     * connection restores the room automatically.
     */
    private String chatRoomId = "";
    // 连接状态，收到状态回调前为未连接
    private int connectionStatus = -50;

    /**
     * Callback of the last joinRoom call, passed again on every rejoin after reconnecting.
     */
    private ApiCallback<String> pendingCallback;

    private static class RetryHandler extends Handler {
        /**
         * Reaches the manager only through a weak reference, so the Handler itself holds no strong
         * link to it.
         */
        WeakReference<RongManager> manager;

        public RetryHandler(WeakReference<RongManager> manager) {
            this.manager = manager;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // Token retry: asks the server for a fresh token and connects with it.
                case 100: {
                    manager.get().fetchTokenAndConnect();
                    break;
                }
                // Connect retry: without a cached token it falls back to a token retry instead of
                // connecting with an empty string.
                case 101: {
                    String localToken = manager.get().rongToken;
                    if (TextUtils.isEmpty(localToken)) {
                        manager.get().scheduleTokenRetry();
                    } else {
                        manager.get().connectIm(localToken);
                    }
                    break;
                }
            }
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first builds the singleton,
     * so retries run on that thread.
     */
    private final RetryHandler retryHandler = new RetryHandler(new WeakReference<>(this));

    /**
     * Set once a token arrives and cleared when fetching fails; onNetworkChanger refetches only
     * while it is false.
     */
    private boolean tokenFetched = false;
    /**
     * True until the first network notification, which is therefore only recorded and never starts
     * a fetch.
     */
    private boolean networkInitialized = true;

    @Override
    public void onNetworkChanger(boolean isConnected) {
        // Example: a notification of connectivity arriving after a failed token fetch triggers an
        // immediate fetch instead of waiting for the 5 s retry.
        if (isConnected && !tokenFetched && !networkInitialized) {
            fetchTokenAndConnect();
        }
        networkInitialized = false;
    }

    public static RongManager getInstance() {
        // Creates the instance lazily under the class lock; the constructor registers the global
        // listeners, so it runs once.
        if (instance == null) {
            synchronized (RongManager.class) {
                if (instance == null) {
                    instance = new RongManager();
                }
            }
        }
        return instance;
    }

    private RongManager() {
        RongIMClient.setConnectionStatusListener(new OnConnectStatusImpl());
        RongIMClient.setOnReceiveMessageListener(new OnReceiveMessageImpl());
    }

    private void fetchTokenAndConnect() {
        // The request uses LoginManager.getUserIdOrDefault(), so it can run before login.
        CommonHttpApi.requestImProxyAuth(LoginManager.getUserIdOrDefault(), new ApiCallback<UserAuth>() {
            @Override
            public void onSuccess(UserAuth userAuth) {
                Logan.log("getToken success");
                tokenFetched = true;
                // A pending token retry is dropped so a success does not trigger another fetch 5 s
                // later.
                retryHandler.removeMessages(MSG_RETRY_TOKEN);
                rongToken = userAuth.getRongToken();
                connectIm(rongToken);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                Logan.logValue("getToken onFailed code", errorCode);
                Logan.logValue("getToken onFailed errorMsg", errorMsg);
                tokenFetched = false;
                // Retries every 5 s for as long as fetching keeps failing.
                scheduleTokenRetry();
            }
        });
    }

    private String rongToken = "";

    private void connectIm(String token) {
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                Logan.logValue("connect onSuccess", userId);
                // Cancels any pending connect retry, since the link is now up.
                retryHandler.removeMessages(MSG_RETRY_CONNECT);
                if (!TextUtils.isEmpty(chatRoomId)) {
                    RongManager.getInstance().joinChatRoomSafely(chatRoomId, pendingCallback);
                }
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                Logan.logValue("connect onError", errorCode);
                // The connection already exists, so no retry is scheduled and the stored room is
                // rejoined as after a successful connect.
                if (errorCode == RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST) {
                    if (!TextUtils.isEmpty(chatRoomId)) {
                        RongManager.getInstance().joinChatRoomSafely(chatRoomId, pendingCallback);
                    }
                    return;
                }
                // Any other error reconnects after 5 s with the cached rongToken.
                scheduleConnectRetry();
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }

        });
    }


    /**
     * Time of the last successful join plus 2000 ms; 0 until a join succeeds. RongParser treats
     * messages sent before it as history.
     */
    private long enterChatRoomTime = 0;

    public long getEnterChatRoomTime() {
        return enterChatRoomTime;
    }


    /**
     * Quits the room first and joins whichever way the quit ends; an empty roomId does nothing.
     */
    public void joinChatRoomSafely(String roomId, ApiCallback<String> callback) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        leaveChatRoom(roomId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                joinRoom(roomId, callback);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                joinRoom(roomId, callback);
            }
        });
    }

    private void joinRoom(String roomId, ApiCallback<String> callback) {
        // Stored before the connection check so that a later connect success can still join this
        // room.
        chatRoomId = roomId;
        pendingCallback = callback;
        // Not connected: returns without calling the callback; the join happens from connectIm's
        // success path.
        if (connectionStatus != statusConnected) {
            return;
        }
        final int defMessageCount = 50;
        RongIMClient.getInstance().joinChatRoom(roomId, defMessageCount, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // Example: joining at 1,000,000 ms gives 1,002,000, so messages sent within 2 s
                // after the join still count as history.
                enterChatRoomTime = System.currentTimeMillis() + 2000;
                Logan.logValue("joinChatRoom success enterChatRoomTime", enterChatRoomTime);
                if (callback != null) {
                    callback.onSuccess(roomId);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logan.logValue("joinChatRoom onFail code", errorCode);
                // A failed join schedules a reconnect, whose success path joins the stored room
                // again.
                scheduleConnectRetry();
            }
        });
    }

    private void scheduleConnectRetry() {
        // Removing first keeps at most one pending message of each kind; a repeat call only pushes
        // the retry back to 5 s from now.
        retryHandler.removeMessages(MSG_RETRY_CONNECT);
        retryHandler.sendEmptyMessageDelayed(MSG_RETRY_CONNECT, reconnectDelayMs);
    }

    private void scheduleTokenRetry() {
        retryHandler.removeMessages(MSG_RETRY_TOKEN);
        retryHandler.sendEmptyMessageDelayed(MSG_RETRY_TOKEN, retryDelayMs);
    }

    /**
     * An empty room name returns without calling the callback at all.
     */
    public void leaveChatRoom(String room, ApiCallback<String> callback) {
        if (TextUtils.isEmpty(room)) {
            return;
        }
        RongIMClient.getInstance().quitChatRoom(room, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Logan.log("leaveChatRoom success");
                if (callback != null) {
                    callback.onSuccess("success");
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logan.logValue("leaveChatRoom onFail code", errorCode);
                if (callback != null) {
                    // Quit errors still go to onSuccess, with "failed" instead of "success", so
                    // joinChatRoomSafely goes on to join either way.
                    callback.onSuccess("failed");
                }
            }
        });
    }

    private static class OnConnectStatusImpl implements RongIMClient.ConnectionStatusListener {
        @Override
        public void onChanged(ConnectionStatus connectionStatus) {
            Logan.logValue("RongConnectStatusImpl", connectionStatus);
            // Stored before the switch, so joinRoom sees every status change, not only
            // TOKEN_INCORRECT.
            RongManager.getInstance().setConnectionStatus(connectionStatus.getValue());
            switch (connectionStatus) {
                case TOKEN_INCORRECT:
                    Logan.log("TOKEN_INCORRECT");
                    // An invalid token leads to fetching a new one after 5 s rather than
                    // reconnecting with the cached one.
                    RongManager.getInstance().scheduleTokenRetry();
                    break;
                default:
                    break;
            }
        }
    }

    private void setConnectionStatus(int status) {
        this.connectionStatus = status;
    }

    private static class OnReceiveMessageImpl extends RongIMClient.OnReceiveMessageWrapperListener {
        @Override
        public boolean onReceived(io.rong.imlib.model.Message msg, int position, boolean hasReceivePacket, boolean hasReceive) {
            // Only TextMessage content is parsed; everything else is left alone.
            if (!(msg.getContent() instanceof TextMessage)) {
                return false;
            }

            TextMessage textMessage = (TextMessage) msg.getContent();
            Logan.logValue("onReceived receiveMsg", textMessage.getContent());

            CommonMsgBody commonMsgBody = RongParser.parseMessage(msg);
            // Control messages such as kicks and deletions return null from the parser after
            // posting their own events, so nothing is posted here.
            if (commonMsgBody == null) {
                return false;
            }
            LiveEventBus.get("KEY_IMReceiveChatMessageObserver").post(commonMsgBody);
            return false;
        }
    }

    /**
     * Callers fill msgBody, textMessage and callback before use; onSuccess copies the sent
     * message's id, uid, time and target into msgBody and passes that on.
     */
    static class SendMessageCallback implements IRongCallback.ISendMessageCallback {
        CommonMsgBody msgBody;
        TextMessage textMessage;
        ApiCallback callback;

        @java.lang.Override
        public void onAttached(io.rong.imlib.model.Message message) {
        }

        @java.lang.Override
        public void onError(io.rong.imlib.model.Message message, io.rong.imlib.RongIMClient.ErrorCode errorCode) {
            Logan.logValue("消息发送失败", textMessage);
            Logan.logValue("消息发送失败", errorCode);
            callback.onFailed(errorCode.getValue(), errorCode.getMessage());
        }

        @java.lang.Override
        public void onSuccess(io.rong.imlib.model.Message message) {
            msgBody.setId(message.getMessageId());
            msgBody.setMsgUid(message.getUId());
            msgBody.setSendTime(message.getSentTime());
            msgBody.setRoomId(message.getTargetId());
            Logan.logValue("消息发送成功", textMessage);
            callback.onSuccess(msgBody);
        }
    }
}
