/*
 * Holds the single active IM client chosen by switchIm and tracks which chat rooms the app treats
 * as joined. It gates chat room join and leave on the gray-release and history switches from
 * GrayImHelper. switchIm must run first; until then client is null, isClientReady is false, and
 * join and leave only update the joined set. Join and leave hand the caller's callback to the
 * client only for gray rooms or when the history switch is not "2"; otherwise the client gets
 * null. The imType set here is what IMMessageReceive reads to pick a receiver.
 */
package com.fennovik.android1.common.im.iminterface;

import android.content.Context;
import android.util.Log;

import com.fennovik.android1.common.im.GrayImHelper;
import com.fennovik.android1.common.im.GrayRoomSetting;
import com.fennovik.android1.common.im.ThirdImClient;
import com.fennovik.android1.common.im.juggle.JuggleClient;
import com.fennovik.android1.common.im.nim.NimClient;
import com.fennovik.android1.common.im.ry.RyImClient;
import com.fennovik.android1.skin.ServiceSettingManager;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.HashSet;
import java.util.Set;

/**
 * 聊天室加入退出
 */
public class IMUtils {

    private static IMUtils instance;
    /**
     * Last type passed to switchIm; it is 0 until then, and it changes even when the type matches
     * no client.
     */
    private int imType;
    private ThirdImClient client;
    // 已加入的聊天室
    private Set<String> joinedRooms = new HashSet<>();

    /** IM 是否可用：Client 为空或全局灰度开关为 2 时不可用 */
    public boolean isClientReady() {
        if (client == null) return false;
        if ("1".equals(GrayImHelper.getInstance().getGlobalGraySwitch())) return true;
        if ("2".equals(GrayImHelper.getInstance().getGlobalGraySwitch())) return false;
        return true;
    }

    private IMUtils() {
    }

    public static IMUtils getInstance() {
        if (instance == null) {
            synchronized (IMUtils.class) {
                if (instance == null) {
                    instance = new IMUtils();
                }
            }
        }
        return instance;
    }

    public static int defaultImType = 0;

    public ThirdImClient getClient() {
        return client;
    }

    public int getImType() {
        return imType;
    }

    /**
     * Replaces client with the matching singleton and initialises it, and calling it again re-runs
     * init. For a type matching none of the three, client keeps its previous value (null at first)
     * while imType still changes.
     */
    public void switchIm(int type, Context context) {
        imType = type;
        if (type == ThirdImClient.RongYunIM) {
            client = RyImClient.getInstance();
            client.init(context);
        } else if (type == ThirdImClient.NIM) {
            client = NimClient.getInstance();
            client.init(context);
        } else if (type == ThirdImClient.JUGGLEIM) {
            client = JuggleClient.getInstance();
            client.init(context);
        }
    }

    public boolean isInRoom(String roomId) {
        return joinedRooms.contains(roomId);
    }

    /**
     * 加入聊天室  enableHistory:<0 不拉取历史消息  >=0拉取历史消息
     */
    public void joinChatRoom(String roomId, int enableHistory, ICallback callback) {
        // The room is recorded before any check, so isInRoom returns true even when this method
        // returns early without contacting the client; in that case the callback is never invoked.
        addJoinedRoom(roomId);
        // The service setting overrides the caller: with history pulling disabled, any
        // enableHistory becomes -1.
        if (!ServiceSettingManager.getInstance().isPullHistoryEnabled()) {
            enableHistory = -1;
            Log.w("--x--", "joinChatRoom: 不拉取历史消息");
        }
        if (!isClientReady()) {
            return;
        }
        // Example: a room with no gray entry, global switch "0" and history switch "2" gives false
        // here, so the client joins with a null callback and the caller is never told the result.
        if (isGrayRoom(roomId) ||isHistoryAllowed()) {
            Logan.v("聊天室/enter","融云/callback");
            client.joinChatRoom(roomId, enableHistory, callback);
        } else {
            Logan.v("聊天室/enter","融云/null");
            client.joinChatRoom(roomId, enableHistory, null);
        }
    }

    /**
     * 离开聊天室
     */
    public void leaveChatRoom(String roomId, ICallback callback) {
        // The room is removed first, so it leaves the joined set even when the client is not
        // ready.
        removeJoinedRoom(roomId);
        if (!isClientReady()) {
            return;
        }
        if (isGrayRoom(roomId) || isHistoryAllowed()) {
            client.leaveChatRoom(roomId, callback);
        } else {
            client.leaveChatRoom(roomId, null);
        }
    }

    /**
     * 历史消息功能是否开放
     */
    private boolean isHistoryAllowed() {
        // Any value other than "2", in any letter case, counts as allowed; null also counts as
        // allowed.
        return !"2".equalsIgnoreCase(GrayImHelper.getInstance().getHistorySwitch());

    }

    /**
     * A room's own gray setting takes precedence over the global switch, and only "1" counts as
     * gray. So a room set to "0" is not gray even when the global switch is "1".
     */
    private boolean isGrayRoom(String roomId) {
        GrayRoomSetting grayRoomSetting = GrayImHelper.getInstance().getRoomSetting(roomId);
        if(grayRoomSetting==null){//未命中灰度名单
            return "1".equals(GrayImHelper.getInstance().getGlobalGraySwitch());//看全局灰度开关
        }
        return "1".equals(grayRoomSetting.getGraySwitch());
    }

    /**
     * 清除已加入标记
     */
    public void removeJoinedRoom(String roomId) {
        // The set holds each id once, so two joins of the same room are cleared by a single leave.
        joinedRooms.remove(roomId);
    }

    /**
     * 标记已加入
     */
    public void addJoinedRoom(String roomId) {
        joinedRooms.add(roomId);
    }
}
