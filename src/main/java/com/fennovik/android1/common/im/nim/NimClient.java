/*
 * Singleton ThirdImClient for the NIM channel. It reports its type as NIM, gives a display name,
 * and supplies NimGetPushRoomId as the source of push room ids. Init, login, logout, joining a
 * room and leaving a room each record their step twice: once to Logan and once to the push file
 * through the inherited writeToPushFile. isConnected always returns false.
 */
package com.fennovik.android1.common.im.nim;

import android.content.Context;

import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.im.GetPushRoomId;
import com.fennovik.android1.common.im.ThirdImClient;
import com.fennovik.android1.common.im.iminterface.ICallback;
import com.fennovik.android1.common.im.iminterface.IChatRoomOnlineStatus;
import com.fennovik.android1.common.im.iminterface.IIMUserOnlineStatus;
import com.fennovik.android1.common.im.iminterface.ILoginCallback;
import com.fennovik.android1.common.im.iminterface.ISendCallback;
import com.scorenet.sncomponent.loglib.Logan;

/**
 * 网易云信客户端
 */
public class NimClient extends ThirdImClient {

    private static final String TAG = "NimClient";

    /**
     * Volatile for the same double-checked locking used in getInstance.
     */
    private static volatile NimClient instance;

    private NimClient() {
    }

    public static NimClient getInstance() {
        if (instance == null) {
            synchronized (NimClient.class) {
                if (instance == null) {
                    instance = new NimClient();
                }
            }
        }
        return instance;
    }

    @Override
    public GetPushRoomId buildGetPushRoomId() {
        // A new NimGetPushRoomId is built on every call. It has no fields, so any two instances
        // answer identically.
        return new NimGetPushRoomId();
    }

    @Override
    public int getType() {
        return NIM;
    }

    @Override
    public void init(Context context) {
        // Base initialization runs first; only then is the start logged to both sinks.
        super.init(context);
        Logan.b(TAG, "init");
        writeToPushFile("NimClient-->init");
        Logan.b(TAG, "NIM Client init");
        writeToPushFile("NimClient-->NIM Client init");
    }

    @Override
    public void joinChatRoom(String roomId, ICallback callBack) {
        // The shorter overload forwards with a maxPullHistoryCount of 0.
        joinChatRoom(roomId, 0, callBack);
    }

    @Override
    public void leaveChatRoom(String roomId, ICallback callBack) {
        Logan.b(TAG, "leaveChatRoom chatRoomId:" + roomId);
        writeToPushFile("NimClient-->leaveChatRoom chatRoomId:" + roomId);
    }

    @Override
    public void login(String account, String token, ILoginCallback callBack) {

        //添加登录打点
        Logan.B("0x网易云信/login", "开始登录account=" + DefaultV.stringOf(account) + "/token=***");

        // The account is logged in clear, but the token is always written as ***, here and in the
        // tagged record above. So the token reaches neither Logan nor the push file.
        Logan.b(TAG, "login account:" + account + " token:***");
        writeToPushFile("NimClient-->login account:" + account + " token:***");
    }

    @Override
    public void logout() {
        Logan.b(TAG, "logout");
        writeToPushFile("NimClient-->logout");
    }

    @Override
    public void joinChatRoom(String roomId, int maxPullHistoryCount, ICallback callBack) {
        // The room id goes to both sinks before the tagged join record is written.
        Logan.b(TAG, "joinChatRoom chatRoomId:" + roomId);
        writeToPushFile("NimClient-->joinChatRoom chatRoomId:" + roomId);

        //添加登录房间打点
        Logan.B("0x网易云信/join", "开始进入房间RoomId=" + DefaultV.stringOf(roomId));
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void observeUserOnlineStatus(IIMUserOnlineStatus callBack) {

    }

    @Override
    public void unObserveUserOnlineStatus() {

    }

    @Override
    public void observeChatRoomOnlineStatus(String roomId, IChatRoomOnlineStatus callback) {

    }

    @Override
    public void unObserveChatRoomOnlineStatus() {

    }

    @Override
    public void sendChatRoomTextMessage(String roomId, String text, ISendCallback callBack) {

    }

    @Override
    public String getIMName() {
        // Fixed display name for this channel.
        return "网易IM";
    }
}
