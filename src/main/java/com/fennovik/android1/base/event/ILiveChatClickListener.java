/*
 * Callback for a clicked chat message with its position and action.
 */
package com.fennovik.android1.base.event;

import com.fennovik.android1.baselib.data.live.ChatMsgBody;

public interface ILiveChatClickListener {
    public void onChatClick(ChatMsgBody chatMsgBody, int pos, int action);
}
