package com.fennovik.android1.main.liveroom.vm;

import com.fennovik.android1.baselib.data.live.ChatUserInfo;
import com.fennovik.android1.common.callback.ScopeCallback;

 /**
  * Posts a non-null chat user into outerVM; outerVM must be set before the callback fires.
  */
 class LiveChatVM$11 extends ScopeCallback<ChatUserInfo> {
    LiveChatVM outerVM ;
    @Override
    public void onSuccess(ChatUserInfo t) {
        if (t != null) {
                    outerVM.chatUserInfo.setValue(t);
                }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {

    }

    protected LiveChatVM$11() {
        super(null);
    }
}
