/*
 * Listener for chat room messages, delivered already parsed into a ChatMsgBody.
 */
package com.fennovik.android1.common.im.iminterface;

import com.fennovik.android1.baselib.data.live.ChatMsgBody;

//聊天室消息监听
public interface IReceiveChatMessageCallBack {
      void onChatMessage(ChatMsgBody chatMsgBody);
}
