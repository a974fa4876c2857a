/*
 * Builds outgoing live-room chat messages and turns the server's reply into a result for a
 * listener. sendMessage copies a ChatMsgBody into a ChatMessageContent, with a ChatContent
 * snapshot from buildChatContent, and sends it through this helper's own ImHttpApi. On reply it
 * updates that same ChatMsgBody in place and splits its link text with parseLinkBody. It then
 * reports success or failure to a SendMessageCallBackListener as a LiveDataResult tagged with the
 * body. Login state is read from LoginManager before sending and again when the reply arrives.
 */
package com.fennovik.android1.common.im;

import android.text.TextUtils;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.live.ChatMsgBody;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.im.entity.ChatMessageContent;
import com.fennovik.android1.common.im.entity.MsgCheckResult;
import com.fennovik.android1.common.im.iminterface.IMUtils;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.rxjava.rxlife.Scope;

public class ImMessageHelper {
    private ImHttpApi httpApi;

    public ImMessageHelper() {
        httpApi = new ImHttpApi();
    }


    /**
     * Nickname rule: a type-1 message keeps its own nickname when non-empty; any other case takes
     * the logged-in user's nickname, or "" when nobody is logged in. For example, type 2 with
     * nickname "Bo" and user "Al" gives "Al", while type 1 gives "Bo". All other fields are copied
     * one to one.
     */
    private ChatContent buildChatContent(ChatMsgBody msgBody) {
        ChatContent cc = new ChatContent();
        cc.content = msgBody.getContent();
        cc.type = msgBody.getMsgType();
        if (msgBody.getMsgType() == 1 && !TextUtils.isEmpty(msgBody.getNickName())) {
            cc.nickname = msgBody.getNickName();
        } else {
            UserInfo userInfo = LoginManager.getUserInfo();
            cc.nickname = userInfo != null ? DefaultV.emptyIfNull( userInfo.getNickName()) : "";
        }
        cc.contentColor = msgBody.getContentColor();

        cc.nobleLevel = msgBody.getNobleLevel();
        cc.wealthLevel = msgBody.getWealthLevel();
        cc.leftUrl = msgBody.getLeftUrl();
        cc.centerUrl = msgBody.getCenterUrl();
        cc.rightUrl = msgBody.getRightUrl();

        cc.colorBarrageBotColor = msgBody.getColorBarrageBotColor();
        cc.colorBarrageLogoUrl = msgBody.getColorBarrageLogoUrl();

        cc.headUrl = msgBody.getHeadUrl();
        cc.wealthImgUrl = msgBody.getWealthImgUrl();

        cc.mountUrl = msgBody.getMountUrl();
        cc.mountName = msgBody.getMountName();

        cc.identity = msgBody.getIdentity();
        cc.userId = msgBody.getUserId();
        cc.sign = msgBody.getSign();
        cc.pushTime = msgBody.getPushTime();
        cc.isLink = msgBody.getIsLink();
        cc.linkUserId = msgBody.getLinkUserId();
        cc.linkNickName = msgBody.getLinkNickName();
        cc.experienceLevel = msgBody.getExperienceLevel();
        // sendSide is copied here, which is why sendMessage sets it before calling this method.
        cc.sendSide = msgBody.getSendSide();

        return cc;
    }


    /**
     * Only acts when isLink equals "1" and the content contains "**"; any other body is left
     * unchanged.
     */
    public void parseLinkBody(ChatMsgBody chatMsgBody) {
        if (chatMsgBody != null && "1".equals(chatMsgBody.getIsLink())) {
            String content = chatMsgBody.getContent();
            if (!TextUtils.isEmpty(content)) {
                if (content.contains("**")) {
                    // String.split drops trailing empty pieces but keeps leading ones.
                    // "a**b**c**d" gives preLink "a", link "b" and sufLink "cd", losing the later
                    // separators. "**b" gives preLink "" and link "b". "a**" gives only link "a".
                    // "**" yields an empty array, so nothing is set.
                    String[] split = content.split("\\*\\*");
                    if (split != null && split.length > 0) {
                        if (split.length == 1) {
                            chatMsgBody.setLink(split[0]);
                        } else {
                            chatMsgBody.setPreLink(split[0]); //前置文字
                            chatMsgBody.setLink(split[1]);//链接文字
                            StringBuilder sufStr = new StringBuilder();
                            // Pieces from index 2 onward are concatenated with no separator.
                            for (int i = 2; i < split.length; i++) {
                                sufStr.append(DefaultV.emptyIfNull(split[i]));
                            }
                            chatMsgBody.setSufLink(sufStr.toString());//后缀文字
                        }
                    }
                }
            }
        }
    }

    public interface SendMessageCallBackListener {
        void onResult(LiveDataResult<ChatMsgBody> liveDataResult);
    }

    public void sendMessage(ChatMsgBody chatMsgBody, int msgType, String enumItem, String chatRoomId, String liveRoomId, Scope scope, SendMessageCallBackListener listener) {
        UserInfo userInfo = LoginManager.getUserInfo();
        // Captured before the request, so the reported sendTime marks when sending began, not when
        // the reply came.
        long sendTime = System.currentTimeMillis();
        // Set before buildChatContent so the copied snapshot carries it.
        chatMsgBody.setSendSide("android");
        ChatMessageContent chatMessageContent = new ChatMessageContent();
        chatMessageContent.setContent(chatMsgBody.getContent());
        chatMessageContent.setClientSendContent(buildChatContent(chatMsgBody));
        chatMessageContent.setChatRoomId(chatRoomId);
        chatMessageContent.setLiveRoomId(liveRoomId);
        chatMessageContent.setType(msgType);
        // A logged-in user with a uid sends the caller's enumItem plus that uid. Otherwise the
        // message is marked VISITOR_JOIN and carries no user id.
        if (userInfo != null && userInfo.getUid() != null) {
            chatMessageContent.setEnumItem(enumItem);
            chatMessageContent.setUserId(userInfo.getUid() + "");
        } else {
            chatMessageContent.setEnumItem("VISITOR_JOIN");
        }
        ScopeCallback<MsgCheckResult> sendMsgCallback = new ScopeCallback<MsgCheckResult>(scope) {
            @Override
            public void onSuccess(MsgCheckResult data) {
                // Success needs a non-null reply that either reports success or arrives while no
                // user is logged in. LoginManager is read again here, so a login change during the
                // request can change the outcome.
                if (data != null && (data.isSuccess() || LoginManager.getUserInfo() == null)) {
                    LiveDataResult<ChatMsgBody> result = new LiveDataResult<>();
                    // Server userId and nickname replace local values only when non-empty.
                    // Content, sign, pushTime and isLink are taken from the reply as they are.
                    if (!TextUtils.isEmpty(data.getUserId())) {
                        chatMsgBody.setUserId(data.getUserId());
                        chatMsgBody.setFromAccount(data.getUserId());
                    }
                    if (!TextUtils.isEmpty(data.getNickname())) {
                        chatMsgBody.setNickName(data.getNickname());
                    }
                    chatMsgBody.setContent(data.getContent());
                    chatMsgBody.setSign(data.getSign());
                    chatMsgBody.setPushTime(data.getPushTime());
                    chatMsgBody.setIsLink(data.getIsLink());
                    // Runs after isLink and content are replaced, so link splitting uses the
                    // server's values.
                    parseLinkBody(chatMsgBody);
                    // The message id comes from the Rong field only when the active IM type is
                    // RongYunIM; every other type uses the Juggle field.
                    if (IMUtils.getInstance().getImType() == ThirdImClient.RongYunIM) {
                        chatMsgBody.setMsgUid(data.getRongMsgId());
                    } else {
                        chatMsgBody.setMsgUid(data.getJuggleMsgId());
                    }

                    chatMsgBody.setSendTime(sendTime);
                    chatMsgBody.setExtra(data.getExtra());
                    result.setData(chatMsgBody);
                    result.setTag(chatMsgBody);
                    listener.onResult(result);
                } else {
                    // A rejected reply goes through onFailed with code Integer.MIN_VALUE and the
                    // reply's desc, or "" when the reply is null.
                    onFailed(Integer.MIN_VALUE, data != null ? data.getDesc() : "");
                }
            }

            @Override
            public void onFailed(int stateCode, String stateDesc) {
                LiveDataResult<ChatMsgBody> result = new LiveDataResult<>();
                // An empty description falls back to the default failure text. The tag is the same
                // body object as on success, so the listener can match a result to the message it
                // sent.
                result.setError(stateCode, TextUtils.isEmpty(stateDesc) ? "发送消息失败" : stateDesc);
                result.setTag(chatMsgBody);
                listener.onResult(result);
            }
        };
        httpApi.sendChatMessage(chatMessageContent, sendMsgCallback);
    }
}
