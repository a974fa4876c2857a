/*
 * Sends room moderation requests and publishes their outcomes to observers. Most operations go
 * through LiveHttpApi.setUserOperator. Each passes a string operation code, the current user's id
 * from getUserId, a target id and a final string that is "0" except when muting, which passes
 * banTime. Each reports a success or error text on the shared actionData. Message deletion reports
 * on deleteData instead, and the target-user lookup on targetUserData. Because every operation
 * writes to the same actionData, an observer sees only the latest result and cannot tell which
 * request produced it. The anchor checks depend on setAnchorUserId having been called first.
 */
package com.fennovik.android1.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.live.ChatMsgBody;
import com.fennovik.android1.baselib.data.live.ChatUserInfo;
import com.fennovik.android1.baselib.entity.StringWheel;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.im.ImHttpApi;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.manager.TopicChatAdminManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 禁言模型
 */
public class TopicChatMuteVM extends BaseViewModel {
    private LiveHttpApi api = new LiveHttpApi();
    ImHttpApi imHttpApi = new ImHttpApi();
    public LiveDataWrap<String> muteUserDate = new LiveDataWrap<>();
    public LiveDataWrap<ChatUserInfo> targetUserData = new LiveDataWrap<>();
    /**
     * Shared by every operator and block request. A success value is a display text; an error
     * carries the server code with the server text, or a fixed fallback when that text is empty.
     */
    public LiveDataWrap<String> actionData = new LiveDataWrap<>();//结果
    /**
     * On success, receives the same id list that was sent for recall, so the observer can match
     * exactly which messages were removed.
     */
    public LiveDataWrap<List<String>> deleteData = new LiveDataWrap<>();//删除

    /**
     * Compared against user ids by isAnchor; while it is null or empty, isAnchor returns false.
     */
    private String anchorUserId;

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public TopicChatMuteVM(@NonNull Application application) {
        super(application);
    }

    //踢出房间
    public void sendKickOutRoom(String roomId, String anchorId, String userId, String kickTime) {
        // Failure falls back to a fixed message when the server text is empty. Success names the
        // user by id, with a null id shown as empty.
        api.setUserOperator(roomId, anchorId, "3",
                this.getUserId(), userId, "0",
                new ScopeCallback<String>(TopicChatMuteVM.this) {
                    @Override
                    public void onFailed(int code, String msg) {
                        actionData.setError(code, TextUtils.isEmpty(msg) ? "踢出失败" : msg);
                    }

                    @Override
                    public void onSuccess(String msg) {
                        actionData.setSuccess(DefaultV.orEmpty(userId) + "已被踢出房间");
                    }
                });
    }

    //封禁IP
    public void sendBanIP(String anchorId, String roomId, String ip,
                          TopicChatAdminManager.VisitNetSucess netSucess) {
        // The VisitNetSucess callback receives true on both failure and success, so the flag alone
        // does not reveal the outcome. On failure it fires before actionData is updated; on
        // success it fires after.
        api.setUserOperator(anchorId, roomId, "7",
                this.getUserId(), ip, "0",
                new ScopeCallback<String>(TopicChatMuteVM.this) {
                    @Override
                    public void onFailed(int code, String msg) {
                        netSucess.onVisitResult(true);
                        actionData.setError(code, TextUtils.isEmpty(msg) ? "封禁IP失败" : msg);
                    }

                    @Override
                    public void onSuccess(String msg) {

                        actionData.setSuccess("封禁IP成功");
                        netSucess.onVisitResult(true);
                    }
                });
    }

    //封禁设备
    public void sendBanDevice(String anchorId, String roomId, String deviceId,
                              TopicChatAdminManager.VisitNetSucess netSucess) {
        // Same pattern as sendBanIP, with operation code "6" and a device id as the target;
        // netSucess again gets true either way.
        api.setUserOperator(anchorId, roomId, "6",
                this.getUserId(), deviceId, "0",
                new ScopeCallback<String>(TopicChatMuteVM.this) {
                    @Override
                    public void onFailed(int code, String msg) {
                        netSucess.onVisitResult(true);
                        actionData.setError(code, TextUtils.isEmpty(msg) ? "封禁设备失败" : msg);
                    }

                    @Override
                    public void onSuccess(String msg) {
                        actionData.setSuccess("封禁设备成功");
                        netSucess.onVisitResult(true);
                    }
                });

    }


    //解封IP
    public void sendUnBanIP(String anchorId, String roomId, String ip,
                            TopicChatAdminManager.VisitNetSucess netSucess) {
        // Mirrors sendBanIP with code "9": netSucess receives true on both outcomes, and
        // actionData carries the result text.
        api.setUserOperator(anchorId, roomId, "9",
                this.getUserId(), ip, "0",
                new ScopeCallback<String>(TopicChatMuteVM.this) {
                    @Override
                    public void onFailed(int code, String msg) {
                        netSucess.onVisitResult(true);
                        actionData.setError(code, TextUtils.isEmpty(msg) ? "解封IP失败" : msg);
                    }

                    @Override
                    public void onSuccess(String msg) {
                        actionData.setSuccess("解封IP成功");
                        netSucess.onVisitResult(true);
                    }
                });
    }

    //解封设备
    public void sendUnBanDevice(String anchorId, String roomId, String deviceId,
                                TopicChatAdminManager.VisitNetSucess netSucess) {
        // Mirrors sendBanDevice with code "8": netSucess receives true on both outcomes.
        api.setUserOperator(anchorId, roomId, "8",
                this.getUserId(), deviceId, "0",
                new ScopeCallback<String>(TopicChatMuteVM.this) {
                    @Override
                    public void onFailed(int code, String msg) {
                        netSucess.onVisitResult(true);
                        actionData.setError(code, TextUtils.isEmpty(msg) ? "解封设备失败" : msg);
                    }

                    @Override
                    public void onSuccess(String msg) {
                        actionData.setSuccess("解封设备成功");
                        netSucess.onVisitResult(true);
                    }
                });
    }

    //解除禁言
    public void sendUnmuteUser(String anchorId, String roomId, String targerId) {
        api.setUserOperator(anchorId, roomId, "5",
                this.getUserId(), targerId, "0",
                new ScopeCallback<String>(TopicChatMuteVM.this) {
                    @Override
                    public void onFailed(int code, String msg) {
                        actionData.setError(code, TextUtils.isEmpty(msg) ? "解禁失败" : msg);
                    }

                    @Override
                    public void onSuccess(String msg) {
                        actionData.setSuccess("解除禁言成功");
                    }
                });

    }

    //禁言
    public void sendMuteUser(String anchorId, String roomId, String userId, String banTime) {
        // The only operator call that forwards a caller-supplied banTime; every other one sends
        // "0" in that slot.
        api.setUserOperator(anchorId, roomId, "4",
                this.getUserId(), userId, banTime,
                new ScopeCallback<String>(TopicChatMuteVM.this) {
                    @Override
                    public void onFailed(int code, String msg) {
                        actionData.setError(code, TextUtils.isEmpty(msg) ? "禁言失败" : msg);
                    }

                    @Override
                    public void onSuccess(String msg) {
                        actionData.setSuccess("禁言成功");

                    }
                });
    }

    public void setRoomAdmin(String anchorId, String roomId, String userId) {
        // Code "1" with the current user as operator; like the other operator calls, the outcome
        // goes only to actionData.
        api.setUserOperator(anchorId, roomId, "1",
                this.getUserId(), userId, "0",
                new ScopeCallback<String>(TopicChatMuteVM.this) {
                    @Override
                    public void onFailed(int code, String msg) {
                        actionData.setError(code, TextUtils.isEmpty(msg) ? "设置房管失败" : msg);
                    }

                    @Override
                    public void onSuccess(String msg) {
                        actionData.setSuccess("设置房管成功");
                    }
                });
    }

    public void unSetRoomAdmin(String anchorId, String roomId, String userId) {
        // Code "2"; failure falls back to 取消房管失败 when the server text is empty.
        api.setUserOperator(anchorId, roomId, "2",
                this.getUserId(), userId, "0",
                new ScopeCallback<String>(TopicChatMuteVM.this) {
                    @Override
                    public void onFailed(int code, String msg) {
                        actionData.setError(code, TextUtils.isEmpty(msg) ? "取消房管失败" : msg);
                    }

                    @Override
                    public void onSuccess(String msg) {
                        actionData.setSuccess("取消房管成功");
                    }
                });
    }

    public void sendBlockUser(String toUserId) {
        String sendUserId = this.getUserId();
        // Without a logged-in user getUserId yields "", and the request is skipped silently:
        // actionData receives no update, so observers see nothing.
        if (TextUtils.isEmpty(sendUserId)) {
            return;
        }
        api.addBlock(sendUserId, toUserId, new ScopeCallback<String>(TopicChatMuteVM.this) {
            @Override
            public void onFailed(int code, String msg) {
                actionData.setError(code, TextUtils.isEmpty(msg) ? "封禁失败" : msg);
            }

            @Override
            public void onSuccess(String msg) {
                actionData.setSuccess("封禁成功");
            }
        });
    }

    /**
     * Joins the ids into one comma-separated string and sends it with the id count to recallChat;
     * for ["a","b","c"] it sends "a,b,c" and 3. A null or empty list never reaches the server.
     * Instead, the callback's onFailed(-1, "") runs directly, so deleteData gets the fallback text
     * 删除失败.
     */
    private void deleteMsg(String anchorId, String roomId,
                           List<String> msgId, String reason) {
        ScopeCallback callback = new ScopeCallback<String>(TopicChatMuteVM.this) {
            @Override
            public void onFailed(int code, String msg) {
                deleteData.setError(code, TextUtils.isEmpty(msg) ? "删除失败" : msg);
            }

            @Override
            public void onSuccess(String data) {
                deleteData.setSuccess(msgId);
            }
        };
        if (msgId != null && !msgId.isEmpty()) {
            StringBuilder m = new StringBuilder();
            int size = msgId.size();
            for (int i = 0; i < size; i++) {
                String id = msgId.get(i);
                id = DefaultV.orEmpty(id);
                // Entries are appended in list order, with a comma before every entry except the
                // first.
                if (i == 0) {
                    m = new StringBuilder(id);
                } else {
                    m.append(",");
                    m.append(id);
                }
            }
            api.recallChat(this.getUserId(), anchorId, roomId,
                    m.toString(), msgId.size(), reason, callback);
        } else {
            callback.onFailed(-1, "");
        }
    }

    //批量删除
    public void deleteBatch(String anchorId, String roomId,
                            List<ChatMsgBody> msgBodies, String reason) {
        List<String> msgIds = new ArrayList<>();
        if (msgBodies != null && !msgBodies.isEmpty()) {
            for (ChatMsgBody msgBody : msgBodies) {
                if (msgBody != null) {
                    String sendId = msgBody.getUserId();
                    String msgId = msgBody.getMsgUid();
                    // Keeps only messages with a non-empty id whose non-empty sender id equals
                    // anchorId. For senders [anchor, viewer, anchor], only the first and third ids
                    // are kept. If none qualify, deleteMsg receives an empty list and reports
                    // failure without sending a request.
                    if (!TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(sendId)) {
                        if (sendId.equals(anchorId)) {
                            msgIds.add(msgId);
                        }
                    }
                }
            }
        }
        deleteMsg(anchorId, roomId, msgIds, reason);
    }

    //单个删除
    public void deleteItem(String anchorId, String roomId, String msgId, String reason) {
        List<String> msgIds = new ArrayList<>();
        // A null or empty msgId leaves the list empty, which deleteMsg turns into the local
        // failure result.
        if (!TextUtils.isEmpty(msgId)) {
            msgIds.add(msgId);
        }
        deleteMsg(anchorId, roomId, msgIds, reason);
    }

    public void getTargetUserInfo(String userId, String roomId,
                                  final String nobleLevel, final String wealthLevelUrl) {
        api.getChatUserInfo(userId, roomId, new ScopeCallback<ChatUserInfo>(TopicChatMuteVM.this) {

            @Override
            public void onSuccess(ChatUserInfo chatUserInfo) {
                // Before publishing, the server result is stamped with the requested userId and
                // the caller's nobleLevel and wealthLevelUrl.
                if (chatUserInfo != null) {
                    chatUserInfo.setUserId(userId);
                    chatUserInfo.setNobleLevel(nobleLevel);
                    chatUserInfo.setWealthLevelUrl(wealthLevelUrl);
                    targetUserData.setSuccess(chatUserInfo);
                } else {
                    // A null result is routed to onFailed, whose body is empty, so targetUserData
                    // stays unchanged both on null data and on request failure.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    public void getCurrentChatUserInfo(String curUserId) {

    }

    public boolean isAnchor() {
        // With no login getUserId returns "", which never equals a non-empty anchorUserId, so this
        // yields false.
        return this.isAnchor(this.getUserId());
    }

    public boolean isAnchor(String userId) {
        // Returns false while anchorUserId is null or empty, even when userId is empty too;
        // otherwise the comparison is exact string equality.
        if (!TextUtils.isEmpty(anchorUserId)) {
            return this.anchorUserId.equals(userId);
        }
        return false;
    }

    public String getUserId() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null && userInfo.getUid() != null) {
            // The uid becomes a string by concatenation. A missing user or uid gives "" rather
            // than null, so callers can test the result with TextUtils.isEmpty.
            return "" + userInfo.getUid();
        }
        return "";
    }

    public boolean isLogin() {
        // Only checks that LoginManager holds user info; the uid inside may still be null.
        return LoginManager.getUserInfo() != null;
    }

    /**
     * Returns seven wheels in ascending order, built from 5, 30, 60, 120, 2880, 4320 and 10080;
     * the list only serves to size and fill the returned array.
     */
    public StringWheel[] getWhells() {
        List<StringWheel> whells = new ArrayList<>();
        StringWheel five = new StringWheel(5);
        StringWheel half = new StringWheel(30);
        StringWheel hour = new StringWheel(60);
        StringWheel twoHour = new StringWheel(120);
        StringWheel halfD = new StringWheel(2880);
        StringWheel day = new StringWheel(4320);
        StringWheel weeky = new StringWheel(10080);
        StringWheel infolist = new StringWheel(Integer.MAX_VALUE);
        whells.add(five);
        whells.add(half);
        whells.add(hour);
        whells.add(twoHour);
        whells.add(halfD);
        whells.add(day);
        whells.add(weeky);
        return whells.toArray(new StringWheel[whells.size()]);
    }
}
