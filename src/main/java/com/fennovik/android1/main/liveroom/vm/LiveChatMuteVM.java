package com.fennovik.android1.main.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.baselib.data.live.ChatUserInfo;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.manager.TopicChatAdminManager;
import com.fennovik.android1.material.model.vm.TopicChatMuteVM;

import java.util.List;

/**
 * The live chat's room management (mute, kick out, bans, deleting messages): TopicChatMuteVM's
 * actions under the live room's names, plus the viewer's own identity in the room, which decides
 * what the viewer may do.
 */
public class LiveChatMuteVM extends TopicChatMuteVM {

    private final LiveHttpApi liveApi = new LiveHttpApi();
    public MutableLiveData<ChatUserInfo> currentUserInfo = new MutableLiveData<>();
    public LiveDataWrap<String> operationResult = actionData;
    /** Ids of the messages deleted. */
    public LiveDataWrap<List<String>> adminListResult = deleteData;
    public LiveDataWrap<ChatUserInfo> targetUserInfoResult = targetUserData;
    private ChatUserInfo identity;

    public LiveChatMuteVM(@NonNull Application application) {
        super(application);
    }

    /** Loads the viewer's own identity in the room. */
    @Override
    public void getCurrentChatUserInfo(String roomId) {
        String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        liveApi.getChatUserInfo(userId, roomId, new ScopeCallback<ChatUserInfo>(this) {
            @Override
            public void onSuccess(ChatUserInfo chatUserInfo) {
                identity = chatUserInfo;
                currentUserInfo.setValue(chatUserInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    public boolean hasRoomIdentity() {
        return identity != null;
    }

    public boolean isCurrentSuperAdmin() {
        return identity != null && identity.isSuperAdmin();
    }

    public boolean isCurrentRoomAdmin() {
        return identity != null && identity.isRoomAdmin();
    }

    /** A message the admin may act on: its sender's room info is fetched for the admin menu. */
    public void cacheUserMessage(String content, String userId, String roomId, String nobleLevel, String wealthImgUrl) {
        getTargetUserInfo(userId, roomId, nobleLevel, wealthImgUrl);
    }

    public void sendMuteUser(String content, String chatId, String roomId, String userId, String time) {
        sendMuteUser(chatId, roomId, userId, time);
    }

    public void sendBanIp(String chatId, String roomId, String userId, TopicChatAdminManager.VisitNetSucess netSucess) {
        sendBanIP(chatId, roomId, userId, netSucess);
    }

    public void sendUnbanIp(String chatId, String roomId, String userId, TopicChatAdminManager.VisitNetSucess netSucess) {
        sendUnBanIP(chatId, roomId, userId, netSucess);
    }

    public void sendUnbanDevice(String chatId, String roomId, String userId, TopicChatAdminManager.VisitNetSucess netSucess) {
        sendUnBanDevice(chatId, roomId, userId, netSucess);
    }
}
