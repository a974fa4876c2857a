/*
 * Base for the third-party IM and push clients. Subclasses supply login and logout, connection
 * state, chat-room join, leave and send, and online-status observers. They also report which
 * client they are through getType, using the numeric IDs declared here. The base keeps the
 * application context and a GetPushRoomId set by init. It also has helpers that store device and
 * user id and token strings in SpUtil, under keys suffixed with getType(), so each client type
 * keeps separate entries.
 */
package com.fennovik.android1.common.im;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.CallSuper;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.common.im.iminterface.ICallback;
import com.fennovik.android1.common.im.iminterface.IChatRoomOnlineStatus;
import com.fennovik.android1.common.im.iminterface.IIMUserOnlineStatus;
import com.fennovik.android1.common.im.iminterface.ILoginCallback;
import com.fennovik.android1.common.im.iminterface.ISendCallback;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.AppendFile;
import com.fennovik.android1.common.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方im客户端
 */

public abstract class ThirdImClient {
    /**
     * Client type IDs; ImMessageHelper compares IMUtils' current type with RongYunIM to pick which
     * message id to use.
     */
    public static int JPushIM = 1;
    public static int RongYunIM = 2;
    public static int NIM = 3;
    public static int MQTT = 4;
    public static int JUGGLEIM = 5;

    public static int LOGIN_SUCCESS = 0;
    public static int LOGIN_FAIL = 1;

    protected Context applicationContext;

    protected GetPushRoomId getPushRoomId = null;

    /**
     * Static, so a single map is shared by every client instance and type.
     */
    public static Map<String, Long> enterTimeMap = new HashMap<>();

    public abstract void login(String uid, String sign, ILoginCallback callback);

    public abstract void logout();

    public abstract int getType();

    public abstract String getIMName();

    public abstract boolean isConnected();

    protected static void writeToPushFile(String text) {
        AppendFile.append("", "", text);
    }

    /**
     * Does nothing here; it has an effect only where a subclass overrides it.
     */
    public  void setLoginCallback(ILoginCallback callback){

    }

    public abstract void observeUserOnlineStatus(final IIMUserOnlineStatus iimUserOnlineStatus);

    public abstract void unObserveUserOnlineStatus();

    public abstract void unObserveChatRoomOnlineStatus();

    public abstract void observeChatRoomOnlineStatus(String roomUid, IChatRoomOnlineStatus chatRoomOnlineStatus);

    public abstract void joinChatRoom(String roomUid, ICallback iCallback);

    public abstract void joinChatRoom(String roomUid,int type, ICallback iCallback);

    public abstract void leaveChatRoom(String chatId, ICallback iCallback);

    public abstract void sendChatRoomTextMessage(String text, String rid, ISendCallback sendCallback);

    public abstract GetPushRoomId buildGetPushRoomId();

    @CallSuper
    public void init(Context appContext) {
        applicationContext = appContext;
        getPushRoomId = buildGetPushRoomId();
    }

    /**
     * 清除token
     */
    public void clearToken() {
        // Keys are prefix + uid + type with no separator, so uid 42 and type 2 give "u_token_422".
        // Only token keys are removed; the u_id_ and device_id_ entries stay. Any exception is
        // printed and swallowed.
        try {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null) {
                SpUtil.remove("u_token_" + userInfo.getUid() + getType());
            }
            SpUtil.remove("device_token_" + getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备deviceToken
     */
    public String getDeviceToken() {
        // Reads the device-scoped key written by savePushLoginInfo, or by saveIMLoginInfo while
        // nobody was logged in. Returns "" if SpUtil throws.
        String deviceToken = "";
        try {
            deviceToken = SpUtil.getString("device_token_" + getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deviceToken;
    }

    /**
     * 获取getDeviceId
     */
    public String getDeviceId() {
        // Same key scheme as getDeviceToken, with the device_id_ prefix.
        String deviceId = "";
        try {
            deviceId = SpUtil.getString("device_id_" + getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * Finds this process's name by matching myPid against the running app processes; returns null
     * when no entry matches.
     */
    protected String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }


    /**
     * Always writes the device-scoped keys, whatever the login state.
     */
    public void savePushLoginInfo(String deviceId, String deviceToken) {
        try {
            SpUtil.putString("device_id_" + getType(), deviceId);
            SpUtil.putString("device_token_" + getType(), deviceToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * When logged out, it writes the device-scoped keys shared with savePushLoginInfo. When logged
     * in, it writes per-user keys, such as "u_id_422" for uid 42 and type 2, so different users on
     * one device keep separate values.
     */
    public void saveIMLoginInfo(String deviceId, String deviceToken) {
        try {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo == null) {
                SpUtil.putString("device_id_" + getType(), deviceId);
                SpUtil.putString("device_token_" + getType(), deviceToken);
            } else {
                SpUtil.putString("u_id_" + userInfo.getUid() + getType(), deviceId);
                SpUtil.putString("u_token_" + userInfo.getUid() + getType(), deviceToken);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
