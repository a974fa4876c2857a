/*
 * Joins one chat room through the IM singleton and relays its traffic. Three event-bus
 * subscriptions tied to lifecycleOwner drive it: an IM login event and a rejoin event both call
 * enterRoom, and incoming messages pass a room and type filter before reaching receiveCallback.
 * enterRoom counts successful entries, passes 50 as the message count only on the first one, and
 * reports results to the optional ICallback on the UI thread. Messages that arrive before a
 * receive callback is set are dropped.
 */
package com.fennovik.android1.common.manager;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.live.ChatMsgBody;
import com.fennovik.android1.baselib.entity.MsgType;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.api.ResourceConfigApi;
import com.fennovik.android1.common.im.iminterface.ICallback;
import com.fennovik.android1.common.im.iminterface.IMUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;

public class TopicChatManager {

    public interface ReceiveCallback {
        void onReceive(ChatMsgBody receiveRyMessage);
    }

    private Activity activity;
    private LifecycleOwner lifecycleOwner;
    private String chatId;
    private ReceiveCallback receiveCallback;
    private ICallback callback;
    /**
     * 成功进入聊天室的次数，==0表示尚未进入
     */
    private int enterCount;
    /**
     * 上次进入聊天室时记录的时间
     */
    private long lastEnterTime;

    public TopicChatManager(Activity activity, LifecycleOwner lifecycleOwner, String chatId) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.chatId = DefaultV.def(chatId);
        observeEvents();
    }

    private void observeEvents() {
        LiveEventBus.get("KEY_IMLoginCompleteObserver", Integer.class).observe(lifecycleOwner, new Observer<Integer>() {
            @Override
            public void onChanged(Integer onwhat) {
                // Only a login completion for the default IM type triggers entry; other IM types
                // are ignored.
                if (onwhat.intValue() == IMUtils.defaultImType) {
                    enterRoom();
                }
            }
        });

        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).observe(lifecycleOwner, new Observer<ChatMsgBody>() {
            @Override
            public void onChanged(ChatMsgBody receiveRyMessage) {
                // Null payloads are skipped. An empty chatId then accepts any session; otherwise
                // the session id must match, ignoring case.
                if (receiveRyMessage == null) {
                    return;
                }
                // 判断是否有正在查看的聊天室
                if (!TextUtils.isEmpty(chatId) && !chatId.equalsIgnoreCase(receiveRyMessage.getSessionId())) {
                    // 当前正在看聊天室, 此消息不是当前聊天室消息
                    return;
                }

                // A null type list accepts every message type; otherwise only listed types reach
                // receiveCallback, which may also be null.
                if (MsgType.toArray() == null || MsgType.toArray().contains(receiveRyMessage.getMsgType())) {
                    // 符合消息类型
                    if (receiveCallback != null) {
                        receiveCallback.onReceive(receiveRyMessage);
                    }
                }

            }
        });

        LiveEventBus.get("KEY_IMRejoinChatRoomObserver", Boolean.class).observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A rejoin request re-enters whatever its payload, including false.
                enterRoom();
            }
        });
    }

    /**
     * 进入聊天室
     */
    public void enterRoom() {
        // -1 is passed on re-entry and 50 on the first entry: enterCount 0 gives 50, while
        // enterCount 2 gives -1.
        int msgCount = -1;
        if(enterCount == 0) {
            msgCount = 50;
        }
        Logan.v("聊天室/enter", "开始进入聊天室/chatId=" + DefaultV.def(chatId) + ", defCount=" + msgCount);

        IMUtils.getInstance().joinChatRoom(DefaultV.def(chatId), msgCount, new ICallback() {
            @Override
            public void onFail(int errorCode) {
                Logan.v("聊天室/enter", "进入聊天室失败code=" + errorCode);

                // For these two codes a relogin event is posted with a null payload before the
                // failure is reported.
                if (errorCode == -4 || errorCode == 30001) {
                    LiveEventBus.get("KEY_RONGYUN_RELOGIN", UserInfo.class).post(null);
                }

                // Without an activity the failure is only logged and no callback fires.
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        notifyFail(errorCode);
                    });

                }
            }

            @Override
            public void onSuccess() {
                Logan.v("聊天室/enter", "进入聊天室成功");
                // 记录进入时间
                lastEnterTime = new Date().getTime();
                lastEnterTime = ResourceConfigApi.getServerTimeOffset();
                // The count rises on every success, so it also grows on each rejoin.
                enterCount++;

                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        notifySuccess();
                    });
                }
            }

            private void notifyFail(int errorCode) {
                if (callback != null) {
                    callback.onFail(errorCode);
                }
            }

            private void notifySuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public boolean isEntered() {
        // Compares the success count with 1, so a second successful entry makes this false again.
        return enterCount == 1;
    }

    /**
     * 离开聊天室
     */
    public void leaveRoom() {
        Logan.v("聊天室/leave", "开始离开聊天室chatId=" + DefaultV.def(chatId));
        // Leave results are only logged; callback is not told either way.
        IMUtils.getInstance().leaveChatRoom(DefaultV.def(chatId), new ICallback() {
            @Override
            public void onSuccess() {
                Logan.v("聊天室/leave", "--x--离开聊天室成功");
            }

            @Override
            public void onFail(int errorCode) {
                Logan.v("聊天室/leave", "--x--开始离开聊天室失败code=" + errorCode);
            }
        });
    }

    /**
     * Receives enterRoom results on the UI thread; when null, results are only logged.
     */
    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    public void setReceiveCallback(ReceiveCallback receiveCallback) {
        this.receiveCallback = receiveCallback;
    }
}
