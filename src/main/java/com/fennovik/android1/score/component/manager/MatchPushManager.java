/*
 * Keeps one process-wide chat-room push subscription for a match room and retries the join on a
 * main-thread Handler. connectRoom stores the room id and asks PushUtils to join. A failed join or
 * a lost network schedules reconnectTask 20 seconds later, which rejoins the stored room unless it
 * is already joined. leaveRoom cancels pending retries, leaves the room and resets the id to "0",
 * which means no room.
 */
package com.fennovik.android1.score.component.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fennovik.android1.common.im.iminterface.ICallback;
import com.fennovik.android1.common.im.iminterface.PushUtils;
import com.fennovik.android1.score.ui.match.score.ScoreRoomCallback;

public class MatchPushManager {

    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static MatchPushManager instance;
    /**
     * Bound to the main looper, so reconnectTask and its delayed retries run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * "0" means no room, and connectRoom skips joining for it.
     */
    private String roomId = "0";
    private boolean roomJoined;

    public static MatchPushManager getInstance() {
        if (instance == null) {
            synchronized (MatchPushManager.class) {
                if (instance == null) {
                    instance = new MatchPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * Rejoins the stored roomId. Every post of this task is preceded by removeCallbacks, so at
     * most one retry waits in the queue.
     */
    private Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            if (isRoomJoined()) {
                // 已连接，什么都不用做
                return;
            }
            Log.v("MatchPushManager", "尝试重连...");
            connectRoom(getRoomId());
        }
    };

    public void leaveRoom() {
        handler.removeCallbacks(reconnectTask);
        // Exits with the current id before it is reset, so the exit targets the room that was
        // stored.
        exitRoom(getRoomId());
        roomJoined = false;
        roomId = "0";
    }

    public void connect() {
        if (isRoomJoined()) {
            return;
        }
        handler.removeCallbacks(reconnectTask);
        handler.post(reconnectTask);
    }

    public String getRoomId() {
        return roomId;
    }

    public boolean isRoomJoined() {
        return roomJoined;
    }

    public void connectRoom(String roomId) {
        final String id = roomId;
        this.roomId = roomId;
        Log.v("MatchPushManager", "开始连接房间:" + roomId);
        // Nothing is joined for id "0" or when room push is disabled, and in that case no retry is
        // scheduled either.
        if (!roomId.equals("0") && PushUtils.getInstance().isRoomPushEnabled()) {
            PushUtils.getInstance().joinChatRoom(id, new ScoreRoomCallback(roomId) {
                @Override
                public void onFail(int error) {
                    roomJoined = false;
                    handler.removeCallbacks(reconnectTask);
                    // Retries in 20 seconds. reconnectTask calls connectRoom again, so repeated
                    // failures keep retrying every 20 seconds until one succeeds.
                    handler.postDelayed(reconnectTask, 20000L);
                    Log.v("MatchPushManager", "连接房间(失败):" + id);
                }

                @Override
                public void onSuccess() {
                    roomJoined = true;
                    Log.v("MatchPushManager", "连接房间(成功):" + id);
                }
            });
        }
    }

    public void exitRoom(final String roomId) {
        if (PushUtils.getInstance().isRoomPushEnabled()) {
            PushUtils.getInstance().leaveChatRoom(roomId.toString(), new ICallback() {
                @Override
                public void onFail(int error) {
                    Log.v("MatchPushManager", "退出房间(失败):" + roomId);
                }

                @Override
                public void onSuccess() {
                    Log.v("MatchPushManager", "退出房间(成功):" + roomId);
                }
            });
        }
    }

    public void onNetworkChanged(boolean isConnect) {
        Log.v("MatchPushManager", "网络发生改变 当前状态连接:" + isConnect);
        // On disconnect, marks the room not joined and retries after 20 seconds. On reconnect,
        // connect posts an immediate retry unless the room is already joined.
        if (!isConnect) {
            roomJoined = false;
            handler.removeCallbacks(reconnectTask);
            handler.postDelayed(reconnectTask, 20000L);
        } else {
            connect();
        }
    }
}
