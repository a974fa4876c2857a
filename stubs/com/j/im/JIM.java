// Stand-in for the J IM SDK entry point, in-process: connect succeeds locally (the token is taken
// as the user id), the client joins and quits chat rooms, and a message sent to a joined room
// gets an id, sender and time and reaches every listener added to the message manager.
// Callbacks run on the main thread.
package com.j.im;

import android.os.Handler;
import android.os.Looper;

import com.j.im.interfaces.IMessageManager;
import com.j.im.model.Conversation;
import com.j.im.model.Message;
import com.j.im.model.MessageContent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class JIM {
    public static final int ERROR_NOT_CONNECTED = 1;
    public static final int ERROR_NOT_IN_CHATROOM = 2;
    public static final int ERROR_TOKEN_INCORRECT = 3;

    public interface ConnectCallback {
        void onSuccess(String userId);

        void onError(int errorCode);
    }

    public interface OperationCallback {
        void onSuccess();

        void onError(int errorCode);
    }

    private static final JIM INSTANCE = new JIM();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Map<String, IMessageManager.IMessageListener> mListeners = new LinkedHashMap<>();
    private final Set<String> mChatRooms = new HashSet<>();
    private String mUserId;

    private final IMessageManager mMessageManager = new IMessageManager() {
        @Override
        public void addListener(String key, IMessageListener listener) {
            mListeners.put(key, listener);
        }

        @Override
        public void removeListener(String key) {
            mListeners.remove(key);
        }

        @Override
        public void sendMessage(MessageContent content, Conversation conversation, ISendMessageCallback callback) {
            mMain.post(() -> {
                Message message = new Message(conversation, content, UUID.randomUUID().toString(), mUserId, System.currentTimeMillis());
                if (mUserId == null) {
                    callback.onError(message, ERROR_NOT_CONNECTED);
                } else if (!mChatRooms.contains(conversation.getConversationId())) {
                    callback.onError(message, ERROR_NOT_IN_CHATROOM);
                } else {
                    callback.onSuccess(message);
                    for (IMessageListener listener : new ArrayList<>(mListeners.values())) {
                        listener.onMessageReceive(message);
                    }
                }
            });
        }
    };

    public static JIM getInstance() {
        return INSTANCE;
    }

    public IMessageManager getMessageManager() {
        return mMessageManager;
    }

    public void connect(String token, ConnectCallback callback) {
        mMain.post(() -> {
            if (token == null || token.isEmpty()) {
                callback.onError(ERROR_TOKEN_INCORRECT);
                return;
            }
            mUserId = token;
            callback.onSuccess(token);
        });
    }

    public void disconnect() {
        mUserId = null;
        mChatRooms.clear();
    }

    public boolean isConnected() {
        return mUserId != null;
    }

    public void joinChatroom(String roomId, OperationCallback callback) {
        mMain.post(() -> {
            if (mUserId == null) {
                callback.onError(ERROR_NOT_CONNECTED);
            } else {
                mChatRooms.add(roomId);
                callback.onSuccess();
            }
        });
    }

    public void quitChatroom(String roomId, OperationCallback callback) {
        mMain.post(() -> {
            if (mChatRooms.remove(roomId)) {
                callback.onSuccess();
            } else {
                callback.onError(ERROR_NOT_IN_CHATROOM);
            }
        });
    }
}
