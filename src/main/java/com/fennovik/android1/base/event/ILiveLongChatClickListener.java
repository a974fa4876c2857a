/*
 * Callback for a long-clicked chat message with its position and type.
 */
package com.fennovik.android1.base.event;

import com.fennovik.android1.baselib.data.live.ChatMsgBody;

public interface ILiveLongChatClickListener {
    public void onLongChatClick(ChatMsgBody chatMsgBody, int pos, int type);
}
