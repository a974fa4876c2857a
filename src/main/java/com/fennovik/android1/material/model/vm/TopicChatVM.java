/*
 * Backs a live chat room. It checks outgoing messages through ImMessageHelper and fetches the
 * viewer's identity, nobility, text colours, horns, notice and top banner. It also splits links
 * out of message text. Each fetch publishes into its own LiveData field for the view to observe.
 * Two of them, colours and horns, also set a has* flag recording whether the last request produced
 * data. Failure handling differs per method: some publish an error result, some reset a flag, and
 * some are ignored, leaving the previous value in place.
 */
package com.fennovik.android1.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.live.ChatMsgBody;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.data.live.HornBean;
import com.fennovik.android1.baselib.data.live.NoticeBean;
import com.fennovik.android1.baselib.data.live.UserVipInfo;
import com.fennovik.android1.baselib.data.live.data.entity.VipConfig;
import com.fennovik.android1.baselib.data.match.ChatTxtColor;
import com.fennovik.android1.baselib.data.match.LivePackData;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.im.ImHttpApi;
import com.fennovik.android1.common.im.ImMessageHelper;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.config.api.CommonApi;
import com.fennovik.android1.information.data.ChatRoomIdentity;

import java.util.List;

/**
 * vip 彩字 弹幕 喇叭
 */
public class TopicChatVM extends BaseViewModel {
    LiveHttpApi api = new LiveHttpApi();
    ImHttpApi imHttpApi = new ImHttpApi();
    private CommonApi commonApi = new CommonApi();
    public LiveDataWrap<String> muteUserDate = new LiveDataWrap<>();//获取禁言用户信息
    public MutableLiveData<UserVipInfo> userVipData = new MutableLiveData<>();
    public MutableLiveData<ChatTxtColor> chatColorData = new MutableLiveData<>();
    public MutableLiveData<List<LivePackData>> barrageData = new MutableLiveData<>();
    public MutableLiveData<List<HornBean>> hornInfo = new MutableLiveData<>();
    /**
     * Holds 0, 0x01, 0x02 or 0x03 as chosen in getUserIdentity; a failed request also yields 0.
     */
    public MutableLiveData<Integer> identityData = new MutableLiveData<>();//身份
    public MutableLiveData<LiveDataResult<ChatMsgBody>> msgCheckData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<NoticeBean>> noticeData = new MutableLiveData<>();
    public LiveDataWrap<CommonBannerInfo> topBannerData = new LiveDataWrap<>();//房间顶部活动入口
    /**
     * Becomes true when getChatColors receives any non-null response, even one with an empty
     * colour list, and false after a failed request.
     */
    public boolean hasTxtColor = false;
    public boolean hasBarrage = false;
    /**
     * True once getHornInfo receives a non-null list, empty or not; false after a failed request.
     */
    public boolean hashorn = false;

    public TopicChatVM(@NonNull Application application) {
        super(application);
    }

    private final ImMessageHelper messageHelper = new ImMessageHelper();

    public void checkMsg(ChatMsgBody msgBody, String chatRoomId, String anchorId) {
        // Chat room shortcut: scene is fixed to "LIVE_CHAT_ROOM" and eventId to null.
        checkMsg(msgBody, "LIVE_CHAT_ROOM", null,
                chatRoomId, anchorId);
    }

    public void checkMsg(ChatMsgBody msgBody, String scene, String eventId,
                         String chatRoomId, String anchorId) {
        if (null == msgBody) {
            return;
        }
        // A null body is dropped before reaching this point; the helper's result is posted
        // straight into msgCheckData through setValue.
        messageHelper.sendMessage(msgBody, 3, scene,
                chatRoomId, anchorId, this,
                msgCheckData::setValue);
    }

    public void checkMute(String roomId) {
        imHttpApi.getRoomUsersStatus(roomId, new ScopeCallback<String>(TopicChatVM.this) {
            @Override
            public void onFailed(int code, String msg) {
                muteUserDate.setError(code, msg);
            }

            @Override
            public void onSuccess(String strData) {
                // A null payload on success publishes nothing; failure passes the server code and
                // text through unchanged, with no fallback text.
                if (strData != null) {
                    muteUserDate.setSuccess(strData);
                }
            }
        });
    }

    //包含的是否是自己
    public boolean containSelf(String userIds) {
        // The substring test is only a cheap pre-filter; membership is decided by parsing userIds
        // as a JSON array of strings. For ["123","45"] and uid 12, "12" is a substring, but the
        // parsed list lacks "12", so the result is false. Unparseable text, empty input or no
        // login also give false.
        if (!TextUtils.isEmpty(userIds) && LoginManager.isLoggedIn()) {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null && userInfo.getUid() != null) {
                String userId = "" + userInfo.getUid();
                if (userIds.contains(userId)) {
                    try {
                        Gson gson = new Gson();
                        List<String> ids = gson.fromJson(userIds,
                                new TypeToken<List<String>>() {
                                }.getType());
                        if (ids != null && ids.contains(userId)) {
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    public void getUserVipInfo() {
        api.getNobilityInfo(new ScopeCallback<VipConfig>(TopicChatVM.this) {

            @Override
            public void onFailed(int code, String msg) {

            }

            @Override
            public void onSuccess(VipConfig vipConfig) {
                // A null config publishes nothing, while a config without nobility publishes null,
                // so observers must handle a null UserVipInfo; request failures are ignored.
                if (vipConfig != null) {
                    UserVipInfo vipInfo = vipConfig.getNobility();
                    if (vipInfo != null) {
                        userVipData.setValue(vipInfo);
                    } else {
                        userVipData.setValue(null);
                    }
                }
            }
        });
    }

    public void getUserIdentity(String chatRoomId, String userId) {
        api.getChatRoomIdentity(chatRoomId, userId,
                new ScopeCallback<ChatRoomIdentity>(TopicChatVM.this) {

                    @Override
                    public void onFailed(int code, String msg) {
                        identityData.setValue(0);
                    }

                    @Override
                    public void onSuccess(ChatRoomIdentity chatRoomIdentity) {
                        int flag = 0;
                        if (chatRoomIdentity != null) {
                            // Only the exact string "true" counts. The checks run in the order
                            // admin, anchor, room manager, so a user flagged as both admin and
                            // anchor gets 0x02. A null identity or no true flag leaves 0.
                            if ("true".equals(chatRoomIdentity.getIsAdmin())) {
                                flag = 0x02;

                            } else if ("true".equals(chatRoomIdentity.getIsAnchor())) {
                                flag = 0x03;
                            } else if ("true".equals(chatRoomIdentity.getIsRoomManager())) {
                                flag = 0x01;
                            }
                        }
                        identityData.setValue(flag);
                    }
                });
    }

    public void getChatColors() {
        api.getChatTxtColor(new ScopeCallback<ChatTxtColor>(TopicChatVM.this) {

            @Override
            public void onSuccess(ChatTxtColor chatTxtColor) {
                if (chatTxtColor != null) {
                    List<ChatTxtColor.ColorList> list = chatTxtColor.getList();
                    // The flag is set as soon as a response exists, but chatColorData is only
                    // updated when the colour list has entries.
                    hasTxtColor = true;
                    if (list != null && !list.isEmpty()) {
                        chatColorData.setValue(chatTxtColor);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                hasTxtColor = false;
            }
        });
    }

    //查找类型为3且状态为1的礼包
    public LivePackData getMoute(List<LivePackData> packDataList) {
        // Returns the first non-null entry with article type 3 and user status 1, or null for a
        // null, empty or unmatched list.
        LivePackData moute = null;
        if (packDataList != null && !packDataList.isEmpty()) {
            for (LivePackData packData : packDataList) {
                if (packData != null
                        && 3 == packData.getArticleType()
                        && 1 == packData.getUserStatus()) {
                    moute = packData;
                    break;
                }
            }
        }
        return moute;
    }


    public void sendHornMsg(String msgContent, String color, String roomId, String anchorId,
                            String nickName, String avatar,
                            LifecycleCallback<List<HornBean>> callback) {

        // The caller's callback receives the result directly; neither hornInfo nor hashorn is
        // updated here.
        api.useHorn(msgContent, color, roomId, anchorId, nickName, avatar, callback);
    }

    public void getHornInfo() {
        api.getHornBeans(new ScopeCallback<List<HornBean>>(TopicChatVM.this) {

            @Override
            public void onSuccess(List<HornBean> hornBeans) {

                if (hornBeans != null) {
                    hornInfo.setValue(hornBeans);
                    hashorn = true;
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                hashorn = false;
            }
        });
    }

    public void getLiveNotice() {
        api.getNoticeBean(new ScopeCallback<NoticeBean>(TopicChatVM.this) {

            @Override
            public void onFailed(int code, String msg) {
                // Errors are wrapped in a LiveDataResult, so noticeData carries both outcomes
                // through one stream.
                LiveDataResult<NoticeBean> dataResult = new LiveDataResult<>();
                dataResult.setError(code, msg);
                noticeData.setValue(dataResult);
            }

            @Override
            public void onSuccess(NoticeBean noticeBean) {
                // A null notice or one with an empty value is routed to onFailed(-1, ""), so
                // observers receive an error result rather than nothing.
                if (null == noticeBean || TextUtils.isEmpty(noticeBean.getValue())) {
                    onFailed(-1, "");
                } else {
                    String notice = noticeBean.getValue();
                    LiveDataResult<NoticeBean> dataResult = new LiveDataResult<>();
                    dataResult.setData(noticeBean);
                    noticeData.setValue(dataResult);
                }
            }
        });
    }

    /**
     * 解析链接
     */
    public void handleMsgLink(ChatMsgBody msgBody) {
        // Acts only when isLink is "1" and the text contains "**". For "see **url** now" the
        // pieces are "see ", "url" and " now", stored as pre-link, link and suffix. Pieces after
        // the third are joined with no separator, so "a**b**c**d" gives the suffix "cd".
        // String.split drops trailing empty pieces: "url**" yields one piece, so only the link is
        // set, and "**" alone yields none, which the length check skips.
        if (msgBody != null && "1".equals(msgBody.getIsLink())) {
            String content = msgBody.getContent();
            if (!TextUtils.isEmpty(content)) {
                if (content.contains("**")) {
                    String[] words = content.split("\\*\\*");
                    if (words != null && words.length > 0) {
                        if (words.length == 1) {
                            String link = words[0];
                            msgBody.setLink(link);
                        } else {
                            String pre = words[0];
                            String link = words[1];
                            msgBody.setPreLink(pre);
                            msgBody.setLink(link);
                            StringBuilder buffer = new StringBuilder();
                            for (int i = 2; i < words.length; i++) {
                                String item = words[i];
                                item = DefaultV.orEmpty(item);
                                buffer.append(item);
                            }
                            msgBody.setSufLink(buffer.toString());

                        }
                    }

                }


            }
        }
    }

    public void getChatRoomTopBanner() {
        commonApi.loadBanners(8, new ScopeCallback<List<CommonBannerInfo>>(TopicChatVM.this) {
            @Override
            public void onSuccess(List<CommonBannerInfo> commonBannerInfos) {
                // Only the first banner of a non-empty list is published. An empty list, a null
                // first entry or a failure leaves topBannerData unchanged.
                if (commonBannerInfos != null && !commonBannerInfos.isEmpty()) {
                    CommonBannerInfo bannerInfo = commonBannerInfos.get(0);
                    if (bannerInfo != null) {
                        topBannerData.setSuccess(bannerInfo);
                    }

                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }
}
