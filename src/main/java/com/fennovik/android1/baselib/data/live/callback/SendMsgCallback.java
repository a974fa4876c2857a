package com.fennovik.android1.baselib.data.live.callback;

import com.fennovik.android1.baselib.data.live.ChatMsgBody;

/**
 * Told how sending one chat message goes.
 */
public interface SendMsgCallback {

    void onSending(ChatMsgBody msgBody);

    void onSuccess(ChatMsgBody msgBody);

    void onFailed(ChatMsgBody msgBody, int code, String msg);

    /** The message is taken out of the list (it was not accepted). */
    void onDelete(ChatMsgBody msgBody);
}
