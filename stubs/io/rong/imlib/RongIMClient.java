// Stand-in for the RongCloud IM client, in-process: connect succeeds locally (the token is taken
// as the user id), the client joins and quits chat rooms, and a message sent to a joined room is
// stamped (id, unique id, sender, time) and handed to the registered receive listener. Callbacks
// run on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import io.rong.imlib.model.Message;

/**
 * Keeps one process-wide connection: connect stores the token as the user id, joined rooms go into
 * a set, and a send to a joined room gets a rising id, a random unique id, the sender and the
 * clock time. Connect, join, quit and send post their work to the main looper, so their callbacks
 * run after the call returns; disconnect tells the status listener at once.
 */
public class RongIMClient {
    public enum ErrorCode {
        /**
         * getValue gives 1 and 2 here, not the error numbers the RongCloud SDK uses.
         */
        NOT_CONNECTED(1, "not connected"),
        NOT_IN_CHATROOM(2, "not in the chat room");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONNECTION_EXIST
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED(0), CONNECTING(1), DISCONNECTED(2), TOKEN_INCORRECT(3);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /** left: messages still to come; hasPackage: more packages on the server; offline: sent while away. */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ConnectionStatusListener sStatusListener;
    private static OnReceiveMessageWrapperListener sReceiveListener;
    private static String sUserId;
    private static int sNextMessageId = 1;
    private static final Set<String> sChatRooms = new HashSet<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        sStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        sReceiveListener = listener;
    }

    public static void connect(String token, ConnectCallback callback) {
        MAIN.post(() -> {
            if (sUserId != null) {
                callback.onError(ConnectionErrorCode.RC_CONNECTION_EXIST);
                return;
            }
            // A null or empty token reaches only the status listener, as TOKEN_INCORRECT, and the
            // callback is never called; the SDK reports a failed connect through onError.
            if (token == null || token.isEmpty()) {
                notifyStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                return;
            }
            sUserId = token;
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            notifyStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            callback.onSuccess(sUserId);
        });
    }

    public void disconnect() {
        sUserId = null;
        sChatRooms.clear();
        notifyStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    private static void notifyStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (sStatusListener != null) {
            sStatusListener.onChanged(status);
        }
    }

    /** defMessageCount is how much room history to fetch; this client keeps none. */
    public void joinChatRoom(String roomId, int defMessageCount, OperationCallback callback) {
        MAIN.post(() -> {
            if (sUserId == null) {
                callback.onError(ErrorCode.NOT_CONNECTED);
                return;
            }
            sChatRooms.add(roomId);
            callback.onSuccess();
        });
    }

    public void quitChatRoom(String roomId, OperationCallback callback) {
        MAIN.post(() -> {
            if (sChatRooms.remove(roomId)) {
                callback.onSuccess();
            } else {
                callback.onError(ErrorCode.NOT_IN_CHATROOM);
            }
        });
    }

    /** Sends to the chat room message.getTargetId(); pushContent and pushData are for offline pushes. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        MAIN.post(() -> {
            callback.onAttached(message);
            if (sUserId == null) {
                callback.onError(message, ErrorCode.NOT_CONNECTED);
                return;
            }
            if (!sChatRooms.contains(message.getTargetId())) {
                callback.onError(message, ErrorCode.NOT_IN_CHATROOM);
                return;
            }
            message.setSent(sNextMessageId++, UUID.randomUUID().toString(), sUserId, System.currentTimeMillis());
            callback.onSuccess(message);
            // The sender gets its own message back as if it had been received, with left 0 and not
            // offline; the SDK does not do this for a message this device sent.
            if (sReceiveListener != null) {
                sReceiveListener.onReceived(message, 0, false, false);
            }
        });
    }
}
