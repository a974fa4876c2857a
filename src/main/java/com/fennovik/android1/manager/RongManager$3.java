package com.fennovik.android1.manager;

import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.data.CommonMsgBody;
import com.scorenet.sncomponent.loglib.Logan;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * The fields msgBody, textMessage and callback must be set before the send completes. callback
 * must be non-null in both outcomes.
 */
class RongManager$3 implements IRongCallback.ISendMessageCallback {
    CommonMsgBody msgBody;
    TextMessage textMessage;
    ApiCallback callback;

    @java.lang.Override
    public void onAttached(io.rong.imlib.model.Message message) {
    }

    @java.lang.Override
    public void onError(io.rong.imlib.model.Message message, io.rong.imlib.RongIMClient.ErrorCode errorCode) {
        Logan.logValue("消息发送失败", textMessage);
        Logan.logValue("消息发送失败", errorCode);
        callback.onFailed(errorCode.getValue(), errorCode.getMessage());
    }

    @java.lang.Override
    public void onSuccess(Message message) {
        // Copies the server-assigned id, uid, sent time and target room into msgBody before
        // handing it to the callback.
        msgBody.setId(message.getMessageId());
        msgBody.setMsgUid(message.getUId());
        msgBody.setSendTime(message.getSentTime());
        msgBody.setRoomId(message.getTargetId());
        Logan.logValue("消息发送成功", textMessage);
        callback.onSuccess(msgBody);
    }
}
