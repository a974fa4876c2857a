/*
 * Connects the app to RongCloud IM through one shared instance. init asks ImHttpApi for a
 * RongCloud token, and login passes it to RongIMClient.connect. On success the account and token
 * are cached, the connected flag is set, and the user-status observer and a login callback are
 * told. Unlike the Juggle client, the connection state is this class's own flag: it is set on a
 * successful connect and cleared only by logout. RongCloud error enums become ints for the shared
 * callbacks: ordinal for connect errors, getValue for room and send errors.
 */
package com.fennovik.android1.common.im.ry;

import android.content.Context;
import android.text.TextUtils;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.callback.OnUICallback;
import com.fennovik.android1.common.im.GetPushRoomId;
import com.fennovik.android1.common.im.ImHttpApi;
import com.fennovik.android1.common.im.ThirdImClient;
import com.fennovik.android1.common.im.iminterface.ICallback;
import com.fennovik.android1.common.im.iminterface.IChatRoomOnlineStatus;
import com.fennovik.android1.common.im.iminterface.IIMUserOnlineStatus;
import com.fennovik.android1.common.im.iminterface.ILoginCallback;
import com.fennovik.android1.common.im.iminterface.ISendCallback;
import com.fennovik.android1.common.im.juggle.JugglePushRoomId;
import com.scorenet.sncomponent.loglib.Logan;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * RongCloud IM client: once initialised it fetches a RongCloud token for the device (or the
 * logged-in user's id) and connects; the login callback PsMsService sets hears the result, also
 * when it is set after the connection came up. Rooms and text messages go through RongIMClient.
 */
public class RyImClient extends ThirdImClient {

    private static final String TAG = "RyImClient";
    /**
     * Double-checked locking; volatile lets other threads see a fully built instance without
     * taking the lock.
     */
    private static volatile RyImClient instance;
    private ILoginCallback loginCallback;
    private IIMUserOnlineStatus userOnlineStatus;
    private String observedRoomId;
    private IChatRoomOnlineStatus chatRoomOnlineStatus;
    private String account;
    private String token;
    /**
     * Backs isConnected and the replay in setLoginCallback; a failed connect leaves it unchanged.
     */
    private boolean connected;

    private RyImClient() {
    }

    public static RyImClient getInstance() {
        if (instance == null) {
            synchronized (RyImClient.class) {
                if (instance == null) {
                    instance = new RyImClient();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context appContext) {
        super.init(appContext);
        String uid = AppUtils.getUid();
        // The logged-in uid comes first, otherwise the device id; the flag sent with it is 0 for a
        // device and 1 for a user.
        String userId = TextUtils.isEmpty(uid) ? AppUtils.getDeviceUid() : uid;
        new ImHttpApi().getRongCloudToken(userId, TextUtils.isEmpty(uid) ? 0 : 1, new OnUICallback<String>() {
            @Override
            public void onUISuccess(String data) {
                // A null callback makes login use the loginCallback field as it stands when the
                // connect result arrives, so a callback set during connecting still hears it.
                login(userId, data, null);
            }

            @Override
            public void onUIFailed(int code, String msg) {
                Logan.log(TAG, "token fail code:" + code);
                if (loginCallback != null) {
                    loginCallback.onFail(code);
                }
            }
        });
    }

    @Override
    public void setLoginCallback(ILoginCallback callback) {
        loginCallback = callback;
        // With the flag set, the cached account and token are replayed at once; before the first
        // successful connect the flag is false and nothing is replayed.
        if (callback != null && connected) {
            callback.onSuccess(account, token);
        }
    }

    @Override
    public void login(String uid, String sign, ILoginCallback callback) {
        RongIMClient.connect(sign, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                connected = true;
                account = uid;
                token = sign;
                // Saves the uid and token through the inherited method before observers and
                // callbacks run.
                saveIMLoginInfo(uid, sign);
                if (userOnlineStatus != null) {
                    userOnlineStatus.onimlineStatus(LOGIN_SUCCESS);
                }
                ILoginCallback target = callback != null ? callback : loginCallback;
                if (target != null) {
                    target.onSuccess(uid, sign);
                }
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                if (userOnlineStatus != null) {
                    userOnlineStatus.onimlineStatus(LOGIN_FAIL);
                }
                ILoginCallback target = callback != null ? callback : loginCallback;
                if (target != null) {
                    // The caller receives the enum's ordinal, its position in ConnectionErrorCode,
                    // as the failure code.
                    target.onFail(errorCode.ordinal());
                }
            }

            // Database-open events are ignored; only success and error change state.
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }
        });
    }

    @Override
    public void logout() {
        // The flag is cleared before disconnecting, so isConnected turns false at once; account
        // and token stay cached but are not replayed while it is false.
        connected = false;
        RongIMClient.getInstance().disconnect();
    }

    @Override
    public int getType() {
        return RongYunIM;
    }

    @Override
    public String getIMName() {
        return "融云IM";
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void observeUserOnlineStatus(IIMUserOnlineStatus iimUserOnlineStatus) {
        userOnlineStatus = iimUserOnlineStatus;
    }

    @Override
    public void unObserveUserOnlineStatus() {
        userOnlineStatus = null;
    }

    @Override
    public void observeChatRoomOnlineStatus(String roomUid, IChatRoomOnlineStatus status) {
        observedRoomId = roomUid;
        chatRoomOnlineStatus = status;
    }

    @Override
    public void unObserveChatRoomOnlineStatus() {
        observedRoomId = null;
        chatRoomOnlineStatus = null;
    }

    @Override
    public void joinChatRoom(String roomUid, ICallback iCallback) {
        joinChatRoom(roomUid, -1, iCallback);
    }

    /** type: how many history messages to fetch on joining (below 0: none). */
    @Override
    public void joinChatRoom(String roomUid, int type, ICallback iCallback) {
        RongIMClient.getInstance().joinChatRoom(roomUid, type, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // The join time goes into the inherited map only on success, before the room
                // observer and the caller are told.
                enterTimeMap.put(roomUid, System.currentTimeMillis());
                notifyJoin(roomUid, LOGIN_SUCCESS);
                if (iCallback != null) {
                    iCallback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                notifyJoin(roomUid, LOGIN_FAIL);
                if (iCallback != null) {
                    iCallback.onFail(errorCode.getValue());
                }
            }
        });
    }

    private void notifyJoin(String roomUid, int status) {
        // Reports only for the room registered through observeChatRoomOnlineStatus; a join of
        // another room, or any join with no observer, is not reported.
        if (chatRoomOnlineStatus != null && roomUid.equals(observedRoomId)) {
            chatRoomOnlineStatus.onJoinStatus(status);
        }
    }

    @Override
    public void leaveChatRoom(String chatId, ICallback iCallback) {
        // Leaving neither clears enterTimeMap nor tells the room observer; only the caller's
        // callback hears the result.
        RongIMClient.getInstance().quitChatRoom(chatId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if (iCallback != null) {
                    iCallback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (iCallback != null) {
                    iCallback.onFail(errorCode.getValue());
                }
            }
        });
    }

    @Override
    public void sendChatRoomTextMessage(String text, String rid, ISendCallback sendCallback) {
        // The message is built from just the target id and the text content; the two nulls are
        // RongIMClient's push content and push data, so no custom notification text is sent with
        // it.
        RongIMClient.getInstance().sendMessage(Message.obtain(rid, TextMessage.obtain(text)), null, null, new IRongCallback.ISendMessageCallback() {
            // Called once the message is stored locally; nothing happens until the send result
            // arrives.
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                if (sendCallback != null) {
                    // The arguments, in order: the local int message id, the text, the server's
                    // unique id, and the sent time.
                    sendCallback.onSendSuccess(message.getMessageId(), text, message.getUId(), message.getSentTime());
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (sendCallback != null) {
                    sendCallback.onFail(errorCode.getValue());
                }
            }
        });
    }

    /** The push rooms are the server's; the app holds one list of their ids, the Juggle one. */
    @Override
    public GetPushRoomId buildGetPushRoomId() {
        return new JugglePushRoomId();
    }
}
