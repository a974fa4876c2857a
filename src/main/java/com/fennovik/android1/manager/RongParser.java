/*
 * Turns a received text message's JSON content into a message body chosen by its integer "type"
 * field, or handles it as a control event. Types 0 to 2 become CommonMsgBody flagged as history
 * against RongManager's enterChatRoomTime, 101 to 109 become RpMsgBody, and 200 and 202 to 208
 * become CompeteFightMsgBody. Types 201, 302 and 303 post LiveEventBus events and return null, as
 * do unknown types. Any exception, such as non-text content, invalid JSON or a missing field, is
 * caught and yields null.
 */
package com.fennovik.android1.manager;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.common.data.CommonMsgBody;
import com.fennovik.android1.common.data.CompeteFightMsgBody;
import com.fennovik.android1.common.data.RpMsgBody;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.JsonUtil;
import org.apache.commons.codec.binary.StringUtils;
import com.scorenet.sncomponent.loglib.Logan;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.json.JSONObject;

public class RongParser {

    public static CommonMsgBody parseMessage(Message message) {
        if (message == null) {
            return null;
        }

        try {
            TextMessage textMessage = (TextMessage) message.getContent();
            String originContent = textMessage.getContent();
            if (originContent == null) {
                return null;
            }
            JSONObject json = new JSONObject(originContent);
            int mType = json.getInt("type");

            CommonMsgBody msgBody = null;
            switch (mType) {
                /*------------ 聊天室功能 ------------*/
                // 普通聊天
                case 0:
                case 1:
                case 2:
                    msgBody = new Gson().fromJson(originContent, CommonMsgBody.class);
                    // Example: with enterChatRoomTime at 10,000, a message sent at 9,500 is
                    // history and one sent at 10,500 is not; before any join, when the time is 0,
                    // every message counts as history.
                    msgBody.setHistoryMsg(message.getSentTime() < RongManager.getInstance().getEnterChatRoomTime() || RongManager.getInstance().getEnterChatRoomTime() == 0);
                    break;
                // 踢人
                case 302: {
                    // Kicks sent before entry, or before any join, are dropped so old room history
                    // cannot kick anyone.
                    if (message.getSentTime() < RongManager.getInstance().getEnterChatRoomTime() || RongManager.getInstance().getEnterChatRoomTime() == 0) {
                        return null;
                    }
                    CommonMsgBody kickOutMsg = JsonUtil.fromJson(originContent, CommonMsgBody.class);
                    LiveEventBus.get("COMMON_PUSH_KICK_OUT", CommonMsgBody.class).post(kickOutMsg);
                    break;
                }
                // 删除消息
                case 303: {
                    if (message.getSentTime() < RongManager.getInstance().getEnterChatRoomTime() || RongManager.getInstance().getEnterChatRoomTime() == 0) {
                        return null;
                    }
                    // getString throws if either key is missing, which ends in the catch and a
                    // null result.
                    String chatRoomId = json.getString("chatRoomId");
                    String msgId = json.getString("msgId");
                    CommonMsgBody pushDeleteMsg = new CommonMsgBody();
                    pushDeleteMsg.setRoomId(chatRoomId);
                    pushDeleteMsg.setMsgUid(msgId);
                    LiveEventBus.get("COMMON_PUSH_DELETE_MSG", CommonMsgBody.class).post(pushDeleteMsg);
                    break;
                }

                case 101:
                case 102:
                case 103:
                case 104:
                case 105:
                case 106:
                case 107:
                case 108:
                case 109:
                    msgBody = new Gson().fromJson(originContent, RpMsgBody.class);
                    break;
                case 200:
                case 202:
                case 203:
                case 204:
                case 205:
                case 206:
                case 207:
                case 208:
                    msgBody = new Gson().fromJson(originContent, CompeteFightMsgBody.class);
                    break;
                case 201:
                    Logan.logTagged("RongManager", "sentTime", message.getSentTime());
                    Logan.logTagged("RongManager", "enterTime", RongManager.getInstance().getEnterChatRoomTime());
                    if (message.getSentTime() < RongManager.getInstance().getEnterChatRoomTime() || RongManager.getInstance().getEnterChatRoomTime() == 0) {
                        return null;
                    }

                    String kickOutUid = json.getString("userId");
                    // The uid is compared as a string, and the event fires only when the logged-in
                    // user is the one named.
                    if (LoginManager.isLoggedIn() && StringUtils.equals(LoginManager.getUid2() + "", kickOutUid)) {
                        LiveEventBus.get("COMPETE_KICK_OUT", Boolean.class).post(true);
                    }
                    break;
                default:
                    break;
            }
            if (msgBody == null) {
                return null;
            }

            // The envelope's id, uid, sender, time and target override any values parsed from the
            // JSON.
            msgBody.setId(message.getMessageId());
            msgBody.setMsgUid(message.getUId());
            msgBody.setFromAccount(message.getSenderUserId());
            msgBody.setSendTime(message.getSentTime());
            msgBody.setRoomId(message.getTargetId());
            return msgBody;
        } catch (Exception e) {
        }
        // Reached only after an exception; every normal path returns above.
        return null;
    }
}
