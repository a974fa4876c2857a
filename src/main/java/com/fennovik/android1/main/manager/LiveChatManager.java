package com.fennovik.android1.main.manager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.fennovik.android1.common.im.iminterface.ICallback;
import com.fennovik.android1.common.im.iminterface.IMUtils;
import com.fennovik.android1.common.manager.TopicChatManager;
import com.fennovik.android1.baselib.utils.DefaultV;

/**
 * The live room's chat connection: joins the room's IM chat room (as TopicChatManager does for
 * topics), hands incoming messages of the room to the receive callback and leaves on release.
 */
public class LiveChatManager extends TopicChatManager {

    private final String chatId;

    public LiveChatManager(Fragment fragment, LifecycleOwner lifecycleOwner, String chatId) {
        super(fragment.getActivity(), lifecycleOwner, chatId);
        this.chatId = DefaultV.def(chatId);
    }

    public void setImCallback(ICallback callback) {
        setCallback(callback);
    }

    public void connect() {
        enterRoom();
    }

    public boolean isConnected() {
        return IMUtils.getInstance().isInRoom(chatId);
    }

    /** True right after the first successful entry. */
    public boolean isFirstEnter() {
        return isEntered();
    }

    public void release() {
        leaveRoom();
    }
}
