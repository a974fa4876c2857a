package com.fennovik.android1.main.manager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.fennovik.android1.base.event.LiveChatAdminEventListener;
import com.fennovik.android1.baselib.data.live.ChatMsgBody;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.launcher.entity.LiveRoomParams;
import com.fennovik.android1.main.liveroom.vm.LiveChatVM;

import java.util.Collections;
import java.util.List;

/**
 * The live chat's room-identity side for the viewer: keeps whether the viewer is muted (and tells
 * the listener), refreshes the viewer's room identity when it may have changed, opens a chatter's
 * page from the chat, and takes a message out of the viewer's list (through the listener's
 * removal by message id).
 */
public class LiveChatAdminManager {

    private FragmentActivity activity;
    private final LiveRoomParams roomParams;
    private final LiveChatAdminEventListener eventListener;
    private final LiveChatVM chatViewModel;
    private boolean muted;

    public LiveChatAdminManager(FragmentActivity activity, LifecycleOwner lifecycleOwner, LiveRoomParams roomParams,
                                LiveChatAdminEventListener eventListener) {
        this.activity = activity;
        this.roomParams = roomParams;
        this.eventListener = eventListener;
        // The chat fragment's own view model, whose identity result the fragment observes.
        chatViewModel = new ViewModelProvider((ViewModelStoreOwner) lifecycleOwner).get(LiveChatVM.class);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        if (eventListener != null) {
            eventListener.onAdminChanged(muted);
        }
    }

    public boolean isMuted() {
        return muted;
    }

    public void onLoginStateChanged(boolean loggedIn) {
        if (loggedIn) {
            requestAdminList();
        } else {
            setMuted(false);
        }
    }

    /** Asks the room for the viewer's identity again. */
    public void requestAdminList() {
        chatViewModel.getUserIdentity(roomParams.getChatId(), roomParams.getAnchorUserId());
    }

    public void onAdminCancelled() {
        requestAdminList();
    }

    public void showUserMenu(ChatMsgBody msg) {
        if (activity != null) {
            NavigateToDetailUtil.toUserDetail(activity, msg.getUserId());
        }
    }

    public void removeMessage(ChatMsgBody msg, List<ChatMsgBody> messages) {
        if (msg == null || msg.getMsgUid() == null || messages == null || !messages.contains(msg)) {
            return;
        }
        if (eventListener != null) {
            eventListener.onAdminList(Collections.singletonList(msg.getMsgUid()));
        }
    }

    public void release() {
        activity = null;
    }
}
