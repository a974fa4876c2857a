/*
 * Runs the chat panel of a live room. It connects to the room's IM channel through LiveChatManager
 * and passes each incoming ChatMsgBody through handleReceivedMsg, which filters it, rewrites it
 * and appends it to the chat RecyclerView. Gift, mount, noble, wealth and broadcast messages are
 * also posted on LiveEventBus keys suffixed with the room's live UUID, where the animation layers
 * pick them up. Outgoing text, horn and colour-barrage input goes from sendChatInput and
 * sendMessage to LiveChatVM, and the view model's results come back through the observers
 * registered in bindEvent, which set each message's status. initVM sets roomParams and
 * chatViewModel, which initView and bindEvent read, and a one-second polling callback moves queued
 * entrance messages into the marquee. State shared across these paths includes identityType,
 * userVipInfo, onlineCount, replyToMsg, selectedPack and the pendingMsgs map used to merge gift
 * combos.
 */
package com.fennovik.android1.main.liveroom.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.anchor.LiveBroadcastMsg;
import com.fennovik.android1.base.LimitQueue;
import com.fennovik.android1.base.SoftKeyBoardListener;
import com.fennovik.android1.base.event.ILiveChatClickListener;
import com.fennovik.android1.base.event.ILiveLongChatClickListener;
import com.fennovik.android1.base.event.LiveChatAdminEventListener;
import com.fennovik.android1.base.manager.LiveAnimManager;
import com.fennovik.android1.base.manager.LiveAnimationPreference;
import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.ChatMsgAboutMe;
import com.fennovik.android1.baselib.data.Gift;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.UserWealth;
import com.fennovik.android1.baselib.data.live.ChatMsgBody;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.data.live.GiftPointLive;
import com.fennovik.android1.baselib.data.live.HornBean;
import com.fennovik.android1.baselib.data.live.NoticeBean;
import com.fennovik.android1.baselib.data.live.UserVipInfo;
import com.fennovik.android1.baselib.data.live.callback.SendMsgCallback;
import com.fennovik.android1.baselib.data.live.data.entity.BtInfo;
import com.fennovik.android1.baselib.data.live.data.entity.VipHomeParam;
import com.fennovik.android1.baselib.data.match.ChatTxtColor;
import com.fennovik.android1.baselib.data.match.LivePackData;
import com.fennovik.android1.baselib.entity.GiftType;
import com.fennovik.android1.baselib.entity.LogoutEvent;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DebugUtils;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.baselib.utils.SoftInputUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.utils.utils.DataUtils;
import com.fennovik.android1.baselib.utils.utils.LiveChatLayoutHelper;
import com.fennovik.android1.baselib.utils.utils.ThreadManager;
import com.fennovik.android1.baselib.utils.utils.VipConfigUtils;
import com.fennovik.android1.baselib.web.WebActivity;
import com.fennovik.android1.baselib.widget.chat.GiftLayout;
import com.fennovik.android1.baselib.widget.chat.LiveChatInputDialog;
import com.fennovik.android1.baselib.widget.chat.LiveChatNewLayout;
import com.fennovik.android1.baselib.widget.chat.LiveGiftDialog;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.activity.VipHomeActivity;
import com.fennovik.android1.common.api.ResourceConfigApi;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.base.LifecycleHandler;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.dialog.CommonDialog;
import com.fennovik.android1.common.im.GrayImHelper;
import com.fennovik.android1.common.im.iminterface.ICallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.thirdparty.umeng.UmengUtil;
import com.fennovik.android1.common.utils.CommondUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.common.widget.dialog.ChoiceDialog;
import com.fennovik.android1.launcher.ParamsUtil;
import com.fennovik.android1.launcher.entity.LiveRoomParams;
import com.fennovik.android1.main.liveroom.vm.LiveChatVM;
import com.fennovik.android1.main.manager.LiveChatAdminManager;
import com.fennovik.android1.main.manager.LiveChatManager;
import com.fennovik.android1.main.ui.adapter.LiveChatAdapter;
import com.fennovik.android1.main.ui.adapter.LiveChatAdapterFormarquee;
import com.fennovik.android1.main.widget.LiveBarragePopProvider;
import com.fennovik.android1.manager.ChannelInfoManager;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.fennovik.android1.utils.PollingCall;
import com.fennovik.android1.utils.PollingTimeHelper;
import com.fennovik.android1.widget.AutoPollRecyclerView;
import com.fennovik.android1.widget.HornRightDialog;
import com.fennovik.android1.widget.NobilityWillExpireDialog;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as an ARouter route so other modules can create this fragment by path. Hosts expect
 * the LiveRoomParams under the argument key that newInstance writes.
 */
@Route(path = "/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
public class LiveChatFragment extends BaseRefreshFragment {
    /**
     * Created in initVM and used only to post and cancel hideMarqueeTask. pollMarquee and
     * onDestroyView check it for null because polling can start before initVM runs.
     */
    LifecycleHandler lifecycleHandler;
    /**
     * Index of the next gift line that addGiftMsg's delayed task scrolls to. It grows by one on
     * each scroll step.
     */
    int giftScrollPos = 0;
    /**
     * Set to the size of giftMsgs on every addGiftMsg call and lowered by one per scroll step.
     * When it reaches zero, or giftScrollPos catches up with the list, the gift list is hidden and
     * cleared.
     */
    int pendingGiftScroll = 0;
    /**
     * The entrance message pollMarquee took from recentMsgs on its last tick, or null when the
     * queue was empty.
     */
    ChatMsgBody queuedMsg;
    private LiveChatVM chatViewModel;
    private LiveRoomParams roomParams;
    private LiveChatManager chatManager;
    private LiveChatLayoutHelper chatLayoutHelper;
    private LiveChatInputDialog chatInputDialog;
    private RecyclerView chatRecycler;
    private GiftLayout giftPanel;
    private LiveGiftDialog giftDialog;
    private ViewGroup vipLayout;
    private ViewGroup giftLayout;
    private ViewGroup redPacketLayout;
    private TextView bottomSendView;
    private TextView chatInputView;
    private HornRightDialog hornDialog;
    private LiveAnimationPreference animationPreference;
    private ImageView barrageSettingIcon;
    private LiveChatAdapter chatAdapter;
    private LiveChatAdapterFormarquee marqueeAdapter;
    private AutoPollRecyclerView marqueeView;
    private PlaceholderView placeholderView;
    private LiveChatAdminManager adminManager;
    private UserVipInfo userVipInfo;
    private View viewStub;
    private ViewGroup hintLayout;
    private TextView roomNoticeView;
    private ScrollView scrollView;
    private LiveBarragePopProvider barragePopProvider;
    private ImageView emoIcon;
    private RelativeLayout aboutMeContainer;
    private CommonDialog commonDialog;
    /**
     * Replaced wholesale by the gifts observer, so it may become null. findGiftById and the
     * gift-button handler both check for that.
     */
    private List<Gift> giftList = new ArrayList<>();
    /**
     * Latest pack list from the livePacks observer. mountPack is chosen from it on the first load.
     */
    private List<LivePackData> packList = new ArrayList<>();
    /**
     * Lets releaseIm release the chat manager only once, although both the room-finish event and
     * onDestroyView call it.
     */
    private boolean imReleased = false;
    /**
     * Time of the last IM connect result, success or failure. handleReceivedMsg drops enter and
     * mount messages sent before this time, and drops all of them while it is still 0.
     */
    private long lastEnterTime;
    /**
     * Pack picked in the gift panel or the barrage popup. usePack, cancelPackUse and the input
     * dialog's show listener read it, and cancelPackUse dereferences it without a check, so
     * callers assign it first.
     */
    private LivePackData selectedPack;
    /**
     * Mount chosen by the view model from the first pack list. When it is non-null, the plain 1.5
     * s enter message is skipped and schedulePackEnter sends a mount entrance instead.
     */
    private LivePackData mountPack;
    private TextView aboutMeCount;
    /**
     * One entry per message that reaches the end of handleReceivedMsg. Each entry records the list
     * size at arrival and whether the message links to the current user, and the about-me badge
     * click consumes these entries.
     */
    private List<ChatMsgAboutMe> aboutMeList = new ArrayList<>();
    /**
     * Unread count shown in the about-me badge. updateAboutMeCount keeps it at 0 or above, and
     * while it is above 0, scrolling up does not show the new-message tip.
     */
    private int aboutMeUnreadCount = 0;
    private ChoiceDialog choiceDialog;
    /**
     * Stays -1 until the first online-count event parses. shouldHideEnter treats -1 as "hide all",
     * and so do the guest and noble branches of handleReceivedMsg.
     */
    private int onlineCount = -1;
    /**
     * Request code for VipHomeActivity. onActivityResult matches it to refresh the VIP-dependent
     * data after the user returns.
     */
    private int vipRequestCode = 10000;
    /**
     * 监听IM状态
     */
    private ICallback imCallback = new ICallback() {
        // Failure callback of the IM connection. It returns early once the activity is finishing,
        // so no bus posts or view updates happen on a dying screen.
        @Override
        public void onFail(int errorCode) {
            if (isActivityGone()) {
                return;
            }
            // This error code posts the room's kick-out event. sendCallback.onFailed reacts to the
            // same code in the same way, and the connect result below is still recorded.
            if (errorCode == 23409) {
                LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + roomParams.getLiveUUID(), Boolean.class).post(Boolean.TRUE);
            }
            // With false, onImConnected only stamps lastEnterTime and removes the loading
            // placeholder. It does not clear the list or send an enter message.
            onImConnected(false);
        }

        @Override
        public void onSuccess() {
            if (isActivityGone()) {
                return;
            }
            onImConnected(true);
        }
    };
    /**
     * 接受IM消息
     */
    private LiveChatManager.ReceiveCallback receiveCallback = new LiveChatManager.ReceiveCallback() {
        @Override
        public void onReceive(ChatMsgBody msgBody) {
            // A null body or a finishing activity ends handling here, before any bus posts or view
            // changes.
            if (msgBody == null || isActivityGone()) {
                return;
            }
            // Own live text messages (type 0) sent from this platform are skipped. The same
            // message was already added locally by sendCallback.onSending, so showing the echo
            // would create a duplicate line. History copies and other types still pass.
            if (msgBody.getSendSide().equals("android") && isSelf(msgBody.getUserId()) && !msgBody.isHistoryMsg() && msgBody.getMsgType() == 0) {
                return;
            }
            // The first message that gets past the filters replaces the loading placeholder that
            // initData shows.
            hidePlaceholder();
            handleReceivedMsg(msgBody);
        }
    };

    /**
     * True while the user has scrolled up and the "more" tip is shown. scrollToBottomIfNeeded and
     * pollMarquee do not auto-scroll while it is set, so a reader is not pulled away from older
     * lines.
     */
    private boolean showNewMsgTip;

    private TextView tvMore;

    private RecyclerView giftRecycler;

    /**
     * Backing list for the separate gift-line recycler that addGiftMsg fills. The delayed task
     * clears it once it has scrolled through every entry.
     */
    List<ChatMsgBody> giftMsgs = new ArrayList<>();

    private LiveChatAdapter giftAdapter;

    /**
     * Decides which of two orders sends the entrance. If packs load before IM connects,
     * onImConnected schedules it. If IM connects first, the livePacks observer schedules it on its
     * first call. In either order it runs once.
     */
    private boolean hasLoadedPacks = false;//背包列表是否加载过

    /**
     * Posted one second after pollMarquee finds the queue empty, and cancelled whenever a new
     * message arrives. The marquee therefore disappears only after a full quiet second.
     */
    Runnable hideMarqueeTask = new Runnable() {
        @Override
        public void run() {
            marqueeView.setVisibility(View.GONE);
            marqueeReady = true;
        }
    };

    /**
     * Gift-combo lines being held back, keyed by gift id followed by sender id. Each value's tag
     * holds the Runnable that expireGiftCombo runs when the combo times out.
     */
    private Map<String, ChatMsgBody> pendingMsgs = new HashMap<>();

    /**
     * Factory that stores the params under the "params" argument key. initVM reads them back
     * through ParamsUtil.getParams.
     */
    public static LiveChatFragment newInstance(LiveRoomParams params) {
        LiveChatFragment detailsFragment = new LiveChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        detailsFragment.setArguments(bundle);
        return detailsFragment;
    }

    /**
     * Shows the current user a toast with the multiplier and amount, but only when the rebate is
     * theirs. A room show type of "1" also posts a feedback gift animation on the room's feedback
     * key.
     */
    private void showRebateMsg(ChatMsgBody msg) {
        if (msg == null || isActivityGone()) {
            return;
        }
        if (isSelf(msg.getUserId())) {
            showToastMsgShort("恭喜您,获得" + msg.getMultiple() + "倍返奖" + msg.getQzNum() + "球钻");
        }
        if ("1".equals(msg.getRoomShowType())) {
            Gift gift = LiveAnimManager.Builder.fromChatGift(msg, roomParams.getAnchorId());
            LiveEventBus.get("KEY_LIVE_GIFT_FEED_BACK_CHANGE_" + roomParams.getLiveUUID(), Gift.class).post(gift);
        }
    }

    /**
     * Converts a broadcast chat message into a Gift with the anchor id and posts it on the room's
     * broadcast key. Nothing is posted once the activity is finishing.
     */
    private void postBroadcastGift(ChatMsgBody msg) {
        if (msg == null || isActivityGone()) {
            return;
        }
        Gift gift = LiveAnimManager.Builder.fromChatMsg(msg, roomParams.getAnchorId());
        LiveEventBus.get("KEY_LIVE_BROADCAST_" + roomParams.getLiveUUID(), Gift.class).post(gift);
    }

    /**
     * 打点统计
     *
     * @param event
     * @param eventName
     */
    private void reportUmengEvent(String event, String eventName) {
        if (LoginManager.getUserInfo() != null) {
            UmengUtil.eventClick(mContext, "", "直播id: " + roomParams.getMatchId(), -1, event, eventName);
        }
    }


    /**
     * 上传礼物相关信息
     *
     * @param gift
     * @param num
     * @param cbStatus
     */
    private void reportGiftCallback(Gift gift, int num, int cbStatus) {
        try {
            if (gift == null || isActivityGone()) {
                return;
            }
            chatViewModel.sendGift(cbStatus, roomParams.getAnchorId(),
                    roomParams.getChatId(), gift.getId(), num + "", gift.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a sender message from the cached user and the gift type, then acts on the gift mark.
     * Mark "1" posts only the lite animation. Marks "2" and "3" post the large animation and then
     * report the send, as a pack use for package gifts or as a single-count callback for the rest.
     * Guests and other marks do nothing.
     */
    private void sendGiftMsg(Gift gift) {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo == null) {
            return;
        }
        ChatMsgBody msg = new ChatMsgBody();
        if (userVipInfo != null)
            msg.setNobleLevel(userVipInfo.getSorted());
        msg.setUserId(userInfo.getUid() + "");
        msg.setNickName(userInfo.getNickName());
        msg.setHeadUrl(userInfo.getImg());
        msg.setTag("" + gift.getType());
        if ("1".equals(gift.getGiftMark())) {
            postGiftAnimation(msg, gift, false);
        } else if ("2".equals(gift.getGiftMark())
                || "3".equals(gift.getGiftMark())) {
            postGiftAnimation(msg, gift, true);
            if (gift.isPackageGIft()) {
                sendPackGift(gift);
            } else {
                reportGiftCallback(gift, 1, 0);
            }
        }
    }

    /**
     * 发送昵称处理
     *
     * @return
     */
    private ChatMsgBody fillSenderInfo(ChatMsgBody chatMsgBody) {
        // Overwrites the sender fields in place and returns the same object. Id 0 and status 0
        // mark a locally sent, still pending line. Identity comes from identityType, and the mute
        // flag from the admin manager's current state.
        if (chatMsgBody == null) {
            return null;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            String nick = userInfo.getNickName();
            Long userId = userInfo.getUid();
            // A null uid or nickname becomes an empty string, so later equals checks on these
            // fields do not meet null.
            chatMsgBody.setUserId(userId == null ? "" : userId + "");
            chatMsgBody.setNickName(nick == null ? "" : nick);
            chatMsgBody.setExperienceLevel(userInfo.getExperienceLevel());
        }
        chatMsgBody.setId(0L);
        chatMsgBody.setSessionId(roomParams.getChatId());
        chatMsgBody.setStatus(0);
        chatMsgBody.setUserType("");
        chatMsgBody.setUserLevel("");
        chatMsgBody.setFontColor(null);
        chatMsgBody.setIdentity(identityType + "");
        chatMsgBody.setFromAccount("");
        chatMsgBody.setMute(isMuted());
        UserWealth wealth = LoginManager.getUserWealth();
        if (wealth != null) {
            chatMsgBody.setWealthImgUrl(wealth.getWealthLevelImg());
        }
        if (userVipInfo != null)
            chatMsgBody.setNobleLevel(userVipInfo.getSorted());
        return chatMsgBody;
    }


    /**
     * Fetches only the input configs the view model has not flagged as loaded yet. Opening the
     * input repeatedly therefore does not refetch colours, barrage props or horn info each time.
     */
    private void loadChatConfigs() {
        if (!chatViewModel.chatColorsLoaded) {
            chatViewModel.getChatColors();
        }
        if (!chatViewModel.barrageLoaded) {
            chatViewModel.getBarrageProps();
        }
        if (!chatViewModel.hornLoaded) {
            chatViewModel.getHornInfo();
        }
    }

    /**
     * Keeps the flag and the "more" view's visibility in step. Other code reads showNewMsgTip
     * instead of checking the view.
     */
    private void setNewMsgTipVisible(boolean visible) {
        if (visible) {
            showNewMsgTip = true;
            tvMore.setVisibility(View.VISIBLE);
        } else {
            showNewMsgTip = false;
            tvMore.setVisibility(View.GONE);
        }
    }

    private volatile boolean marqueeReady = true;
    /**
     * Bound to the thread that creates the fragment. The delayed enter messages, pack entrances
     * and combo timers all go through it, and onDestroyView clears all of them with
     * removeCallbacksAndMessages(null).
     */
    private Handler mainHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return com.fennovik.android1.main.R.layout.v_v;
    }

    @Override
    public void initVM() {
        // A missing or unreadable argument falls back to an empty LiveRoomParams. Later code
        // dereferences roomParams without checking, so it must never stay null.
        chatViewModel = getViewModel(LiveChatVM.class);
        roomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        if (roomParams == null) {
            roomParams = new LiveRoomParams();
        }
        lifecycleHandler = new LifecycleHandler(this);
    }

    @Override
    protected void initView() {
        // Polling is registered before the views are looked up. pollMarquee checks
        // lifecycleHandler and marqueeView for null so that an early tick is tolerated.
        startPolling();
        active = true;
        int placeholder = com.fennovik.android1.main.R.id.placeholder;
        placeholderView = (PlaceholderView) findView(placeholder);
        // The IM and receive callbacks are attached here, before connect() is called further down,
        // so the first connect result and the first messages reach this fragment.
        chatManager = new LiveChatManager(this, this, roomParams.getChatId());
        chatManager.setImCallback(imCallback);
        chatManager.setReceiveCallback(receiveCallback);
        chatNewLayout = new LiveChatNewLayout(getActivity());
        chatInputDialog = new LiveChatInputDialog(getActivity(), chatNewLayout);
        chatLayoutHelper = new LiveChatLayoutHelper();
        chatLayoutHelper.attach(chatNewLayout);
        // Closing the input dialog copies the typed text and its colour back to the bottom input
        // bar, or restores the hint when the text is empty.
        chatInputDialog.setOnDismissListener(di -> onInputDismiss(di));
        giftPanel = new GiftLayout(getActivity());
        giftDialog = new LiveGiftDialog(getActivity(), giftPanel);
        // The second argument is true only when the current user is this room's anchor. The
        // preference popup uses it to choose its mode.
        animationPreference = new LiveAnimationPreference(getActivity(), isSameUser(roomParams.getAnchorUserId(), getCurrentUserId()));
        viewStub = findView(com.fennovik.android1.main.R.id.view_stub);
        placeholderView = (PlaceholderView) findView(placeholder);

        hintLayout = (ViewGroup) findView(com.fennovik.android1.main.R.id.hintLayout);
        roomNoticeView = (TextView) findView(com.fennovik.android1.main.R.id.iv_room_notice);
        chatRecycler = (RecyclerView) findView(com.fennovik.android1.main.R.id.recyclerViewChat);
        scrollView = (ScrollView) findView(com.fennovik.android1.main.R.id.scroll);
        chatAdapter = new LiveChatAdapter(getContext(), roomParams.getAnchorUserId(), roomParams.getAnchorLevelUrl());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        chatRecycler.setLayoutManager(manager);
        chatRecycler.setAdapter(chatAdapter);
        // No item animator, so the frequent notifyDataSetChanged, notifyItemChanged and remove
        // calls on the chat list redraw at once.
        chatRecycler.setItemAnimator(null);

        marqueeAdapter = new LiveChatAdapterFormarquee(getContext(), roomParams.getAnchorUserId(), roomParams.getAnchorLevelUrl());
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        marqueeView = (AutoPollRecyclerView) findView(com.fennovik.android1.main.R.id.marquee);
        marqueeView.setLayoutManager(manager1);
        marqueeView.setAdapter(marqueeAdapter);
        // The marquee scrolls by itself. pollMarquee only swaps its single item and toggles its
        // visibility.
        marqueeView.start();

        // Gifts, packs and the user's balances are requested up front. The results arrive through
        // the observers registered in bindEvent.
        chatViewModel.getGifts();
        chatViewModel.getLivePacks();
        chatViewModel.fetchUserInfo();
        topBannerView = (ImageView) findViewById(com.fennovik.android1.main.R.id.iv_top_banner);
        ViewGroup vChatInput = (ViewGroup) findView(com.fennovik.android1.main.R.id.rl_chat_content);
        vipLayout = (ViewGroup) vChatInput.findViewById(com.fennovik.android1.main.R.id.layoutVip);
        giftLayout = (ViewGroup) vChatInput.findViewById(com.fennovik.android1.main.R.id.layoutGift);
        redPacketLayout = (ViewGroup) findView(com.fennovik.android1.main.R.id.layoutRp);
        chatInputView = (TextView) vChatInput.findViewById(com.fennovik.android1.main.R.id.et_chat_input);
        emoIcon = (ImageView) vChatInput.findViewById(com.fennovik.android1.main.R.id.iv_chat_emo_icon);
        bottomSendView = (TextView) vChatInput.findViewById(com.fennovik.android1.main.R.id.tvBottomSend);
        ImageView ivGiftGif = (ImageView) vChatInput.findViewById(com.fennovik.android1.main.R.id.iv_gift_gif);
        // With a skin applied, the gift icon uses a different drawable and the input bar is forced
        // to 52 dp high.
        if (SkinUpdateManager.getInstance().isSkinApplied()) {
            ImgLoadUtil.loadResourceImage(mContext, com.fennovik.android1.main.R.drawable.i_n, ivGiftGif);
            ViewGroup.LayoutParams layoutParams = vChatInput.getLayoutParams();
            layoutParams.height = CommondUtil.dpToPx(52);
            vChatInput.setLayoutParams(layoutParams);
        } else {
            ImgLoadUtil.loadResourceImage(mContext, com.fennovik.android1.main.R.drawable.i_f, ivGiftGif);
        }
        barrageSettingIcon = (ImageView) findView(com.fennovik.android1.main.R.id.iv_barrage_setting);
        refreshAnimPref();

        // Test rooms register the chat id with the gray IM helper. releaseIm removes it again.
        if (roomParams.isTest())
            GrayImHelper.getInstance().addGray(roomParams.getChatId(), roomParams.getShowImType());
        chatManager.connect();
        // Created after connect(). isMuted() returns false until the admin manager exists and
        // reports otherwise.
        adminManager = new LiveChatAdminManager(getActivity(), this, roomParams, adminEventListener);
        /**
         * 动态设置键盘的输入框提示语
         */
        updateInputHint();
        giftRecycler = (RecyclerView) findViewById(com.fennovik.android1.main.R.id.recyclerViewGift);
        giftAdapter = new LiveChatAdapter(getContext(), roomParams.getAnchorUserId(), roomParams.getAnchorLevelUrl());
        giftRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        giftRecycler.setAdapter(giftAdapter);
        tvMore = (TextView) findView(com.fennovik.android1.main.R.id.tv_more);
        aboutMeContainer = (RelativeLayout) findViewById(com.fennovik.android1.main.R.id.rl_have_about_me_message_container);
        aboutMeCount = (TextView) findViewById(com.fennovik.android1.main.R.id.tv_about_me_msg_count);
        // Keyboard height changes go to the input dialog so it can reposition. The listener is
        // tied to the fragment lifecycle.
        SoftKeyBoardListener.create(getLifecycle(), findView(com.fennovik.android1.main.R.id.rootView))
                .addKeyBoardChangeListener((keyboardShown, height) -> onKeyboardChanged(keyboardShown, height));
        // Must run after every view above is found, because it attaches listeners to them without
        // null checks.
        bindGiftPanel();

    }

    @Override
    public void initViewData() {
        super.initViewData();
    }

    @Override
    protected void loadOnResume() {
        super.loadOnResume();
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void initData() {
        // VIP info and identity are per user, so they are fetched only with a logged-in user. The
        // input configs and room notice are fetched for guests too.
        if (isLoggedIn()) {
            chatViewModel.getUserVipInfo();
            chatViewModel.getUserIdentity(getCurrentUserId(), roomParams.getRoomId());
        }
        chatViewModel.getChatColors();
        chatViewModel.getBarrageProps();
        chatViewModel.getHornInfo();
        chatViewModel.getLiveNotice();
        chatViewModel.getChatRoomTopBanner();
        // The loading state stays up until hidePlaceholder runs, either on the first accepted
        // message or on the IM connect result.
        if (placeholderView != null) {
            placeholderView.showLoading();
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void bindEvent() {
        // Height of the chat area sent by the room screen. It is applied to the spacer view and
        // then the list jumps back to the bottom.
        LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_" + roomParams.getLiveUUID(), Integer.class)
                .observe(this, new Observer<Integer>() {
                    // Lower bound for the spacer height, read once from a dimension resource when
                    // the observer is created.
                    private int min = (int) getResources().getDimension(com.fennovik.android1.main.R.dimen.dp_52);

                    @Override
                    public void onChanged(Integer integer) {
                        Integer d = 0;
                        if (integer != null) {
                            // Any posted height below min is raised to min. For example, if min
                            // resolves to 156 px, a post of 100 sets the spacer to 156 and a post
                            // of 300 sets it to 300.
                            d = integer < min ? min : integer;
                            ViewGroup.LayoutParams layoutParams = viewStub.getLayoutParams();
                            layoutParams.height = d;
                            viewStub.setLayoutParams(layoutParams);
                            setNewMsgTipVisible(false);
                            scrollToBottomIfNeeded();
                        }
                        // When the empty-state scroll view is showing, it is also scrolled to its
                        // end after the resize. This runs even for a null post.
                        if (scrollView.getVisibility() == View.VISIBLE)
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });

        // Refreshes packs and horn info. A second observer on this same key further down also runs
        // on each post and refreshes more data.
        LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_BROADCAST_", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean ignored) {
                if (chatViewModel != null) {
                    chatViewModel.getLivePacks();
                    chatViewModel.getHornInfo();
                }
            }
        });

        LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_QZ_", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean ignored) {
                if (chatViewModel != null) {
                    chatViewModel.fetchUserInfo();
                }
            }
        });

        LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_BROADCAST_", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean ignored) {
                if (chatViewModel != null) {
                    chatViewModel.getLivePacks();
                    chatViewModel.getUserVipInfo();
                    chatViewModel.getChatColors();
                    chatViewModel.getBarrageProps();
                    chatViewModel.getHornInfo();
                }
            }
        });

        // Gift-send requests from outside this fragment take the same sendGiftMsg path as the
        // panel's buttons.
        LiveEventBus.get("KEY_MAIN_BT_SEND_GIFT", Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (gift == null) {
                    return;
                }
                sendGiftMsg(gift);
            }
        });

        chatViewModel.gifts.observe(this, new Observer<List<Gift>>() {
            @Override
            public void onChanged(List<Gift> data) {
                // The list is replaced rather than merged, and the panel receives the same list
                // instance.
                giftList = data;
                giftPanel.setGiftsData(data);
            }
        });

        chatViewModel.livePacks.observe(this, new Observer<List<LivePackData>>() {
            @Override
            public void onChanged(List<LivePackData> data) {
                packList = data;
                giftPanel.setPacksData(data);
                // Only the first pack load picks the mount. Later reloads, such as after using a
                // pack, update the panel only.
                if (!hasLoadedPacks) {
                    hasLoadedPacks = true;
                    mountPack = chatViewModel.getMoute(packList);
                    // Schedules the entrance now only if IM is already connected. Otherwise
                    // onImConnected schedules it after connecting, because hasLoadedPacks is now
                    // true.
                    if (isLoggedIn() && chatManager.isConnected()) {
                        schedulePackEnter(mountPack);
                    }
                }
            }
        });

        chatViewModel.giftPointResult.observe(this, new Observer<LiveDataResult<GiftPointLive>>() {
            @Override
            public void onChanged(final LiveDataResult<GiftPointLive> result) {
                if (result != null) {
                    int type = -1;
                    // The request's tag carries the gift currency type. A missing or non-Integer
                    // tag leaves type at -1, so neither balance is refreshed below.
                    if (result.getTag() != null) {
                        if (result.getTag() instanceof Integer) {
                            type = (Integer) result.getTag();
                        }
                    }
                    if (!result.isSuccessed()) {
                        // Server messages that contain the re-login phrase are replaced by a
                        // generic "send failed" toast. Any other error text is shown as it is.
                        if (!result.getErrorMsg().contains("重新登录")) {
                            showToastMsgShort(result.getErrorMsg());
                        } else {
                            showToastMsgShort("发送礼物失败");
                        }
                    } else {
                        UmengUtil.eventClick(LiveChatFragment.this.getActivity(), "", "直播id: " + roomParams.getMatchId(), -1, "AJ_live_sendgift", "直播间-礼物页-赠送");
                    }
                    //刷新礼物数据
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo == null)
                        return;
                    if (type == GiftType.type_qiupiao) {
                        int tk = userInfo.getIntegralAmount();
                        giftPanel.setTk(String.valueOf(tk));
                    } else if (type == GiftType.type_qiuzuan) {
                        String balance = userInfo.getRawBalance();
                        giftPanel.setMoney(StringUtils.formatMoney(balance));//余额
                    }
                }
            }
        });

        // The posted string is ignored and the balance is reread from the cached user. The panel
        // shows "0" for guests or when formatting throws.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                String walletBalance = "0";
                try {
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null) {
                        walletBalance = userInfo.getRawBalance();
                        walletBalance = StringUtils.formatMoney(walletBalance);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                giftPanel.setMoney(walletBalance);//余额
            }
        });

        // Fresh user data from fetchUserInfo updates both the ticket count and the formatted money
        // balance in the gift panel.
        chatViewModel.userInfo.observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                //刷新球票礼物数据
                try {
                    giftPanel.setTk(String.valueOf(userInfo.getIntegralAmount()));//球票
                    String balance = userInfo.getRawBalance();
                    giftPanel.setMoney(StringUtils.formatMoney(balance));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Text posted on this key is sent as an ordinary type-0 chat message through the normal
        // path, including the login, network and mute checks.
        LiveEventBus.get("KEY_LogoKEY_SEND_ANCHOR_MSG-utEvent", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ChatMsgBody msgBody = new ChatMsgBody();
                msgBody.setMsgType(0);
                msgBody.setContent(s);
                sendChatMessage(msgBody);
            }
        });

        LiveEventBus.get("KEY_IMReceiveAnchorBroadcastRefuseMessageObserver\u2014\u2014", LiveBroadcastMsg.class).observe(this, new Observer<LiveBroadcastMsg>() {
            @Override
            public void onChanged(LiveBroadcastMsg liveBroadcastMsg) {
                if (liveBroadcastMsg == null) {
                    return;
                }
                // Only a refusal aimed at the current user triggers the refresh, since it concerns
                // that user's horn and packs.
                if (isLoggedIn() && isSelf(liveBroadcastMsg.getUserId())) {
                    chatViewModel.getHornInfo();
                    chatViewModel.getLivePacks();
                }
            }
        });

        LiveEventBus.get("KEY_LIVE_OPEN_LUCKY_BOX_RESULT_" + roomParams.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A true result refreshes the balances, packs, barrage props and horn list. A
                // false result refreshes only the packs.
                if (aBoolean) {
                    chatViewModel.fetchUserInfo();
                    chatViewModel.getLivePacks();
                    chatViewModel.getBarrageProps();
                    chatViewModel.getHornInfo();
                } else {
                    chatViewModel.getLivePacks();
                }
            }
        });

        // After login, every user-dependent piece is refetched and the admin manager learns the
        // new state. getBarrageProps is called twice in this handler.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                //动态设置键盘的输入框提示语
                updateInputHint();
                chatViewModel.getUserVipInfo();
                chatViewModel.getChatColors();
                chatViewModel.getBarrageProps();
                chatViewModel.getHornInfo();
                chatViewModel.getUserIdentity(getCurrentUserId(), roomParams.getRoomId());

                if (animationPreference != null) {
                    // The tourist-mode flag is set from whether the newly logged-in user is this
                    // room's anchor, the same test used when the preference was created.
                    animationPreference.setTouristMode(LiveChatFragment.this.isSameUser(roomParams.getAnchorUserId(), getCurrentUserId()));
                    animationPreference.refreshData();
                }
                chatViewModel.getLivePacks();
                chatViewModel.getBarrageProps();
                if (adminManager != null) {
                    adminManager.onLoginStateChanged(true);
                }

            }
        });

        // Logout clears the VIP info and resets identityType to 0, so messages sent after this
        // carry identity "0".
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                //动态设置键盘的输入框提示语
                updateInputHint();
                userVipInfo = null;
                chatViewModel.getChatColors();
                chatViewModel.getBarrageProps();
                chatViewModel.getHornInfo();
                identityType = 0;
                if (animationPreference != null) {
                    animationPreference.setTouristMode(false);
                    animationPreference.refreshData();
                }
                if (adminManager != null)
                    adminManager.onLoginStateChanged(false);
            }
        });

        // Deletes a chat line whose id or msgUid matches the posted id. See removeMsgById.
        LiveEventBus.get("KEY_IMDeleteMqttMessageObserver", Long.class).observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long id) {
                removeMsgById(id);
            }
        });

        //直播间关闭
        LiveEventBus.get("KEY_LIVE_ACTIVITY_FINISH__" + roomParams.getLiveUUID(), String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // When the room closes, the gift panel is released and the IM connection is
                // dropped before the view is destroyed. imReleased stops onDestroyView from
                // releasing IM a second time.
                if (giftPanel != null) {
                    giftPanel.release();
                }
                releaseIm();
            }
        });

        //直播间切屏
        LiveEventBus.get("KEY_LIVE_PLAYER_ORIENTATION_CHANGE__" + roomParams.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    return;
                }
                // Only a true value (the change to the other orientation) closes the gift dialog,
                // the preference popup and the keyboard. false does nothing.
                if (aBoolean.booleanValue()) {
                    if (giftDialog != null) {
                        if (giftDialog.isShowing())
                            giftDialog.dismiss();
                    }
                    if (animationPreference != null) {
                        animationPreference.dismiss();
                    }
                    SoftInputUtils.hideSoftInput(getContext());
                }
            }
        });

        chatViewModel.nobilityInfo.observe(this, new Observer<UserVipInfo>() {
            @Override
            public void onChanged(UserVipInfo vipInfo) {
                if (vipInfo != null) {
                    // Kept for isNobleUser, for the noble level stamped on outgoing messages, and
                    // for the expiry reminder.
                    userVipInfo = vipInfo;
                    showNobilityExpireDialog(vipInfo);
                }
            }
        });

        chatViewModel.chatColors.observe(this, new Observer<ChatTxtColor>() {
            @Override
            public void onChanged(ChatTxtColor chatTxtColor) {
                if (chatLayoutHelper != null) {
                    // Pushes the selectable chat colours to the input helper. The selected colour
                    // comes back through getSelectedChatColor when a message is sent.
                    chatLayoutHelper.setTextColors(chatTxtColor.getList());
                }
            }
        });

        chatViewModel.hornList.observe(this, new Observer<List<HornBean>>() {
            @Override
            public void onChanged(List<HornBean> list) {
                if (chatLayoutHelper != null) {
                    chatLayoutHelper.setHornList(list);
                }
            }
        });

        LiveEventBus.get("KEY_ANIM_CB_TEN", Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (gift == null) {
                    return;
                }
                // The animation layer reports combo progress here. A current count of exactly 11
                // reports status 1 and any other count reports status 2, both with the running
                // combo count.
                if (gift.getCurrentCbCount() == 11)
                    reportGiftCallback(gift, gift.getCbCount(), 1);
                else
                    reportGiftCallback(gift, gift.getCbCount(), 2);
            }
        });

        LiveEventBus.get("KEY_ANIM_CB_END", Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (gift == null) {
                    return;
                }
                // At the end of a combo, package gifts are charged as a pack use. For other gifts
                // the send button is released and the combo is reported with status 3 if it ran
                // past ten hits, otherwise 0. A combo count of 0 reports nothing.
                if (gift.isPackageGIft()) {
                    sendPackGift(gift);
                } else {
                    giftPanel.setSendBtSelected(false);
                    if (gift.getCbCount() > 0) {
                        if (gift.isCbStatus()) {
                            if (gift.getCurrentCbCount() > 10) {
                                reportGiftCallback(gift, gift.getCbCount(), 3);
                            } else {
                                reportGiftCallback(gift, gift.getCbCount(), 0);
                            }
                        } else {
                            reportGiftCallback(gift, gift.getCbCount(), 0);
                        }
                    }
                }
            }
        });

        barragePopProvider = new LiveBarragePopProvider(getActivity(),
                new LiveBarragePopProvider.OnItemSelectListener() {
                    @Override
                    public void onColorClick(View clickView) {
                        if (chatLayoutHelper != null) {
                            if (chatLayoutHelper.getInputType() == 3)
                                chatLayoutHelper.showColorPanel();
                        }
                    }

                    @Override
                    public void onBarrageSelect(LivePackData item) {
                        if (item != null) {
                            // Selecting a barrage forces its article type to 2, so later
                            // type-based handling treats it as a barrage pack.
                            item.setArticleType(2);
                            selectedPack = item;
                            if (chatLayoutHelper != null)
                                chatLayoutHelper.selectBarrage(item);
                        }
                    }
                });
        chatViewModel.barrageProps.observe(this, new Observer<List<LivePackData>>() {
            @Override
            public void onChanged(List<LivePackData> data) {
                if (data != null && barragePopProvider != null) {
                    barragePopProvider.setData(data);
                }
            }
        });

        LiveEventBus.get("KEY_ATTENTION_DIALOG_SHOW", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean && barragePopProvider != null) {
                    barragePopProvider.dismiss();
                }
            }
        });

        chatViewModel.userIdentity.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A null identity becomes 0, so identityType always holds a number.
                if (integer == null) {
                    integer = 0;
                }
                identityType = integer;
            }
        });

        LiveEventBus.get("KEY_LIVE_ACTIVITIES_INVITE_DATA_CHANGE_", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                if (chatViewModel != null) {
                    chatViewModel.fetchUserInfo();
                    chatViewModel.getLivePacks();
                    chatViewModel.getUserVipInfo();
                    chatViewModel.getChatColors();
                    chatViewModel.getBarrageProps();
                    chatViewModel.getHornInfo();
                }
            }
        });

        chatViewModel.chatMsgResult.observe(this, new Observer<LiveDataResult<ChatMsgBody>>() {
            @Override
            public void onChanged(LiveDataResult<ChatMsgBody> result) {
                // The tag is the message object handed to checkMsg. Messages without that tag are
                // ignored.
                if (result != null) {
                    if (result.getTag() != null) {
                        if (result.getTag() instanceof ChatMsgBody) {
                            ChatMsgBody msg = (ChatMsgBody) result.getTag();
                            if (result.isSuccessed()) {
                                // When the check passes, type 0 and type 11 messages are also
                                // shown as danmaku and sent as barrage through sendDanmaku. Every
                                // passing type except 11 is marked sent through
                                // sendCallback.onSuccess, because type 11 was never added to the
                                // list.
                                msg.setMute(false);
                                if (msg.getMsgType() == 11) {
                                    sendDanmaku(msg, true);
                                } else if (msg.getMsgType() == 0) {
                                    sendDanmaku(msg, true);
                                }
                                if (msg.getMsgType() != 11) {
                                    sendCallback.onSuccess(msg);
                                }
                            } else {
                                // A rejected message is flagged as muted and still added to the
                                // list, so the sender sees the blocked line. The server's reason
                                // appears as a toast only in non-debug builds.
                                msg.setMute(true);
                                if (!DebugUtils.isDebug()) {
                                    showToastMsgShort(result.getErrorMsg());
                                }
                                addChatMsg(msg);
                            }
                        }
                    }
                }
            }
        });

        chatViewModel.noticeResult.observe(this, new Observer<LiveDataResult<NoticeBean>>() {
            @Override
            public void onChanged(LiveDataResult<NoticeBean> result) {
                // Shows the notice text, and a click opens its redirect link either in the
                // external browser (browser type "2") or in the in-app web page.
                if (result.isSuccessed()) {
                    hintLayout.setVisibility(View.VISIBLE);
                    NoticeBean noticeBean = result.getData();
                    String content = DefaultV.orEmpty(noticeBean.getValue());
                    String link = noticeBean.getRedirectUrl();
                    boolean redirectToBrowser = "2".equals(noticeBean.getBrowserType());
                    roomNoticeView.setText(content);
                    roomNoticeView.setOnClickListener(new View.OnClickListener() {
                        private long lastClick = 0;

                        @Override
                        public void onClick(View v) {
                            // Ignores clicks that come less than 1000 ms after the last accepted
                            // one, so one tap cannot open the link twice.
                            if (System.currentTimeMillis() - lastClick >= 1000) {
                                lastClick = System.currentTimeMillis();
                                if (!TextUtils.isEmpty(link)) {
                                    if (redirectToBrowser) {
                                        AppUtils.openBrowser(link);
                                    } else {
                                        WebActivity.start(getContext(), link, "", true, 1);
                                    }
                                }
                            }
                        }
                    });
                    // Selecting the text view lets a single-line marquee scroll.
                    roomNoticeView.setSelected(true);
                } else {
                    hintLayout.setVisibility(View.GONE);
                }
            }
        });

        chatViewModel.topBanner.observe(this, new Observer<LiveDataResult<CommonBannerInfo>>() {
            @Override
            public void onChanged(LiveDataResult<CommonBannerInfo> result) {
                // The banner is kept in topBanner, which the banner click listener set in
                // bindGiftPanel reads for its link.
                if (result.isSuccessed() && result.getData() != null) {
                    topBanner = result.getData();
                    topBannerView.setVisibility(View.VISIBLE);
                    ImgLoadUtil.loadImage(mContext, topBanner.getImgUrl(), topBannerView);
                } else {
                    topBannerView.setVisibility(View.GONE);
                }
            }
        });

        LiveEventBus.get("KEY_Live_OnLine_CountEvent", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                try {
                    // A non-numeric string leaves onlineCount unchanged, at -1 if no count has
                    // parsed yet.
                    onlineCount = Integer.parseInt(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // On this logout code, the hint is refreshed and the chat manager connects again.
                updateInputHint();
                chatManager.connect();
            }
        });
    }

    private LiveAnimationPreference.OnPreferenceChangeListener preferenceChangeListener = new LiveAnimationPreference.OnPreferenceChangeListener() {

        @Override
        public void onChange() {
            refreshAnimPref();
        }
    };

    /**
     * The barrage-setting icon and the input layout's matching button both show as selected while
     * any preference hides content.
     */
    private void refreshAnimPref() {
        boolean checked = animationPreference.hasHiddenPreference();
        barrageSettingIcon.setSelected(checked);
        chatNewLayout.setAnimationPrefSelected(checked);
    }

    private LiveChatNewLayout chatNewLayout;

    /**
     * Set by a long press on another user's line and cleared when the input is opened from the
     * bottom bar. sendChatInput and sendDanmaku read it to attach reply targets.
     */
    ChatMsgBody replyToMsg;
    /**
     * Rebuilt on every send. It is empty unless the text still holds both "@" and ":" while
     * replying.
     */
    String replyUserId = "";
    String replyNickName = "";

    /**
     * Sends the dialog's text in one of three ways depending on the helper's input type: 0 or 1 is
     * ordinary chat, 2 is a paid horn, 3 is a colour barrage using the selected pack. Validation
     * failures return early, so the typed text stays for correction.
     */
    private void sendChatInput() {
        if (LoginManager.getUserInfo() == null) {
            ToastUtils.show("请登录..........");
            return;
        }
        int inputType = chatLayoutHelper.getInputType();
        String msg = chatLayoutHelper.getInputContent();
        String hint = getContext().getString(R.string.h_b);
        // Removes the hint string and surrounding spaces from the raw input before any check.
        msg = msg.replaceAll(hint, "");
        msg = msg.trim();
        String textColor = chatLayoutHelper.getSelectedChatColor();
        // The default text colour is sent as an empty string, so only a non-default colour travels
        // with the message.
        if (textColor.equals("#505B71")) {
            textColor = "";
        }
        LivePackData barrage = chatLayoutHelper.getSelectedBarrage();
        replyUserId = "";
        replyNickName = "";
        if (replyToMsg != null) {
            if (msg.contains("@") && msg.contains(":")) {
                // Reply text like "@Tom:hi" becomes "@Tom&nbsp;hi". Only the first ":" is
                // replaced, so "@Tom:a:b" becomes "@Tom&nbsp;a:b".
                String split[] = msg.split(":", 2);
                if (split != null) {
                    if (split.length > 0) {
                        msg = split[0];
                    }
                    if (split.length > 1) {
                        msg = msg + "&nbsp;" + split[1];
                    }

                    // The reply target is recorded only after the "@nick:" prefix was rewritten. A
                    // reply whose text lost the colon goes out without it.
                    replyUserId = replyToMsg.getUserId();
                    replyNickName = replyToMsg.getNickName();
                }
            }
        }

        if (inputType == 0 || inputType == 1) {
            ChatMsgBody chatMsgBody = new ChatMsgBody();
            chatMsgBody.setMsgType(0);
            if (replyToMsg != null) {
                // The linked user is attached only if the "@" survived editing, so deleting the
                // mention also drops the reply link.
                if (msg.contains("@")) {
                    chatMsgBody.setLinkUserId(replyToMsg.getUserId());
                    chatMsgBody.setLinkNickName(replyToMsg.getNickName());
                }
            }
            chatMsgBody.setContent(msg);

            chatMsgBody.setContentColor(textColor);
            sendChatMessage(chatMsgBody);
            // If the user was reading older lines, sending a message clears the tip and jumps back
            // to the newest line.
            if (showNewMsgTip) {
                setNewMsgTipVisible(false);
                scrollToBottomIfNeeded();
            }
        } else if (inputType == 2) {
            if (isNetworkUnavailable()) {
                ToastUtils.showText("请检查网络");
                return;
            }
            if (TextUtils.isEmpty(msg)) {
                showToastMsgShort("发送喇叭不能为空！");
                return;
            }
            // Horns are limited to 20 characters, counted after the hint is removed and the text
            // is trimmed.
            if (msg.length() > 20) {
                showToastMsgShort("您输入的文字已达上限！");
                return;
            }
            // "&nbsp;" is only inserted when replying, and it is removed again here before sending
            // a horn or colour barrage.
            if (replyNickName != null && !replyNickName.isEmpty()) {
                msg = msg.replaceAll("&nbsp;", "");
            }
            // Sent straight to the view model, not through checkMsg, so no local pending line is
            // added. Both callbacks clear the helper's selected pack, and success also refreshes
            // the horn list and the packs.
            this.chatViewModel.sendHornMsg(roomParams.getAnchorId(), chatLayoutHelper.getArticleId(), roomParams.getChatId(), msg, replyUserId, replyNickName, new LifecycleCallback<List<HornBean>>(LiveChatFragment.this) {
                @Override
                public void onSuccess(List<HornBean> hornBeanList) {
                    LiveChatFragment.this.chatLayoutHelper.setSelectedPack(null);
                    ToastUtils.showText("已发喇叭待审核，审核通过后，全局广播！\n请知悉！");
                    if (hornBeanList != null && chatLayoutHelper != null) {
                        chatLayoutHelper.setHornList(hornBeanList);
                    }
                    LiveChatFragment.this.chatViewModel.getLivePacks();
                }

                @Override
                public void onFailed(int code, String msg) {
                    LiveChatFragment.this.chatLayoutHelper.setSelectedPack(null);
                    ToastUtils.showText(TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg);
                }
            });
            // Resets the input right away. The shared reset at the end of this method then runs a
            // second time for horns.
            chatLayoutHelper.clearInput();
            updateInputHint();
            bottomSendView.setVisibility(View.GONE);
            chatLayoutHelper.resetPanels();
        } else if (inputType == 3) {
            if (TextUtils.isEmpty(msg)) {
                showToastMsgShort("发送炫彩弹幕不能为空！");
                return;
            }
            ChatMsgBody chatMsgBody = new ChatMsgBody();
            if (replyToMsg != null) {
                if (msg.contains("@")) {
                    chatMsgBody.setLinkUserId(replyToMsg.getUserId());
                    chatMsgBody.setLinkNickName(replyToMsg.getNickName());
                }
            }
            if (replyNickName != null && !replyNickName.isEmpty()) {
                msg = msg.replaceAll("&nbsp;", "");
            }
            chatMsgBody.setMsgType(11);
            chatMsgBody.setContent(msg);
            // The barrage artwork and colours come from the pack chosen in the helper. The pack
            // itself rides along as the tag, which sendDanmaku uses to charge it.
            chatMsgBody.setLeftUrl(barrage.getColorBarrageLeftUrl());
            chatMsgBody.setCenterUrl(barrage.getColorBarrageBottomUrl());
            chatMsgBody.setRightUrl(barrage.getColorBarrageRightUrl());
            chatMsgBody.setColorBarrageLogoUrl(barrage.getColorBarrageLogoUrl());
            chatMsgBody.setColorBarrageBotColor(barrage.getColorBarrageBotColor());
            chatMsgBody.setTag(barrage);
            // Colour barrages skip checkMsg and sendMessage. sendDanmaku shows them and charges
            // the pack in one step.
            sendDanmaku(chatMsgBody, true);
            dismissBarrage();
            if (showNewMsgTip) {
                setNewMsgTipVisible(false);
                scrollToBottomIfNeeded();
            }
        }
        // Shared reset for every send that was not rejected: clear the text, restore the hint,
        // hide the send button and close the panels.
        chatLayoutHelper.clearInput();
        updateInputHint();
        bottomSendView.setVisibility(View.GONE);
        chatLayoutHelper.resetPanels();
    }

    private void sendMessage(ChatMsgBody chatMsgBody, boolean checkLogin) {
        if (isActivityGone()) {
            return;
        }
        // The order of the checks matters. Empty content gets a toast first, then the network is
        // checked, then login (only when checkLogin is true). Enter messages from onImConnected
        // pass false so guests can send them.
        if (chatMsgBody == null || TextUtils.isEmpty(chatMsgBody.getContent())) {
            showToastMsgShort("聊天内容不可以为空");
            return;
        }
        if (isNetworkUnavailable()) {
            ToastUtils.showText("请检查网络");
            return;
        }
        if (checkLogin && !isLoggedIn()) {
            goLogin();
            return;
        }
        // Sender fields are filled before the mute check, so a muted user's message object is
        // still updated even though it is dropped quietly below.
        fillSenderInfo(chatMsgBody);
        if (isMuted()) {
            return;
        }
        int msgType = chatMsgBody.getMsgType();
        // Enter (1) and mount (10) messages are checked under the "LOGIN_SIGN" type. Every other
        // type, such as 0, goes under "LIVE_CHAT_ROOM".
        String chatType = msgType != 1 && msgType != 10 ? "LIVE_CHAT_ROOM" : "LOGIN_SIGN";
        chatViewModel.checkMsg(chatMsgBody, chatType, chatNewLayout.getNickName(), roomParams.getChatId(), roomParams.getRoomId());
        // The line is added to the list as pending before the server answers. The chatMsgResult
        // observer later marks it sent or muted.
        sendCallback.onSending(chatMsgBody);
        // An enter or mount message also posts the room notice line, which roomNoticeSent limits
        // to once.
        if (msgType == 1 || msgType == 10) {
            sendRoomNotice();
        }
        chatLayoutHelper.clearInput();
        updateInputHint();
        bottomSendView.setVisibility(View.GONE);
        updateEmptyView();
    }

    private void postNobleAnimation(String anchorName, String nickName, int level) {
        Gift gift = LiveAnimManager.Builder.fromNobleNotice(anchorName, nickName, level);
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_NOBLE_" + roomParams.getLiveUUID(), Gift.class).post(gift);
    }

    /**
     * Keeps the room notice to one line. The logged-in enter runnable in onImConnected resets it
     * before sending, so the notice can appear again after a fresh connect.
     */
    private boolean roomNoticeSent = false;

    private void sendRoomNotice() {
        try {
            if (isActivityGone()) {
                return;
            }
            if (roomParams == null || roomNoticeSent) {
                return;
            }
            roomNoticeSent = true;
            ChatMsgBody modelRoomNotice = new ChatMsgBody();
            // Type -1 with status 1 is a local, already-sent line. The fallback text is a string
            // resource for when the room has no notice.
            modelRoomNotice.setMsgType(-1);
            modelRoomNotice.setContent(TextUtils.isEmpty(roomParams.getRoomNotice()) ? getString(com.fennovik.android1.main.R.string.p_2) : roomParams.getRoomNotice());
            modelRoomNotice.setStatus(1);
            addChatMsg(modelRoomNotice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addChatMsg(ChatMsgBody msg) {
        if (msg == null) {
            return;
        }
        List<ChatMsgBody> currentMsgs = getChatMsgs();
        // Membership uses the message class's equals. A message already in the list is not added
        // again; the list is only redrawn.
        if (!currentMsgs.contains(msg)) {
            chatAdapter.addData(msg);
        } else {
            chatAdapter.notifyDataSetChanged();
        }
        // Follows the new line unless the user has scrolled up and the tip is showing.
        scrollToBottomIfNeeded();
    }

    private void onInputDismiss(DialogInterface dialog) {
        if (TextUtils.isEmpty(chatLayoutHelper.getInputContent())) {
            // Empty input goes back to the skin's hint colour, with the send button hidden.
            chatInputView.setTextColor(SkinCompatResources.getColor(chatInputView.getContext(), com.fennovik.android1.main.R.color.skin_B6BFCE_668C98B4));
            bottomSendView.setVisibility(View.GONE);
            updateInputHint();
        } else {
            // Non-empty input is mirrored into the bottom bar in the selected colour, with the
            // send button shown so the user can send without reopening the dialog.
            chatInputView.setTextColor(Color.parseColor(chatLayoutHelper.getSelectedChatColor()));
            chatInputView.setText(chatNewLayout.getInputEt().getText());
            bottomSendView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set when a pack in the gift panel requests the input dialog. The dialog's show listener uses
     * it once to preselect the pack's input type and barrage, then clears it.
     */
    boolean pendingPackUse = false;

    private void onKeyboardChanged(boolean keyboardShown, int height) {
        chatInputDialog.adjustForKeyboard(height, keyboardShown);
    }


    private void usePack() {
        if (selectedPack == null) {
            return;
        }
        // Uses the selected pack for this room. On success the panel marks it in use and its user
        // status becomes 1.
        chatViewModel.requestLiveOp(selectedPack.getArticleId(), roomParams.getAnchorId(), roomParams.getChatId(),
                new LifecycleCallback<String>(this) {
                    @Override
                    public void onFailed(int code, String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            showToastMsgShort("道具使用失败");
                        } else {
                            showToastMsgShort(msg);
                        }

                    }

                    @Override
                    public void onSuccess(String s) {
                        giftPanel.onPackUsed(selectedPack.getArticleId(), selectedPack.getArticleType());
                        selectedPack.setUserStatus(1);
                    }
                });
    }

    private void cancelPackUse() {
        // Reverses a pack use through the view model. On success the panel marks it cancelled and
        // the user status returns to 0.
        chatViewModel.sendText(selectedPack.getArticleId(), roomParams.getAnchorId(), roomParams.getChatId(), new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {
                if (TextUtils.isEmpty(msg)) {
                    showToastMsgShort("道具取消失败");
                } else {
                    showToastMsgShort(msg);
                }
            }

            @Override
            public void onSuccess(String s) {
                giftPanel.onPackCancelled(selectedPack.getArticleId(), selectedPack.getArticleType());
                selectedPack.setUserStatus(0);
            }
        });
    }

    private boolean isNetworkUnavailable() {
        return !NetWorkUtils.isNetworkConnected(getContext());
    }

    /**
     * Chooses the bottom bar text from three states. Guests get a tinted login prompt, muted users
     * get the mute notice (and an open input dialog is closed, with the emoji icon hidden), and
     * everyone else gets the default prompt.
     */
    private void updateInputHint() {
        if (!LoginManager.isLoggedIn()) { //没登录
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(TextTinter.tint("登录", SkinCompatResources.getColor(getContext(), com.fennovik.android1.main.R.color.color_theme_color)));
            ssb.append("发弹幕参与主播互动");
            chatInputView.setText(ssb);
            emoIcon.setVisibility(View.VISIBLE);
        } else if (isMuted()) {   //禁言状态
            if (chatInputDialog != null && chatInputDialog.isShowing()) {
                chatInputDialog.dismiss();
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("你已被禁言 暂时无法发言");
            chatInputView.setText(ssb);
            emoIcon.setVisibility(View.GONE);
        } else {//正常状态
            chatInputView.setText("说点有爱的评论~");
            emoIcon.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns "" for guests or a missing uid. isSameUser then never matches, because it also
     * requires a non-empty anchor id.
     */
    private String getCurrentUserId() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo == null || userInfo.getUid() == null) {
            return "";
        }
        return userInfo.getUid() + "";
    }

    /**
     * scrollView is the empty-state view. It is visible only while the chat adapter has no items.
     */
    private void updateEmptyView() {
        if (chatAdapter != null && chatAdapter.getData() != null && chatAdapter.getData().size() != 0) {
            scrollView.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created once and reused. Confirming either opens the VIP home on the named tab, with
     * vipRequestCode so onActivityResult refreshes, or sends a guest to login.
     */
    private void showHornDialog() {
        if (getActivity() != null) {
            if (hornDialog == null) {
                hornDialog = new HornRightDialog(getActivity());
                hornDialog.setSureOrCancelListener(new HornRightDialog.SureOrCancelListener() {
                    @Override
                    public void cancel() {
                        if (hornDialog != null) {
                            hornDialog.dismiss();
                        }
                    }

                    @Override
                    public void sure() {
                        if (hornDialog != null) {
                            hornDialog.dismiss();
                        }
                        if (isLoggedIn()) {
                            VipHomeParam vipHomeParam = new VipHomeParam();
                            vipHomeParam.setAnchorName(roomParams.getAnchorName());
                            vipHomeParam.setAnchorId(roomParams.getAnchorId());
                            vipHomeParam.setChatId(roomParams.getChatId());
                            vipHomeParam.setTabName("皇帝");
                            VipHomeActivity.start(LiveChatFragment.this, vipRequestCode, vipHomeParam);
                        } else {
                            goLogin();
                        }
                    }
                });
            }
            if (!hornDialog.isShowing()) {
                hornDialog.show();
            }
        }
    }

    /**
     * The dialog's variant is fixed on the first call, by whether recharge is visible at that
     * moment. The listener is reattached before each show, and confirming opens the wallet only
     * when recharge is visible.
     */
    private void showBalanceInsufficient() {
        if (commonDialog == null) {
            if (!ChannelInfoManager.INSTANCE.isRechargeVisible()) {
                commonDialog = new CommonDialog(mContext, "", "球钻余额不足", true);
            } else {
                commonDialog = new CommonDialog(mContext, "立即充值", "球票余额不足,请前往充值");
            }
        }
        if (commonDialog.isShowing()) {
            return;
        }
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                    if (!ChannelInfoManager.INSTANCE.isRechargeVisible()) {
                        return;
                    }
                    RouterIntent.openWallet(getActivity());
                }
            }
        });
        commonDialog.show();
        commonDialog.setSureText("确定");
    }

    /**
     * Created once and reused. A second call while it is showing does nothing, and confirming
     * closes it and opens the ticket page.
     */
    private void showIntegralInsufficient() {
        if (choiceDialog == null) {
            choiceDialog = new ChoiceDialog(getContext(), "球票余额不足,请前往充值");
        }
        if (choiceDialog.isShowing()) {
            return;
        }
        choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                    RouterIntent.onEmptyAction(getActivity());
                }
            }
        });
        choiceDialog.show();
    }


    /**
     * Runs from the 6000 ms timer that handleComboGift posts. The held combo line is shown only if
     * more than 4000 ms have passed since its last update. For example, a line updated at t=0 and
     * checked at t=6000 gives 6000 > 4000, so the line is appended and its entry removed.
     */
    private void expireGiftCombo(String giftKey) {
        if (isActivityGone()) {
            return;
        }
        try {
            ChatMsgBody curCombo = pendingMsgs.get(giftKey);
            if (curCombo != null && System.currentTimeMillis() - curCombo.getTempTime() > 4000) {
                pendingMsgs.remove(giftKey);
                // Clears the Runnable tag before showing the line, so the tag does not stay
                // attached to a message that is now in the list.
                curCombo.setTag(null);
                appendChatMsg(curCombo);
                updateEmptyView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws one row in place by finding the message's index with equals. A message not in the
     * list is ignored.
     */
    private void notifyMsgChanged(ChatMsgBody msg) {
        if (msg == null) {
            return;
        }
        List<ChatMsgBody> currentMsgs = getChatMsgs();
        if (currentMsgs.contains(msg)) {
            int index = currentMsgs.indexOf(msg);
            chatAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Holds the local status of each sent line: 0 pending, 1 sent, 2 failed. onSending adds the
     * line, and onSuccess and onFailed update it.
     */
    private SendMsgCallback sendCallback = new SendMsgCallback() {

        @Override
        public void onDelete(ChatMsgBody msg) {
            removeChatMsg(msg);
            updateEmptyView();
        }

        @Override
        public void onSuccess(ChatMsgBody chatMsgBody) {
            chatMsgBody.setStatus(1);
            updateEmptyView();
            chatAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailed(ChatMsgBody chatMsgBody, int code, String msg) {
            chatMsgBody.setStatus(2);
            notifyMsgChanged(chatMsgBody);
            updateEmptyView();
            // A failure with this code switches the admin manager to muted. The other listed code
            // posts the room's kick-out event, as the IM failure callback does.
            if (code == 23408) {
                if (adminManager != null)
                    adminManager.setMuted(true);

            } else if (code == 23409) {
                LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + roomParams.getLiveUUID(), Boolean.class).post(Boolean.TRUE);
            }
        }

        @Override
        public void onSending(ChatMsgBody chatMsgBody) {
            // Colour barrages (type 11) are never added to the chat list. They show only as
            // danmaku.
            if (chatMsgBody.getMsgType() == 11) {
                return;
            }
            chatMsgBody.setStatus(0);
            addChatMsg(chatMsgBody);
            updateEmptyView();
        }
    };

    /**
     * Queue that feeds the marquee. Enter and mount messages are added when sent or received, and
     * pollMarquee takes one each second.
     */
    LimitQueue<ChatMsgBody> recentMsgs = new LimitQueue<>(50, null);

    @Override
    public boolean isActive() {
        return active;
    }

    /**
     * "add" raises the unread count, and any other action lowers it without going below 0. For
     * example, with a count of 1 a click brings it to 0 and hides the badge.
     */
    private synchronized void updateAboutMeCount(String action) {
        if ("add".equals(action)) {
            aboutMeUnreadCount++;
        } else {
            if (aboutMeUnreadCount > 0) {
                aboutMeUnreadCount--;
            }
            if (aboutMeUnreadCount == 0) {
                aboutMeContainer.setVisibility(View.GONE);
            }
        }
        aboutMeCount.setText(aboutMeUnreadCount + "");
    }

    /**
     * Shows the noble expiry reminder at most once a day per user, by storing today's date under a
     * key built from the uid. It fires only when the expiry is still ahead and fewer than 3 whole
     * days remain.
     */
    private void showNobilityExpireDialog(UserVipInfo vipInfo) {
        if (vipInfo == null) return;
        try {
            Date expireDate = DataUtils.parse(vipInfo.getExpireDate(), BaseCommonConstant.k);
            long serverTime = ResourceConfigApi.getServerTimeOffset();
            String today = DataUtils.format(new Date());
            String lastShowTime = SpUtil.getString("Key_Is_Show_Nobility_Dialog" + LoginManager.getUid2());
            if (lastShowTime.equals(today)) {
                return;
            }
            // Whole days left, found by integer division of milliseconds. For example, 50 hours
            // left gives 2 and shows the dialog, while 80 hours gives 3 and skips it.
            int leftDays = (int) ((DataUtils.toMillis(expireDate) - serverTime) / 1000 / 3600 / 24);
            if (DataUtils.toMillis(expireDate) - serverTime <= 0 || leftDays >= 3) {
                return;
            }
            SpUtil.putString("Key_Is_Show_Nobility_Dialog" + LoginManager.getUid2(), today);
            new NobilityWillExpireDialog(mContext, vipInfo.getExpireDate(), vipInfo.getName(), () -> onNobilityRenew()).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onNobilityRenew() {
        goVipHome();
    }

    private void bindGiftPanel() {
        giftPanel.setGiftSendClickListener(new GiftLayout.OnLayoutClickListener() {
            @Override
            public void onGiftClick(Gift item) {
                if (item == null) {
                    return;
                }
                // Ticket gifts (type 1) are checked against the panel's ticket count and deducted
                // locally before the server confirms. For example, 100 tickets and a gift costing
                // 30 leave 70. A cost that is not a number throws, is caught, and nothing is sent.
                if (item.getType() == 1) {
                    try {
                        if (giftPanel.getTk() < Integer.parseInt(item.getIntegral())) {
                            showIntegralInsufficient();
                            return;
                        }
                        int tk = giftPanel.getTk() - Integer.valueOf(item.getIntegral());
                        if (tk < 0) {
                            tk = 0;
                        }
                        giftPanel.setTk(String.valueOf(tk));//球票
                        giftPanel.showCostAnim("-" + item.getIntegral(), item.getType());
                        // Marks "2" and "3" release the large-gift button. Every other gift
                        // selects the normal send button, which the combo-end event releases
                        // again.
                        if ("2".equals(item.getGiftMark())
                                || "3".equals(item.getGiftMark())) {
                            giftPanel.setSendGiftProBtSelected(false);
                        } else {
                            giftPanel.setSendBtSelected(true);
                        }
                        sendGiftMsg(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (item.getType() == 2) {
                    try {
                        //球钻不足
                        if (giftPanel.getMoney() < Double.parseDouble(item.getPrice()) / 100) {
                            showBalanceInsufficient();
                            return;
                        }
                        double money = giftPanel.getMoney() - Double.parseDouble(item.getPrice()) / 100;
                        if (money < 0) {
                            money = 0;
                        }
                        giftPanel.setMoney(String.valueOf(money));//球钻
                        giftPanel.showCostAnim("-" + StringUtils.formatMoney(item.getPrice()), item.getType());
                        if ("2".equals(item.getGiftMark())
                                || "3".equals(item.getGiftMark())) {
                            giftPanel.setSendGiftProBtSelected(false);
                        } else {
                            giftPanel.setSendBtSelected(true);
                        }
                        sendGiftMsg(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        giftPanel.setPackSendGiftListener(new GiftLayout.OnLayoutClickListener() {
            @Override
            public void onGiftClick(Gift item) {
                if (item == null) {
                    return;
                }
                // Pack gifts skip the balance check. sendGiftMsg charges them as a pack use.
                sendGiftMsg(item);
            }
        });


        giftPanel.setOnPackUseListener(new GiftLayout.OnPackSendClickListener() {
            @Override
            public void onPackClick(LivePackData item) {
                if (item == null) {
                    return;
                }
                selectedPack = item;
                pendingPackUse = true;
                int articleType = item.getArticleType();
                // Article types 2 and 5 are used from the input dialog, so the dialog opens (only
                // type 5 is preselected in the helper) and the gift dialog closes. Every other
                // type is used at once through usePack. pendingPackUse stays set even when the
                // user is muted.
                if (2 == articleType || 5 == articleType) {
                    if (!isMuted()) {
                        if (chatInputDialog != null) {
                            chatInputDialog.showInput(true);
                            if (5 == articleType) {
                                chatLayoutHelper.setSelectedPack(item);
                            }

                            if (giftDialog != null && giftDialog.isShowing()) {
                                giftDialog.dismiss();
                            }
                        }
                    } else {
                        showToast("你已被禁言 暂时无法发言");
                    }
                    loadChatConfigs();
                } else {
                    usePack();
                }
            }
        });

        giftPanel.setOnPackCancelListener(new GiftLayout.OnPackSendClickListener() {
            @Override
            public void onPackClick(LivePackData item) {
                if (item == null) {
                    return;
                }
                int articleType = item.getArticleType();
                // Only packs used immediately (types other than 2 and 5) can be cancelled here.
                // Barrage-style packs are ignored.
                if (2 != articleType && 5 != articleType) {
                    selectedPack = item;
                    cancelPackUse();
                }
            }
        });

        giftPanel.setOnTkClickListener(new GiftLayout.onTkClickLisenter() {
            @Override
            public void onTkClick() {
                reportUmengEvent("AJ_live_tk", "直播间-礼物页-球票");
                RouterIntent.onEmptyAction(getActivity());
            }
        });

        giftPanel.setOnMoneyClickListener(new GiftLayout.onMoneyClickLisenter() {
            @Override
            public void onMoneyClick() {
                reportUmengEvent("AJ_live_diamond", "直播间-礼物页-球钻");
                RouterIntent.openWallet(getActivity());
            }
        });

        chatAdapter.setOnChatClickListener(new ILiveChatClickListener() {
            @Override
            public void onChatClick(ChatMsgBody msg, int type, int position) {
                // Click types from the adapter: 0 opens the user menu (login required), 1 opens
                // VIP home, 2 resends a failed line as pending, 3 lets an admin remove the line, 4
                // opens its link.
                if (type == 0) {
                    if (msg == null || TextUtils.isEmpty(msg.getUserId())) {
                        return;
                    }
                    if (!isLoggedIn()) {
                        goLogin();
                        return;
                    }
                    if (adminManager != null)
                        adminManager.showUserMenu(msg);
                } else if (type == 1) {
                    goVipHome();
                } else if (type == 2) {
                    msg.setStatus(0);
                    notifyMsgChanged(msg);
                    // The retry uses the three-argument checkMsg, while sendMessage uses the
                    // longer form with a chat type and nickname.
                    chatViewModel.checkMsg(msg, roomParams.getChatId(), roomParams.getRoomId());
                } else if (type == 3) {
                    if (adminManager != null)
                        adminManager.removeMessage(msg, getChatMsgs());
                } else if (type == 4) {
                    String link = msg.getLink();
                    if (!TextUtils.isEmpty(link)) {
                        AppUtils.openBrowser(link.startsWith("http://") || link.startsWith("https://") ? link : ("https://" + link));
                    }

                }
            }
        });


        chatRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops at the bottom, the new-message tip is cleared.
                boolean isBottom = !recyclerView.canScrollVertically(1);
                if (showNewMsgTip && isBottom) {
                    setNewMsgTipVisible(false);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Any upward scroll shows the tip, unless there are unread about-me messages,
                // whose badge takes that space.
                if (dy < 0 && aboutMeUnreadCount == 0) {
                    setNewMsgTipVisible(true);
                }
            }
        });

        tvMore.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                setNewMsgTipVisible(false);
                // Scrolls to the adapter's item count, one past the last index, which brings the
                // newest line into view.
                scrollChatTo(chatRecycler.getLayoutManager().getItemCount());
            }
        });

        aboutMeContainer.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The badge click takes one unread mark off, then scrolls to the first about-me
                // entry at the list index recorded when it arrived, and removes that entry. With
                // no about-me entry, index 0 is removed.
                updateAboutMeCount("remain");
                int size = aboutMeList.size();
                if (size > 0) {
                    int found = 0;
                    for (int i = 0; i < size; i++) {
                        if (aboutMeList.get(i).isAboutMeMessage()) {
                            Log.d("devlog", "listMsg.get(i ).getCurrentMsgInListIndex():" + aboutMeList.get(i).getCurrentMsgInListIndex());
                            scrollChatTo(aboutMeList.get(i).getCurrentMsgInListIndex());
                            found = i;
                            break;
                        }
                    }
                    aboutMeList.remove(found);
                }
            }
        });

        chatAdapter.setOnLongChatClickListener(new ILiveLongChatClickListener() {
            @Override
            public void onLongChatClick(ChatMsgBody msg, int type, int position) {
                // A long press starts a reply only for a logged-in, unmuted user on someone else's
                // line, compared by nickname.
                if (LoginManager.isLoggedIn() && !isMuted()
                        && !msg.getNickName().equals(LoginManager.getUserInfo().getNickName()) && chatInputDialog != null) {
                    replyToMsg = msg;
                    chatInputDialog.showReply(true, msg.getNickName());
                }
            }
        });

        chatInputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginManager.isLoggedIn()) { //没登录
                    // Guests are sent to the login route with request code 3000. Muted users get
                    // no reaction.
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
                    return;
                }
                if (isMuted()) {  //禁言
                    return;
                }
                if (chatInputDialog != null) {
                    // Opening the input from the bottom bar starts a fresh message, so any earlier
                    // reply target is dropped.
                    replyToMsg = null;
                    chatInputDialog.showInput(true);
                }
                loadChatConfigs();
            }
        });

        bottomSendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chatLayoutHelper != null && chatNewLayout != null) {
                    sendChatInput();
                }
            }
        });

        if (chatInputDialog != null) {
            chatInputDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // When a pack opened this dialog, the matching input type and barrage are
                    // selected once the dialog is visible. The flag is then cleared so later
                    // openings start neutral.
                    if (pendingPackUse) {
                        if (chatLayoutHelper != null && selectedPack != null) {
                            chatLayoutHelper.selectByType(selectedPack.getArticleType());
                            if (barragePopProvider != null) {
                                barragePopProvider.select(selectedPack.getArticleId());
                            }
                        }
                    }
                    pendingPackUse = false;
                }
            });
        }

        vipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goVipHome();
            }
        });

        emoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLoggedIn()) {
                    goLogin();
                    return;
                }
                if (isMuted()) {  //禁言
                    return;
                }
                // The emoji icon opens the same dialog with false, while the text bar passes true.
                // What the flag changes is decided inside the dialog.
                if (chatInputDialog != null)
                    chatInputDialog.showInput(false);
                loadChatConfigs();
            }
        });

        giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLoggedIn()) {
                    goLogin();
                    return;
                }
                // If the gift list never loaded, the gift button fetches it and the packs again.
                // The dialog opens at once with whatever data exists.
                if (giftList == null || giftList.isEmpty()) {
                    chatViewModel.getGifts();
                    chatViewModel.getLivePacks();
                }
                if (giftList == null) {
                    giftList = new ArrayList<>();
                }
                if (giftDialog != null) {
                    if (!giftDialog.isShowing()) {
                        giftDialog.show();
                        chatViewModel.fetchUserInfo();
                        // The balances are taken from the cached user at once while fetchUserInfo
                        // refreshes them. The userInfo observer updates the panel again when the
                        // fetch returns.
                        int tk = LoginManager.getUserInfo().getIntegralAmount();
                        giftPanel.setTk(String.valueOf(tk));//球票
                        String balance = LoginManager.getUserInfo().getRawBalance();
                        giftPanel.setMoney(StringUtils.formatMoney(balance));//余额
                    }
                }
            }
        });

        redPacketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The red-packet tap is only posted to the room's lucky-package key. Another
                // screen handles it.
                LiveEventBus.get("KEY_ON_LUCKY_PACKAGE_CLICK_EVENT__" + roomParams.getLiveUUID(), Boolean.class).post(Boolean.TRUE);
            }
        });


        chatLayoutHelper.setClickListener(new LiveChatLayoutHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                int vId = v.getId();
                if (com.fennovik.android1.main.R.id.tv_chat_send == vId) {
                    if (chatLayoutHelper != null) {
                        if (chatNewLayout != null) {
                            sendChatInput();
                        }
                    }
                } else if (com.fennovik.android1.main.R.id.ivVip == vId) {
                    goVipHome();
                } else if (com.fennovik.android1.main.R.id.ivText == vId) {
                    if (barragePopProvider != null)
                        barragePopProvider.hide();
                } else if (com.fennovik.android1.main.R.id.ivHorn == vId) {
                    // The horn icon opens the purchase dialog only when the user has no horns.
                    if (chatLayoutHelper != null && chatLayoutHelper.getHornCount() == 0L) {
                        showHornDialog();
                    }
                } else if (com.fennovik.android1.main.R.id.tvHornShow == vId) {
                    ARouter.getInstance().build("/LIVE/TheHornActivity").navigation(getActivity());
                } else if (com.fennovik.android1.main.R.id.vBarrage == vId) {
                    // The barrage popup anchors to the tapped view and is not shown a second time
                    // while already open.
                    if (barragePopProvider != null && !barragePopProvider.isShowing())
                        barragePopProvider.show(v);
                }
            }
        });

        barrageSettingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationPreference.showAsDropDown(v);
            }
        });

        chatNewLayout.setOnAnimationPrefClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationPreference.showAsDropDown(v);
            }
        });
        // Any preference change redraws the two selected-state icons through refreshAnimPref.
        animationPreference.setListener(preferenceChangeListener);
        topBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (topBanner != null) {
                    AppUtils.openBrowser(topBanner.getLink());
                }
            }
        });
    }

    private void scrollChatTo(int pos) {
        chatRecycler.smoothScrollToPosition(pos);
    }

    private void scrollGiftTo(int pos) {
        giftRecycler.smoothScrollToPosition(pos);
    }

    /**
     * onDestroyView sets pollingInner to null, so the check rebuilds it when the view is created
     * again. The field initializer below covers the first run.
     */
    private void startPolling() {
        if (pollingInner == null) {
            pollingInner = new PollingInner(this);
        }
        PollingTimeHelper.INSTANCE.addCallBack(pollingInner);
    }

    /**
     * Holds only a weak reference to the fragment, so the global polling helper does not keep a
     * destroyed fragment alive.
     */
    private PollingInner pollingInner = new PollingInner(this);


    /**
     * Releases the chat manager and removes the gray registration only on the first call. The
     * room-finish event and onDestroyView can both call it.
     */
    private void releaseIm() {
        if (chatManager != null && !imReleased) {
            chatManager.release();
            GrayImHelper.getInstance().removeGray(roomParams.getChatId());
            imReleased = true;
        }
    }

    private void goLogin() {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }

    /**
     * An empty anchor id is never a match, so guests (id "") are never treated as the anchor.
     */
    private boolean isSameUser(String anchorId, String userId) {
        return !TextUtils.isEmpty(anchorId) && anchorId.equals(userId);
    }

    /**
     * Opens VIP home with this room's anchor and chat ids and vipRequestCode. Guests go to login
     * instead.
     */
    private void goVipHome() {
        if (isLoggedIn()) {
            VipHomeParam vipHomeParam = new VipHomeParam();
            vipHomeParam.setAnchorName(roomParams.getAnchorName());
            vipHomeParam.setAnchorId(roomParams.getAnchorId());
            vipHomeParam.setChatId(roomParams.getChatId());
            VipHomeActivity.start(LiveChatFragment.this, vipRequestCode, vipHomeParam);
        } else {
            goLogin();
        }
    }

    private void dismissBarrage() {
        if (barragePopProvider != null) {
            barragePopProvider.hide();
        }
    }

    private LiveChatAdminEventListener adminEventListener = new LiveChatAdminEventListener() {
        @Override
        public void onAdminList(List<String> ids) {
            // Removes every listed message whose msgUid is in the given ids. It walks from the end
            // so that each remove(i) leaves the indices still to visit unchanged.
            try {
                if (ids == null || ids.isEmpty()) {
                    return;
                }
                List<ChatMsgBody> list = getChatMsgs();
                if (list == null || list.isEmpty()) {
                    return;
                }
                for (int i = list.size() - 1; i > -1; i--) {
                    ChatMsgBody item = list.get(i);
                    if (item != null) {
                        String id = item.getMsgUid();
                        if (TextUtils.isEmpty(id)) {
                            continue;
                        }
                        if (ids.contains(id)) {
                            if (chatAdapter != null) {
                                chatAdapter.remove(i);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdminChanged(boolean isMuted) {
            // Only becoming muted shows a toast. Both changes refresh the input hint, which also
            // closes an open input dialog when muted.
            if (isMuted) {
                showToastMsgShort("你已被禁言 暂时无法发言");
            }
            updateInputHint();
        }
    };

    public boolean isMuted() {
        return adminManager != null && adminManager.isMuted();
    }

    /**
     * Polling target with a one-second interval. Each tick forwards to pollMarquee while the
     * fragment is still reachable.
     */
    static class PollingInner implements PollingCall {

        private WeakReference<LiveChatFragment> fragmentRef;


        public PollingInner(LiveChatFragment chatFragment) {
            this.fragmentRef = new WeakReference<>(chatFragment);
        }

        @Override
        public void onPoll(long time) {
            if (fragmentRef.get() != null) {
                fragmentRef.get().pollMarquee();
            }
        }

        @Override
        public int getIntervalSeconds() {
            return 1;
        }
    }


    private ImageView topBannerView;
    private CommonBannerInfo topBanner;

    /**
     * True when the fragment is detached or its activity is finishing. Callbacks use it to skip
     * view and bus work after the screen is gone.
     */
    private boolean isActivityGone() {
        return getActivity() == null || getActivity().isFinishing();
    }


    private boolean active = true;

    private void appendChatMsg(ChatMsgBody msg) {

        if (msg == null) {
            return;
        }
        try {
            List<ChatMsgBody> currentMsgs = getChatMsgs();

            if (currentMsgs == null) {
                currentMsgs = new ArrayList<>();
            }
            int size = currentMsgs.size();
            // When the list holds more than 700 entries, it removes indices 150 down to 0, the 151
            // oldest. For example, 701 entries drop to 550. Going downward means each remove(i)
            // still hits an original index.
            if (size > 700) {
                for (int i = 150; i >= 0; i--) {
                    chatAdapter.remove(i);
                }
            }
            Logan.info("infolive", "size=" + size);


        } catch (Exception e) {
            e.printStackTrace();
        }

        // 球票礼物消息单独显示在礼物列表
        if (msg.getMsgType() == 8 || msg.getMsgType() == 9) {
            Gift gift = findGiftById(lastGiftId);
            if (gift != null) {
                if (gift.getType() == 1) {
                    addGiftMsg(msg);
                    return;
                }
            }
        }
        // Not at the bottom: the line is added and the list follows only if the new-message tip is
        // off. At the bottom: it scrolls to the new end directly.
        if (!isAtBottom()) {
            chatAdapter.addData(msg);
            if (chatAdapter.getData() != null) {
                if (chatAdapter.getData().size() > 0) {
                    scrollToBottomIfNeeded();
                }
            }

        } else {
            chatAdapter.addData(msg);
            scrollChatTo(chatRecycler.getLayoutManager().getItemCount());
        }
    }


    /**
     * Posts the message to the room's danmaku key so the player shows it. With sendMsg true it
     * also reports the text, with "&nbsp;" removed, as a barrage, and for a type 11 message
     * carrying its pack as the tag it charges that pack.
     */
    public void sendDanmaku(ChatMsgBody chatMsgBody, boolean sendMsg) {
        if (chatMsgBody == null || TextUtils.isEmpty(chatMsgBody.getContent())) {
            return;
        }
        if (getActivity() != null) {
            LiveEventBus.get("event_danma" + roomParams.getLiveUUID(), ChatMsgBody.class).post(chatMsgBody);
        }
        if (sendMsg) {
            chatViewModel.sendBarrage(getCurrentUserId(), roomParams.getAnchorId(), roomParams.getChatId(), chatMsgBody.getContent().replaceAll("&nbsp;", ""));
        }
        if (sendMsg && 11 == chatMsgBody.getMsgType()) {
            // A colour barrage whose tag is not a pack cannot be charged, so only a failure toast
            // is shown.
            if (chatViewModel != null && chatMsgBody.getTag() != null && chatMsgBody.getTag() instanceof LivePackData) {
                LivePackData item = (LivePackData) chatMsgBody.getTag();
                String replyUserId = "";
                String replyNickName = "";
                if (replyToMsg != null) {
                    replyUserId = replyToMsg.getUserId();
                    replyNickName = replyToMsg.getNickName();
                }
                chatViewModel.sendRoomMessage(item.getArticleId() + "", roomParams.getAnchorId(), roomParams.getChatId(), chatMsgBody.getContent().replaceAll("&nbsp;", ""),
                        replyUserId, replyNickName, new LifecycleCallback<String>(this) {
                            @Override
                            public void onFailed(int code, String msg) {
                                showToastMsgShort(msg);
                                if (barragePopProvider != null) {
                                    // On failure or success, the popup moves to the next available
                                    // barrage article. When none is left, the input panels reset.
                                    String nextArticleId = barragePopProvider.getNextArticleId(item.getArticleId());
                                    if (!TextUtils.isEmpty(nextArticleId)) {
                                        barragePopProvider.select(nextArticleId);
                                    } else {
                                        chatLayoutHelper.resetPanels();
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(String s) {
                                try {
                                    if (giftPanel != null) {
                                        // On success the pack count drops in both the gift panel
                                        // and the barrage popup before the next article is
                                        // selected.
                                        giftPanel.consumePack(item.getArticleId());
                                    }
                                    if (barragePopProvider != null) {
                                        barragePopProvider.consume(item.getArticleId());
                                        String nextArticleId = barragePopProvider.getNextArticleId(item.getArticleId());
                                        if (!TextUtils.isEmpty(nextArticleId)) {
                                            barragePopProvider.select(nextArticleId);
                                        } else {
                                            chatLayoutHelper.resetPanels();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
            } else {
                showToastMsgShort("发送失败，请稍后再试");
            }
        }
    }

    public void sendChatMessage(ChatMsgBody chatMsgBody) {
        // Public send path that always applies the login check.
        sendMessage(chatMsgBody, true);
    }

    public void onImConnected(boolean success) {
        // Stamped on every connect result, so enter messages sent before this moment are dropped
        // by handleReceivedMsg.
        lastEnterTime = (new Date()).getTime();
        hidePlaceholder();
        if (success) {
            if (isLoggedIn()) {
                // A logged-in reconnect starts with an empty list.
                chatAdapter.getData().clear();
                chatAdapter.notifyDataSetChanged();
                // Only the first entry, and not a return from the floating window, sends an
                // entrance. After 1.5 s a plain enter message goes out unless the user is noble,
                // has a wealth image or owns a mount, and the room notice flag is reset so the
                // notice can show again.
                if (chatManager.isFirstEnter() && !roomParams.isFromFloatWindow()) {
                    if (mainHandler != null) {
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isNobleUser() || hasWealthImg() || mountPack != null) {
                                    return;
                                }
                                ChatMsgBody chatMsgBody = new ChatMsgBody();
                                chatMsgBody.setMsgType(1);
                                chatMsgBody.setNickName(LoginManager.getUserInfo().getNickName());
                                chatMsgBody.setContent("进入直播间");
                                chatMsgBody.setId((long) roomParams.getRandomUserId());
                                chatMsgBody.setIdentity(identityType + "");
                                roomNoticeSent = false;
                                sendMessage(chatMsgBody, false);
                                recentMsgs.add(chatMsgBody);
                            }
                        }, 1500);
                        // If packs are already loaded, the mount or plain entrance is scheduled
                        // here. Otherwise the livePacks observer schedules it when the packs
                        // arrive.
                        if (hasLoadedPacks) {
                            schedulePackEnter(mountPack);
                        }
                    }
                }
                // The admin list is requested after each logged-in connect, and onAdminList
                // removes matching lines from the list.
                if (adminManager != null) {
                    adminManager.requestAdminList();
                }
            } else if (!roomParams.isFromFloatWindow()) {    //游客
                if (mainHandler != null) {
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isNobleUser() || hasWealthImg()) {
                                return;
                            }
                            ChatMsgBody chatMsgBody = new ChatMsgBody();
                            chatMsgBody.setMsgType(1);
                            // Guests announce themselves with the guest prefix and the room's
                            // random user id. No login check is applied because the message is
                            // sent with checkLogin false.
                            chatMsgBody.setNickName("游客0" + roomParams.getRandomUserId());
                            chatMsgBody.setContent("进入直播间");
                            chatMsgBody.setId((long) roomParams.getRandomUserId());
                            sendMessage(chatMsgBody, false);
                        }
                    }, 1500);
                }

            }


        }
    }

    private boolean isLoggedIn() {
        return LoginManager.getUserInfo() != null;
    }

    /**
     * Decides whether another user's enter line is hidden, based on room size. 200 to 500 viewers
     * hide non-VIPs; 500 to 1000 hide non-VIPs at level 0; 1000 to 2000 hide non-VIPs at level 10
     * or lower; above 2000 hide non-VIPs below 20. For example, 800 viewers hide a non-VIP at
     * level 0 but show one at level 5.
     */
    private boolean shouldHideEnter(UserVipInfo vipInfo) {
        if (onlineCount >= 200 && vipInfo != null) {
            int vipLevel = Integer.parseInt(vipInfo.getSorted());
            if (onlineCount > 200 && onlineCount <= 500) {
                if (!vipInfo.isVip()) {
                    return true;
                }
            } else if (onlineCount > 500 && onlineCount <= 1000) {
                if (!vipInfo.isVip() && vipLevel == 0) {
                    return true;
                }
            } else if (onlineCount > 1000 && onlineCount <= 2000) {
                if (!vipInfo.isVip() && vipLevel <= 10) {
                    return true;
                }
            } else if (onlineCount > 2000) {
                if (!vipInfo.isVip() && vipLevel < 20) {
                    return true;
                }
            }
        }
        //未获取到onlineCount前屏蔽所有入场消息
        return onlineCount == -1;
    }

    /**
     * Noble when the stored VIP sort value maps to a non-zero noble level.
     */
    private boolean isNobleUser() {
        return userVipInfo != null && VipConfigUtils.getNobleLevel(StringParser.toInt(userVipInfo.getSorted())) != 0;
    }

    /**
     * Same test as isNobleUser, applied to a message's noble level. An empty level is not noble.
     */
    private boolean isNobleMsg(ChatMsgBody msg) {
        return msg != null && !TextUtils.isEmpty(msg.getNobleLevel())
                && VipConfigUtils.getNobleLevel(StringParser.toInt(msg.getNobleLevel())) != 0;
    }

    /**
     * Compares against the logged-in uid as a string. An empty id, or a guest viewer, never
     * matches.
     */
    private boolean isSelf(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        String selfId = "";
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null && userInfo.getUid() != null) {
            selfId = userInfo.getUid() + "";
        }
        return userId.equals(selfId);
    }

    private void postGiftAnimation(ChatMsgBody msg, Gift gift, boolean isPro) {
        if (msg == null || isActivityGone()) {
            return;
        }
        // Large gifts are posted with the anchor name on the "PRO" key. Other gifts are posted on
        // the "LITE" key.
        if (isPro) {
            Gift g = LiveAnimManager.Builder.fromBigGiftBody(msg, gift, roomParams.getAnchorName());
            LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_PRO_" + roomParams.getLiveUUID(), Gift.class).post(g);
        } else {
            Gift g = LiveAnimManager.Builder.fromBodyAndGift(msg, gift);
            LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_LITE_" + roomParams.getLiveUUID(), Gift.class).post(g);
        }
    }

    /*
     * 2s后发送座驾入场消息，没有座驾时发送普通入场消息
     * */
    private void schedulePackEnter(LivePackData item) {
        // A return from the floating window never re-announces the user. Both delayed posts go
        // through mainHandler, which onDestroyView clears.
        if (roomParams.isFromFloatWindow()) {
            return;
        }
        if (item != null) {
            if (mainHandler != null) {
                mainHandler.postDelayed(() -> postPackEnterMsg(item), 2000);
            }
        } else {
            if (mainHandler != null) {
                mainHandler.postDelayed(() -> postEnterRoomMsg(), 2000);
            }
        }
    }

    /*
     * 只有贵族或有财富等级的用户才发送入场消息，否则只显示房间公告
     * */
    private void postEnterRoomMsg() {
        // Noble users and users with a wealth image send the enter message with the login check
        // and add it to the marquee queue. Everyone else gets only the room notice and an
        // empty-state refresh.
        if (!isNobleUser() && !hasWealthImg()) {
            sendRoomNotice();
            updateEmptyView();
        } else {
            try {
                Log.d("devlog2", "只有贵族或者财富等级用户才会发送..................");
                ChatMsgBody msg = new ChatMsgBody();
                msg.setMsgType(1);
                msg.setContent("进入直播间");
                sendChatMessage(msg);
                recentMsgs.add(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * 发送座驾入场消息
     * */
    private void postPackEnterMsg(LivePackData item) {
        try {
            // Muted users do not send a mount entrance. Otherwise the pack name is both the
            // content and the mount name, and the message is queued for the marquee before it is
            // sent.
            if (isMuted()) {
                return;
            }
            ChatMsgBody msg = new ChatMsgBody();
            msg.setMountName(item.getName());
            msg.setMsgType(10);
            msg.setContent(item.getName());
            msg.setMountUrl(item.getAnimationUrl());
            recentMsgs.add(msg);
            sendChatMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
     * 是否有财富等级
     * */
    private boolean hasWealthImg() {
        // True only when the cached wealth data has a non-empty level image. The entrance rules
        // treat that user as having a wealth level.
        UserWealth wealth = LoginManager.getUserWealth();
        return wealth != null && !TextUtils.isEmpty(wealth.getWealthLevelImg());
    }

    /**
     * Removes by the index that equals finds. A message not in the list is ignored.
     */
    private void removeChatMsg(ChatMsgBody msg) {
        if (msg == null) {
            return;
        }
        List<ChatMsgBody> currentMsgs = getChatMsgs();
        if (currentMsgs.contains(msg)) {
            int index = currentMsgs.indexOf(msg);
            chatAdapter.remove(index);
        }
    }

    /*
        座驾轮播：每次取一条入场消息显示，没有消息时1s后隐藏
         */
    private void pollMarquee() {
        // Each tick takes at most one queued entrance. An empty tick posts the hide task again one
        // second later, and a new message cancels it so the marquee stays up.
        queuedMsg = recentMsgs.poll();
        if (queuedMsg == null) {
            if (lifecycleHandler != null) {
                lifecycleHandler.postDelayed(hideMarqueeTask, 1000);
            }
            return;
        }
        if (lifecycleHandler != null) {
            lifecycleHandler.removeCallbacks(hideMarqueeTask);
        }
        if (marqueeView != null) {
            marqueeView.setVisibility(View.VISIBLE);
            // The chat list is also pulled to its end each time the marquee shows, unless the
            // new-message tip says the user is reading older lines.
            if (chatRecycler != null && !showNewMsgTip)
                scrollChatTo(((LinearLayoutManager) chatRecycler.getLayoutManager()).getItemCount());
        }
        // The adapter is emptied first, so the marquee always holds exactly the one current
        // message.
        marqueeAdapter.getData().clear();

        if (LoginManager.getUserInfo() != null) {
            // Logged-in viewers see the message with their own experience level written into it
            // before display.
            queuedMsg.setExperienceLevel(LoginManager.getUserInfo().getExperienceLevel());
        }
        marqueeAdapter.addData(queuedMsg);

    }


    /*
       连击礼物合并：连击中的消息暂存，结束或超时后再显示
    */
    private boolean handleComboGift(ChatMsgBody comboMsg, String giftId) {
        if (comboMsg == null || TextUtils.isEmpty(giftId)) {
            return false;
        }
        int currentComboCount = StringParser.toInt(comboMsg.getContinuityStatus());
        int count = StringParser.toInt(comboMsg.getCount());
        if (TextUtils.isEmpty(giftId) || TextUtils.isEmpty(comboMsg.getUserId())) {
            return false;
        }
        if (!(currentComboCount == 1 && count >= 10 || currentComboCount == 2 && count >= 10 || currentComboCount == 3)) {
            return false;
        }

        // One pending slot per gift id and sender, built by joining the two strings.
        String giftKey = giftId + (comboMsg.getUserId());
        //已存在之前的礼物信息
        ChatMsgBody curCombo = pendingMsgs.get(giftKey);
        Runnable pending = null;
        int pendingCount = 0;
        if (curCombo != null) {
            // The earlier timer is cancelled and its Runnable reused, so each key has at most one
            // pending expiry.
            if (curCombo.getTag() != null && curCombo.getTag() instanceof Runnable) {
                if (mainHandler != null) {
                    try {
                        mainHandler.removeCallbacks((Runnable) curCombo.getTag());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                pending = (Runnable) curCombo.getTag();
                curCombo.setTag(null);
            }

            // A new state-1 message shows the previous held line immediately and starts a new
            // combo. States 2 and 3 add the held count to the incoming one.
            if (currentComboCount != 1) {
                pendingCount = StringParser.toInt(curCombo.getCount());
            } else {
                pendingMsgs.remove(giftKey);
                appendChatMsg(curCombo);//显示前一条
                updateEmptyView();
            }


        }
        // Worked example: a pending state-2 line holds count 10 and another state-2 message
        // arrives with count 10, so the merged line now holds 20. After state 1, pendingCount stays 0,
        // so the line holds only its own count.
        comboMsg.setCount(pendingCount + count + "");
        comboMsg.setTempTime(System.currentTimeMillis());
        // States 1 and 2 keep the merged line held and restart the 6000 ms expiry. State 3 drops
        // the held entry and returns false, so the caller appends the merged line as final.
        if (currentComboCount == 2 || currentComboCount == 1) {
            pendingMsgs.put(giftKey, comboMsg);
            if (mainHandler != null) {
                if (pending == null) {
                    pending = () -> expireGiftCombo(giftKey);
                }
                comboMsg.setTag(pending);
                mainHandler.postDelayed(pending, 6000);
            }
            return true;
        } else {
            if (curCombo != null) {
                pendingMsgs.remove(giftKey);
            }
        }

        return false;

    }

    /**
     * Adds a line to the separate gift list and schedules one step on ThreadManager. Each step
     * scrolls to the next line or, when there is nothing left to scroll, hides and empties the
     * gift list and shuts the manager down.
     */
    private synchronized void addGiftMsg(ChatMsgBody msg) {
        if (giftRecycler.getVisibility() == View.GONE) {
            giftRecycler.setVisibility(View.VISIBLE);
        }
        giftAdapter.addData(msg);
        giftMsgs.add(msg);
        pendingGiftScroll = giftMsgs.size();
        ThreadManager.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                // The scheduled step runs off the main thread, so the view changes are moved to
                // the activity's UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (pendingGiftScroll > 0 && giftScrollPos < giftMsgs.size()) {
                            scrollGiftTo(giftScrollPos);
                            giftScrollPos++;
                            pendingGiftScroll--;
                        } else {
                            if (giftRecycler.getVisibility() == View.VISIBLE) {
                                giftAdapter.setNewData(null);
                                giftRecycler.setVisibility(View.GONE);
                                giftMsgs.clear();
                                giftMsgs = new ArrayList<>();
                            }
                            ThreadManager.getInstance().shutdown();
                        }
                    }
                });
            }
        }, 2L);
    }

    /**
     * Gift id from the most recent type 8 or 9 message. appendChatMsg reads it to route
     * ticket-gift lines, so it must be set before that message is appended.
     */
    private String lastGiftId;

    /**
     * Linear search of the loaded gifts by id. It returns null when the list is empty or null,
     * when the id is empty, or when nothing matches.
     */
    private Gift findGiftById(String id) {
        if (giftList == null || giftList.isEmpty() || TextUtils.isEmpty(id)) {
            return null;
        } else {
            for (Gift item : giftList) {
                if (item.getId().equals(id)) {
                    return item;
                }
            }
            return null;
        }
    }

    private void removeMsgById(Long id) {
        ChatMsgBody temp = null;
        if (chatAdapter != null && chatAdapter.getData() != null) {

            // Skips items whose id or msgUid is null. Otherwise it removes the first line whose
            // numeric id or msgUid text matches, then redraws the whole list.
            for (int i = 0; i < chatAdapter.getData().size(); i++) {
                ChatMsgBody item = chatAdapter.getData().get(i);
                if (item.getId() != null && item.getMsgUid() != null) {
                    if (item.getId().equals(id) || item.getMsgUid().equals(String.valueOf(id))) {
                        temp = item;
                        break;
                    }
                }
            }

            if (temp != null) {
                chatAdapter.getData().remove(temp);
                chatAdapter.notifyDataSetChanged();
            }
        }
    }


    private void sendPackGift(Gift gift) {

        try {
            if (gift == null || isActivityGone()) {
                return;
            }

            // Charges one use of the gift's pack. On success the panel lowers the pack count, and
            // on failure the server message (or a default) is shown.
            chatViewModel.requestLiveOp(gift.getArticleId(), roomParams.getAnchorId(), roomParams.getChatId(), new LifecycleCallback<String>(this) {

                @Override
                public void onFailed(int code, String msg) {
                    showToastMsgShort(TextUtils.isEmpty(msg) ? "发送礼物失败" : msg);
                }

                @Override
                public void onSuccess(String s) {

                    giftPanel.consumePack(gift.getArticleId());
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hidePlaceholder() {
        if (placeholderView != null) {
            placeholderView.hide();
        }
    }

    /**
     * True only when the last visible row is the adapter's last item. An adapter that is not yet
     * set counts as not at the bottom.
     */
    private boolean isAtBottom() {
        if (chatAdapter != null)
            return ((LinearLayoutManager) (chatRecycler.getLayoutManager())).findLastVisibleItemPosition() == chatAdapter.getItemCount() - 1;
        else
            return false;
    }

    /**
     * Scrolls to the end only when the view is not already there and the user is not reading older
     * lines.
     */
    private void scrollToBottomIfNeeded() {
        if (!isAtBottom() && !showNewMsgTip) {
            scrollChatTo(chatRecycler.getLayoutManager().getItemCount());
        }
    }

    /**
     * Identity from the view model or from type-16 messages about the current user. fillSenderInfo
     * and the enter message stamp it on outgoing messages, and logout resets it to 0.
     */
    private int identityType;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from VIP home may have changed the noble level, colours, packs and horns, so
        // all of them are fetched again.
        if (vipRequestCode == requestCode) {
            chatViewModel.getUserVipInfo();
            chatViewModel.getChatColors();
            chatViewModel.getLivePacks();
            chatViewModel.getBarrageProps();
            chatViewModel.getHornInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the fragment inactive, then closes the popups, releases the admin manager and IM,
        // stops the marquee, flushes the queue, and detaches polling. The handler callbacks are
        // cleared last so no delayed enter or combo task runs against a torn-down view.
        active = false;
        if (giftDialog != null) {
            if (giftDialog.isShowing())
                giftDialog.dismiss();
        }
        if (barragePopProvider != null) {
            barragePopProvider.dismiss();
        }
        if (animationPreference != null) {
            animationPreference.dismiss();
        }
        if (adminManager != null) {
            adminManager.release();
        }
        releaseIm();
        if (marqueeView != null) {
            marqueeView.stop();
        }
        if (recentMsgs != null) {
            if (recentMsgs.size() > 0) {
                recentMsgs.flush();
            }
        }
        PollingTimeHelper.INSTANCE.removeCallBack(pollingInner);
        // Set to null so startPolling builds a fresh polling object if the view is created again.
        pollingInner = null;
        if (lifecycleHandler != null) {
            lifecycleHandler.removeCallbacks(hideMarqueeTask);
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /*
    处理服务器端发送过来的消息
     */
    public void handleReceivedMsg(ChatMsgBody msgBody) {
        // Types 22, 20 and 21 are forwarded to the bus only when they are live and come from
        // someone else. They never enter the chat list.
        if (22 == msgBody.getMsgType()) {
            Logan.log("MsgType.TYPE_BT_STATUS_CHANGE");
            if (!msgBody.isHistoryMsg() && !isSelf(msgBody.getUserId())) {
                LiveEventBus.get("KEY_MAIN_BT_STATUS_CHANGE", Boolean.class).post(Boolean.TRUE);
            }
            return;
        }
        if (20 == msgBody.getMsgType()) {
            Logan.log("MsgType.TYPE_BT_INFO");
            if (!msgBody.isHistoryMsg() && !isSelf(msgBody.getUserId())) {
                // The content of a type-20 message is parsed by Gson as JSON into BtInfo before it
                // is posted.
                BtInfo btInfo = new Gson().fromJson(msgBody.getContent(), BtInfo.class);
                Logan.logObject("btInfo", btInfo);
                if (btInfo != null) {
                    LiveEventBus.get("KEY_MAIN_BT_INFO", BtInfo.class).post(btInfo);
                }
            }
            return;
        }
        if (21 == msgBody.getMsgType()) {
            Logan.log("MsgType.TYPE_BT_RESULT");
            if (!msgBody.isHistoryMsg() && !isSelf(msgBody.getUserId())) {
                LiveEventBus.get("KEY_MAIN_BT_RESULT", Boolean.class).post(Boolean.TRUE);
            }
            return;
        }
        if (100 == msgBody.getMsgType()) {
            // For type 100 the content holds a user id, and the admin manager is told only when
            // that id is the current user.
            if (isSelf(msgBody.getContent())) {
                if (adminManager != null) {
                    adminManager.onAdminCancelled();
                }
            }
            return;
        }
        if (msgBody.getMsgType() == 102) {
            String msg = msgBody.getContent();
            // A type-102 message whose content is the current user's id posts the room's kick-out
            // event, history copies excepted.
            if (!msgBody.isHistoryMsg() && isSelf(msg)) {
                LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + roomParams.getLiveUUID(), Boolean.class).post(Boolean.TRUE);
            }
            return;
        }

        if (msgBody.getMsgType() == 16) { // 用户身份类型变更
            if (!msgBody.isHistoryMsg() && isSelf(msgBody.getUserId())) {
                identityType = StringParser.toInt(msgBody.getIdentity());
            }
            return;
        }

        if (101 == msgBody.getMsgType()) { // 移除一条消息
            if (!msgBody.isHistoryMsg()) {
                String id = msgBody.getContent();
                if (!TextUtils.isEmpty(id)) {
                    List<ChatMsgBody> currentMsgs = getChatMsgs();
                    if (currentMsgs != null && !currentMsgs.isEmpty()) {
                        // Walks from the end and removes only the first line whose msgUid equals
                        // the content, then refreshes the empty view and stops.
                        for (int i = currentMsgs.size() - 1; i > -1; i--) {
                            ChatMsgBody item = currentMsgs.get(i);

                            if (item != null) {
                                if (id.equals(item.getMsgUid())) {
                                    if (chatAdapter != null) {
                                        chatAdapter.remove(i);
                                        updateEmptyView();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return;
        }


        if (106 == msgBody.getMsgType()) { // 移除该用户的所有消息
            try {
                String userId = DefaultV.orEmpty(msgBody.getContent());
                List<ChatMsgBody> currentMsgs = chatAdapter.getData();
                if (currentMsgs != null && !currentMsgs.isEmpty() && !TextUtils.isEmpty(userId)) {
                    // Removes every line from the user id given in the content, walking from the
                    // end so the remaining indices stay valid.
                    for (int i = currentMsgs.size() - 1; i > -1; i--) {
                        ChatMsgBody item = currentMsgs.get(i);
                        if (item != null && userId.equals(item.getUserId())) {
                            chatAdapter.remove(i);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        if (19 == msgBody.getMsgType()) {
            if (!msgBody.isHistoryMsg()) {
                // The view model receives the content of type 19, and the message is not shown.
                if (chatViewModel != null)
                    chatViewModel.containSelf(msgBody.getContent());
            }
            return;
        }

        if (msgBody.getMsgType() == 103 || msgBody.getMsgType() == 104) {   // 管理员禁言/解禁
            if (!msgBody.isHistoryMsg() && isSelf(msgBody.getContent())) {
                // Type 103 mutes and type 104 unmutes, and only when the content names the current
                // user.
                if (adminManager != null) adminManager.setMuted(msgBody.getMsgType() == 103);
            }
            return;
        }

        if (msgBody.getMsgType() == 1 || msgBody.getMsgType() == 10) {
            long curTime = msgBody.getSendTime();
            // Enter and mount messages sent before the last connect are dropped. For example,
            // after a connect at t=1000, an enter sent at 900 is discarded, and before any connect
            // (0) every one is.
            if (curTime < lastEnterTime || lastEnterTime == 0) {    //丢弃较早发送的进入直播间消息
                return;
            }
        }

        if (1 == msgBody.getMsgType() || 10 == msgBody.getMsgType()) {
            // Live enter lines from non-nobles are filtered by viewer. The anchor sees guest
            // enters only if the guest-enter preference is on. Others need the enter preference,
            // and type 1 also passes the room-size rules, with guests seeing nothing above 200
            // viewers.
            if (!msgBody.isHistoryMsg() && !isNobleMsg(msgBody)) {  //不是贵族
                if (roomParams != null) {
                    if (isSameUser(roomParams.getAnchorUserId(), getCurrentUserId())) {
                        String nickName = msgBody.getNickName();
                        if (!TextUtils.isEmpty(nickName) && nickName.startsWith("游客")
                                && !LiveAnimationPreference.isPreferenceShown("ID_SHOW_TOURIST_ENTER_MSG")) {
                            return;
                        }
                    } else {
                        if (!LiveAnimationPreference.isPreferenceShown("ID_SHOW_ENTER_MSG")) {
                            return;
                        }
                        if (1 == msgBody.getMsgType()) {
                            if (isLoggedIn()) {
                                if (shouldHideEnter(UserVipInfo.buildUserVipInfoByChatMsgBody(msgBody))) {
                                    return;
                                }
                            } else {
                                if (onlineCount > 200 || onlineCount == -1)
                                    return;
                            }
                        }
                    }
                }
            } else if (1 == msgBody.getMsgType()) {
                // History or noble type-1 lines are dropped above 200 viewers, or while the count
                // is unknown.
                if (onlineCount > 200 || onlineCount == -1) return;
            }
        }
        if (23 == msgBody.getMsgType()) {
            // Type 23 lines are shown only to the room's anchor.
            if (roomParams != null && !isSameUser(roomParams.getAnchorUserId(), getCurrentUserId())) {
                return;
            }
        }

        if (24 == msgBody.getMsgType()) {
            if (!msgBody.isHistoryMsg()) {
                LiveEventBus.get("KEY_LIVE_AD_STATE_CHANGED_X" + roomParams.getLiveUUID(), Boolean.class).post(Boolean.TRUE);
            }
            return;
        }
        if (105 == msgBody.getMsgType()) {
            if (!msgBody.isHistoryMsg()) {
                LiveEventBus.get("KEY_LIVE_RE_ONLINE_X" + roomParams.getLiveUUID(), Boolean.class).post(Boolean.TRUE);
            }
            return;
        }

        // Unlike types 24 and 105 just above, type 115 has no return, so the message continues
        // into the list after the post.
        if (115 == msgBody.getMsgType() && !msgBody.isHistoryMsg()) {
            LiveEventBus.get("KEY_LIVE_RECONTION_ONLINE_X" + roomParams.getLiveUUID(), Boolean.class).post(Boolean.TRUE);
        }

        if (6 == msgBody.getMsgType()) {
            if (!msgBody.isHistoryMsg()) {
                String title = msgBody.getContent();
                if (title != null) {
                    LiveEventBus.get("KEY_LIVE_MODIFY_TITLE__" + roomParams.getLiveUUID(), String.class).post(title);
                }
            }
        } else if (7 == msgBody.getMsgType()) {
            // A type-7 message for this room's record id posts a stopped live status. The anchor
            // also sees its text replaced with a restart hint.
            if (!msgBody.isHistoryMsg() && roomParams.getRoomRecordId().equals(msgBody.getRoomRecordId())) {
                LiveEventBus.get("KEY__LIVE_STATUS__" + roomParams.getLiveUUID(), Boolean.class).post(Boolean.FALSE);
            }
            if (isSameUser(roomParams.getAnchorUserId(), getCurrentUserId())) {
                msgBody.setContent("您的开播状态异常，请尝试重新开播");
            }
        } else if (msgBody.getMsgType() != 0 && 11 != msgBody.getMsgType()) {
            if (msgBody.getMsgType() == 8) {
                lastGiftId = msgBody.getContent();
                Gift gift = findGiftById(lastGiftId);
                if (gift != null) {
                    // The gift id in the content is replaced with the gift's name for display.
                    msgBody.setContent(gift.getName());//显示礼物名字
                    if (!msgBody.isHistoryMsg() && !isSelf(msgBody.getUserId())
                            && LiveAnimationPreference.isPreferenceShown("ID_show_gift_animation")) {
                        postGiftAnimation(msgBody, gift, false);
                    }

                    // A held combo line stops here. The combo logic appends it later.
                    if (handleComboGift(msgBody, lastGiftId)) {
                        return;
                    }
                }
            } else if (msgBody.getMsgType() == 9) {
                lastGiftId = msgBody.getContent();
                Gift gift = findGiftById(lastGiftId);
                if (gift != null) {
                    msgBody.setContent(gift.getName());
                    if (!msgBody.isHistoryMsg() && !isSelf(msgBody.getUserId())
                            && LiveAnimationPreference.isPreferenceShown("ID_show_gift_animation")) {
                        // Type 9 gifts use the large animation and are never merged into combos.
                        postGiftAnimation(msgBody, gift, true);
                    }
                }
            } else if (msgBody.getMsgType() == 10) {
                if (!msgBody.isHistoryMsg() && LiveAnimationPreference.isPreferenceShown("ID_show_enter_room_animation")) {
                    postMountEnter(msgBody);
                }
            } else if (15 == msgBody.getMsgType()) {
                if (!msgBody.isHistoryMsg()) {
                    postBroadcastGift(msgBody);
                }
            } else if (13 == msgBody.getMsgType()) {
                if (!msgBody.isHistoryMsg()) {
                    postWealthLevelChange(msgBody);
                }
            } else if (14 == msgBody.getMsgType()) {
                if (!msgBody.isHistoryMsg()) {
                    showRebateMsg(msgBody);
                }
            } else if (12 == msgBody.getMsgType()) {
                // Content that cannot be parsed becomes -1 and is left unchanged. A positive level
                // is turned into a sentence naming the user, anchor and noble title, and live
                // messages also post the noble animation.
                int nobleLevel = StringParser.parseInt(msgBody.getContent(), -1);
                if (nobleLevel > 0) {
                    String anchorName = roomParams.getAnchorName();
                    String nickName = msgBody.getNickName();
                    String newContent = nickName + "在" + anchorName + "的直播间开通了" + VipConfigUtils.getNobleName(nobleLevel) + "贵族";
                    msgBody.setNobleLevel(nobleLevel + "");
                    msgBody.setContent(newContent);
                    if (!msgBody.isHistoryMsg()) {
                        postNobleAnimation(anchorName, nickName, nobleLevel);
                    }
                }
            } else {
                // Types 17 and 18 never reach the list.
                if (17 == msgBody.getMsgType()) {
                    return;
                }
                if (18 == msgBody.getMsgType()) {
                    return;
                }
            }
        } else if (!msgBody.getSendSide().equals("android")) {
            String content = msgBody.getContent();
            if (content.contains("&nbsp;")) {
                msgBody.setContent(content.replaceAll("&nbsp;", ""));
            }
            sendDanmaku(msgBody, false);
        }

        try {
            // The current list size is stored as the index where this message is expected to land,
            // for the about-me badge to scroll to later.
            int count = getChatMsgs().size();
            // A message linking to the current user raises the unread badge and hides the "more"
            // tip in its favour.
            if (LoginManager.getUserInfo() != null && (LoginManager.getUserInfo().getUid() + "").equals(msgBody.getLinkUserId())) {
                aboutMeList.add(new ChatMsgAboutMe(msgBody, count, true));
                updateAboutMeCount("add");
                tvMore.setVisibility(View.GONE);
                aboutMeContainer.setVisibility(View.VISIBLE);

            } else {
                aboutMeList.add(new ChatMsgAboutMe(msgBody, count, false));
            }

            if (msgBody.getMsgType() == 1 || msgBody.getMsgType() == 10) {
                //不是自己，不是游客
                String randomUserId = roomParams != null ? String.valueOf(roomParams.getRandomUserId()) : "";
                // Other users' enter and mount lines feed the marquee. The viewer's own lines and
                // lines with the room's random guest id are skipped.
                boolean shouldAdd = !isSelf(msgBody.getUserId()) && !randomUserId.equals(msgBody.getUserId());

                if (shouldAdd)
                    recentMsgs.add(msgBody);
            }

            appendChatMsg(msgBody);
            updateEmptyView();
        } catch (Exception e) {
            Log.d("devlog", "size....................:" + e.toString());
        }

    }

    private void postWealthLevelChange(ChatMsgBody msgBody) {
        // Builds a wealth-upgrade Gift with the anchor id and posts it on the room's wealth-level
        // key.
        Gift gift = LiveAnimManager.Builder.fromWealthUpgrade(msgBody, roomParams.getAnchorId());
        LiveEventBus.get("KEY_LIVE_WEALTH_LEVEL_CHANGE_" + roomParams.getLiveUUID(), Gift.class).post(gift);
    }

    private void postMountEnter(ChatMsgBody msg) {
        if (msg == null || isActivityGone()) {
            return;
        }
        // Converts a mount entrance into a Gift and posts it on the room's mount-enter key.
        // Nothing is posted once the activity is finishing.
        Gift gift = LiveAnimManager.Builder.fromMountMsg(msg);
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_MOUNT_ENTER_" + roomParams.getLiveUUID(), Gift.class).post(gift);
    }

    /**
     * Never returns null. A missing adapter list is replaced with an empty one first, so callers
     * can index and iterate without checks.
     */
    private List<ChatMsgBody> getChatMsgs() {
        if (chatAdapter.getData() == null) {
            chatAdapter.setNewData(new ArrayList<>());
        }
        return chatAdapter.getData();
    }
}
