/*
 * Connects the app to Juggle IM through one shared instance. init asks ImHttpApi for a token, and
 * login passes it to JIM.connect. On success the account and token are cached, then reported to
 * the user-status observer and to a login callback. The connection state is read from JIM, not
 * kept here. A chat-room join records its time in the inherited enterTimeMap and is reported only
 * for the room registered through observeChatRoomOnlineStatus. Sends wrap the text in
 * RCTextMessage and pass the sent message's id and timestamp to the send callback.
 */
package com.fennovik.android1.common.im.juggle;

import android.content.Context;
import android.text.TextUtils;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.callback.OnUICallback;
import com.fennovik.android1.common.im.GetPushRoomId;
import com.fennovik.android1.common.im.ImHttpApi;
import com.fennovik.android1.common.im.ThirdImClient;
import com.fennovik.android1.common.im.entity.RCTextMessage;
import com.fennovik.android1.common.im.iminterface.ICallback;
import com.fennovik.android1.common.im.iminterface.IChatRoomOnlineStatus;
import com.fennovik.android1.common.im.iminterface.IIMUserOnlineStatus;
import com.fennovik.android1.common.im.iminterface.ILoginCallback;
import com.fennovik.android1.common.im.iminterface.ISendCallback;
import com.j.im.JIM;
import com.j.im.interfaces.IMessageManager;
import com.j.im.model.Conversation;
import com.j.im.model.Message;
import com.scorenet.sncomponent.loglib.Logan;

/**
 * Juggle IM client: once initialised it fetches a token for the device (or the logged-in user's
 * id) and connects; the login callback PsMsService sets hears the result, also when it is set
 * after the connection came up. Rooms are joined and left, and text is sent, through JIM.
 */
public class JuggleClient extends ThirdImClient {

    private static final String TAG = "JuggleClient";
    /**
     * Double-checked locking: volatile makes the fully built instance visible to other threads
     * before they skip the synchronized block.
     */
    private static volatile JuggleClient instance;
    private ILoginCallback loginCallback;
    private IIMUserOnlineStatus userOnlineStatus;
    private String observedRoomId;
    private IChatRoomOnlineStatus chatRoomOnlineStatus;
    /**
     * account and token hold the last successful login, so setLoginCallback can replay it to a
     * callback that is set later.
     */
    private String account;
    private String token;

    private JuggleClient() {
    }

    public static JuggleClient getInstance() {
        if (instance == null) {
            synchronized (JuggleClient.class) {
                if (instance == null) {
                    instance = new JuggleClient();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context appContext) {
        super.init(appContext);
        String uid = AppUtils.getUid();
        // A logged-in user's id comes first; with no uid the device id is used. The second
        // argument to getJuggleToken is 0 for the device case and 1 for a user.
        String userId = TextUtils.isEmpty(uid) ? AppUtils.getDeviceUid() : uid;
        new ImHttpApi().getJuggleToken(userId, TextUtils.isEmpty(uid) ? 0 : 1, new OnUICallback<String>() {
            @Override
            public void onUISuccess(String data) {
                // Passes the loginCallback field as it stands when the token arrives; if that is
                // still null, login reads the field again when the connect result comes.
                login(userId, data, loginCallback);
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
        // Replays success at once when JIM already reports a connection, so a callback set after
        // login still hears it, with the account and token cached by the last successful connect.
        if (callback != null && isConnected()) {
            callback.onSuccess(account, token);
        }
    }

    @Override
    public void login(String uid, String sign, ILoginCallback callback) {
        JIM.getInstance().connect(sign, new JIM.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                account = uid;
                token = sign;
                // Saves the uid and token through the inherited method before any observer or
                // callback runs.
                saveIMLoginInfo(uid, sign);
                if (userOnlineStatus != null) {
                    userOnlineStatus.onimlineStatus(LOGIN_SUCCESS);
                }
                // An explicit callback comes first; otherwise the field set through
                // setLoginCallback is read now, when the result arrives.
                ILoginCallback resultCallback = callback != null ? callback : loginCallback;
                if (resultCallback != null) {
                    resultCallback.onSuccess(uid, sign);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (userOnlineStatus != null) {
                    userOnlineStatus.onimlineStatus(LOGIN_FAIL);
                }
                ILoginCallback resultCallback = callback != null ? callback : loginCallback;
                if (resultCallback != null) {
                    resultCallback.onFail(errorCode);
                }
            }
        });
    }

    @Override
    public void logout() {
        // Only disconnects JIM; account and token stay cached, and setLoginCallback replays them
        // only while JIM reports a connection.
        JIM.getInstance().disconnect();
    }

    @Override
    public int getType() {
        return JUGGLEIM;
    }

    @Override
    public String getIMName() {
        return "JuggleIM";
    }

    @Override
    public boolean isConnected() {
        return JIM.getInstance().isConnected();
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
        // Passes -1 as the history count, which the overload below ignores.
        joinChatRoom(roomUid, -1, iCallback);
    }

    /** The history count is not used: the rooms keep none. */
    @Override
    public void joinChatRoom(String roomUid, int type, ICallback iCallback) {
        JIM.getInstance().joinChatroom(roomUid, new JIM.OperationCallback() {
            @Override
            public void onSuccess() {
                // The join time goes into the inherited map only on success, before the observer
                // and the caller are told.
                enterTimeMap.put(roomUid, System.currentTimeMillis());
                notifyJoin(roomUid, LOGIN_SUCCESS);
                if (iCallback != null) {
                    iCallback.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode) {
                notifyJoin(roomUid, LOGIN_FAIL);
                if (iCallback != null) {
                    iCallback.onFail(errorCode);
                }
            }
        });
    }

    private void notifyJoin(String roomUid, int status) {
        // Only the room registered through observeChatRoomOnlineStatus is reported; a join of any
        // other room, or any join with no observer, is not reported.
        if (chatRoomOnlineStatus != null && roomUid.equals(observedRoomId)) {
            chatRoomOnlineStatus.onJoinStatus(status);
        }
    }

    @Override
    public void leaveChatRoom(String chatId, ICallback iCallback) {
        // Leaving does not touch enterTimeMap or tell the room observer; only the caller's
        // callback hears the result.
        JIM.getInstance().quitChatroom(chatId, new JIM.OperationCallback() {
            @Override
            public void onSuccess() {
                if (iCallback != null) {
                    iCallback.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode) {
                if (iCallback != null) {
                    iCallback.onFail(errorCode);
                }
            }
        });
    }

    @Override
    public void sendChatRoomTextMessage(String text, String rid, ISendCallback sendCallback) {
        JIM.getInstance().getMessageManager().sendMessage(new RCTextMessage(text), new Conversation(rid), new IMessageManager.ISendMessageCallback() {
            @Override
            public void onSuccess(Message message) {
                if (sendCallback != null) {
                    // The message timestamp fills both the first and the last argument; the text
                    // and the JIM message id sit between them.
                    sendCallback.onSendSuccess(message.getTimestamp(), text, message.getMessageId(), message.getTimestamp());
                }
            }

            @Override
            public void onError(Message message, int errorCode) {
                if (sendCallback != null) {
                    sendCallback.onFail(errorCode);
                }
            }
        });
    }

    @Override
    public GetPushRoomId buildGetPushRoomId() {
        return new JugglePushRoomId();
    }
}
