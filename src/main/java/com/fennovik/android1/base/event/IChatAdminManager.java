/*
 * Declares what a chat administration handler provides: setting admin status, adding, clearing and
 * showing chat messages, and teardown.
 */
package com.fennovik.android1.base.event;

import com.fennovik.android1.baselib.data.live.ChatMsgBody;

import java.util.List;

public interface IChatAdminManager {
    /**
     * 是否是管理
     **/
    public void setAdmin(boolean isAdmin);

    public void addMessage(ChatMsgBody message);

    public void clearMessages();

    public void showMessages(final ChatMsgBody message, final List<ChatMsgBody> msgList);

    public void onDestroy();
}
