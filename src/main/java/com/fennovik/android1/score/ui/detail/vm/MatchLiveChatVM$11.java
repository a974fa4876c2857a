package com.fennovik.android1.score.ui.detail.vm;

import com.fennovik.android1.baselib.data.live.ChatUserInfo;
import com.fennovik.android1.common.callback.ScopeCallback;

/**
 * The vm field must be set before a callback fires. A null payload or a failure leaves
 * chatUserInfo unchanged.
 */
class MatchLiveChatVM$11 extends ScopeCallback<ChatUserInfo> {
    MatchLiveChatVM vm;

    protected MatchLiveChatVM$11() {
        super(null);
    }

    @Override
    public void onSuccess(ChatUserInfo t) {
        if (t != null)
            this.vm.chatUserInfo.setValue(t);
    }

    @Override
    public void onFailed(int code, String error) {
    }
}
