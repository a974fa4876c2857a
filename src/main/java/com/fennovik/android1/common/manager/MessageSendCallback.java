/*
 * Bridges the IM send result back to the chat layer: on success it fills the outgoing message with
 * the returned values and hands it on, and on failure it reports the error code.
 */
package com.fennovik.android1.common.manager;

import com.fennovik.android1.baselib.data.live.ChatMsgBody;
import com.fennovik.android1.baselib.data.live.callback.SendMsgCallback;
import com.fennovik.android1.common.im.iminterface.ISendCallback;
import com.scorenet.sncomponent.loglib.Logan;

class MessageSendCallback implements ISendCallback {
    SendMsgCallback sendCallback;
    ChatMsgBody msgBody;

    @Override
    public void onSendSuccess(long id, String userId, String msgUid, long sendTime) {
        Logan.v("聊天室/send", "发送消息成功");
        // 回填消息ID、用户ID、消息uid和发送时间
        msgBody.setId(id);
        msgBody.setUserId(userId);
        // The sender id is written to both userId and fromAccount so either field identifies the
        // sender.
        msgBody.setFromAccount(userId);
        msgBody.setMsgUid(msgUid);
        msgBody.setSendTime(sendTime);
        sendCallback.onSuccess(msgBody);
    }

    @Override
    public void onFail(int errorCode) {
        Logan.v("聊天室/send", "发送消息失败code=" + errorCode);
        // The same message object goes back on failure, unchanged, with a fixed failure text.
        sendCallback.onFailed(msgBody, errorCode, "发送消息失败");
    }
}
