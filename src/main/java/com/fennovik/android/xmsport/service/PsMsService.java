/*
 * Runs a background service that logs into an IM client, joins several chat rooms and sends the
 * pushed messages on to the rest of the app. initService registers six static push listeners with
 * PushUtils, reads the client and the global match room id, and then calls LoginIM. Login results
 * come back through mILoginCallback, which posts messages to mHandler, so joining rooms and
 * retrying run on the handler's thread instead of the IM callback thread. A failed login is
 * retried after 60 seconds through RELOGIN_IM. A failed join of the match room is retried the same
 * way through JOIN_ROOM_FAIL while isLogin is true. onDestroy undoes the listeners, observers and
 * pending handler messages.
 */
package com.fennovik.android.xmsport.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bfw.tydomain.provider.TYDomainProviderSDK;
import com.bfw.tydomain.provider.callback.Callback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.anchor.AnchorInfo;
import com.fennovik.android1.anchor.LiveBroadcastMsg;
import com.fennovik.android1.anchor.LiveGiftFeedback;
import com.fennovik.android1.anchor.LiveWealthLevel;
import com.fennovik.android1.anchor.LuckyPkgMsg;
import com.fennovik.android1.anchor.VipBigGiftGlobalMarquee;
import com.fennovik.android1.anchor.VipOpenEmperor;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.utils.ActivityHelper;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.api.bean.MatchTabBean;
import com.fennovik.android1.common.callback.OnUICallback;
import com.fennovik.android1.common.im.GrayImHelper;
import com.fennovik.android1.common.im.ImActiveType;
import com.fennovik.android1.common.im.ImHttpApi;
import com.fennovik.android1.common.im.ImPsParser;
import com.fennovik.android1.common.im.PsCmd;
import com.fennovik.android1.common.im.PushMemberBean;
import com.fennovik.android1.common.im.ThirdImClient;
import com.fennovik.android1.common.im.iminterface.ICallback;
import com.fennovik.android1.common.im.iminterface.IChatRoomOnlineStatus;
import com.fennovik.android1.common.im.iminterface.ILoginCallback;
import com.fennovik.android1.common.im.iminterface.IReceiveActiveMessageCallBack;
import com.fennovik.android1.common.im.iminterface.IReceiveAnchorInfoMessageCallBack;
import com.fennovik.android1.common.im.iminterface.IReceiveDomainUpdateMessageCallBack;
import com.fennovik.android1.common.im.iminterface.IReceiveImGraySwitchMessageCallBack;
import com.fennovik.android1.common.im.iminterface.IReceiveMatchMessageCallBack;
import com.fennovik.android1.common.im.iminterface.IReceiveMemberMessageCallBack;
import com.fennovik.android1.common.im.iminterface.PushUtils;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.service.BaseService;
import com.fennovik.android1.common.threadpool.SingleThreadPool;
import com.fennovik.android1.common.utils.AndroidSpUtils;
import com.fennovik.android1.common.utils.AppendFile;
import com.fennovik.android1.common.utils.JsonUtil;
import com.fennovik.android1.mission.LineServiceData2;
import com.fennovik.android1.score.util.ScoreTabUtil;
import com.fennovik.android1.utils.GreenAnchorFillerUtil;
import com.fennovik.android1.widget.pushView.NoticeManager;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * 后台推送服务
 */
public class PsMsService extends BaseService {

    /**
     * Set in initService from PushUtils. Every login, join and observe call goes through it, so
     * those methods need initService to have run first.
     */
    private ThirdImClient mThirdImClient;
    public boolean flag = true;
    /**
     * Set by mILoginCallback. joinChatRoom reads it to decide whether a failed join of the match
     * room is retried.
     */
    private boolean isLogin = false;
    public static final String SERVERNAME = "PushMessageService";
    public static final String CHANNEL_ID = "com.fennovik.android1.PushMessageService";
    /**
     * Created in initService with one thread and a queue of at most 4000 tasks, using
     * MyRejectedExecutionHandler. onDestroy shuts it down and sets it to null.
     */
    private ThreadPoolExecutor threadPoolExecutor = null;
    private static final String TAG = SERVERNAME;
    protected ImHttpApi imHttpApi = new ImHttpApi();
    /**
     * Reports whether initService has run and onDestroy has not yet run since. The flag is static,
     * so it can be read without an instance.
     */
    public static boolean isRunning() {
        return running;
    }
    private static boolean running = false;
    /**
     * The what codes for mHandler. LOGIN_FAIL carries the IM error code in arg1, and
     * JOIN_ROOM_FAIL carries the join failure code.
     */
    private static final int LOGIN_SUCEESS = 1;
    private static final int LOGIN_FAIL = 2;
    private static final int JOIN_ROOM_FAIL = 3;
    private static final int RELOGIN_IM = 4;
    /**
     * Static, so the static chat-room status observer can log it. It stays "0" until initService
     * copies the global room id from PushUtils.
     */
    private static String
            matchPushRoomId = "0";//云信赛程聊天室id




    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started and cannot be bound.
        return null;
    }

    /**
     * Receives the result of every login path in LoginIM and getIMToken, and turns it into a
     * handler message so the follow-up work runs on mHandler's thread.
     */
    private ILoginCallback mILoginCallback = new ILoginCallback() {
        @Override
        public void onFail(int errorCode) {
            Logan.log(TAG, mThirdImClient.getIMName() + " login fail code:" + errorCode);
            // On code 302 the stored token is cleared before the failure is handled, so a later
            // relogin does not reuse it.
            if (errorCode == 302 && mThirdImClient != null) {
                mThirdImClient.clearToken();
            }
            sendHnadlerMessage(LOGIN_FAIL, errorCode);
            isLogin = false;
        }

        @Override
        public void onSuccess(String account, String token) {
            Logan.log(TAG, "IM login success");
            isLogin = true;
            // Message listeners are registered only after a successful login, and reLolinIM
            // removes them again before logging in anew, so they are never registered twice in a
            // row.
            PushUtils.getInstance().registerReceiveListeners();
            mThirdImClient.savePushLoginInfo(account, token);
            sendHnadlerMessage(LOGIN_SUCEESS, 0);
            mThirdImClient.getIMName();
        }
    };

    /**
     * Handles active-user pushes. Content is tried first as a match-tab message and then as a
     * live-mode message, and either one that is handled stops the processing. Only if neither
     * applies is it read as switch data.
     */
    private static IReceiveActiveMessageCallBack mActiveMessageCallBack = (sessionId, content) -> {
        Logan.logTrace(TAG, "===获取活跃用户content成功===" + content);
        if (!TextUtils.isEmpty(content)) {
            if (isMatchTabChanged(content)) return;
            if (isUpdataLiveMode(content)) return;
            LineServiceData2 lineServiceData2 = JsonUtil.fromJson(content, LineServiceData2.class);
            // Switch data is ignored unless both its version and its channel match this app build
            // exactly.
            if (!lineServiceData2.getVersion().equals(AppUtils.getVersionName()))
                return;
            if (!lineServiceData2.getChannel().equals(AppUtils.getChannel()))
                return;
            // Only switchStatus 1 updates anything. It stores three switches in preferences and
            // then asks for the filter status again.
            if (lineServiceData2.getSwitchStatus() == 1) {
                Logan.logTrace(TAG, "===获取活跃用户 更新开关===");
                //更新开关
                AndroidSpUtils.put("SP_Active_User_Switch", lineServiceData2.getActiveUserSwitch());
                //forceLoginSwitch
                AndroidSpUtils.put("sp_force_login_switch", lineServiceData2.getForceLoginSwitch());
                //展示礼物兑换
                AndroidSpUtils.put("sp_show_gift_exchange_switch", lineServiceData2.getShowGiftExchange());
                //获取随机过滤
                GreenAnchorFillerUtil.INSTANCE.requestFilterStatus();
            }
        }
    };

    /**
     * Parsing is handed to SingleThreadPool, so the IM callback returns at once and match pushes
     * are parsed off the callback thread.
     */
    private static final IReceiveMatchMessageCallBack
            mIReceiveMatchMessageCallBack = (sessionId, content, extra) -> SingleThreadPool.getInstance().execute(() -> ImPsParser.parsePushMessage(sessionId, content, extra));

    private static final IReceiveDomainUpdateMessageCallBack
            mIReceiveDomainMessageCallBack = (sessionId, content) -> {
        try {
            Logan.log(TAG, "域名更新消息处理:" + content);
            if (!TextUtils.isEmpty(content)) {
                System.out.println("域名更新消息处理:" + content);
                TYDomainProviderSDK.onDomainPush(content);
            }
        } catch (Exception e) {
            Logan.log(TAG, "域名更新消息处理:" + e.getMessage());
            e.printStackTrace();
        }
    };

    /**
     * The whole handler runs on the UI thread because it may show notices. It stops quietly when
     * there is no logged-in user, the content is empty, or parsing yields null.
     */
    private static IReceiveMemberMessageCallBack mIReceiveMemberLevelMessageCallBack = (sessionId, content) -> AppUtils.runOnUiThread(() -> {
        Logan.log(TAG, "会员体系推送:" + content);
        try {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo == null) {
                return;
            }
            if (TextUtils.isEmpty(content)) {
                return;
            }
            PushMemberBean pushMemberBean = JsonUtil.fromJson(content, PushMemberBean.class);
            // A push is acted on only when its getMemberExpireTime() value equals the logged-in
            // user's uid. Otherwise it is dropped.
            if (pushMemberBean == null || pushMemberBean.getMemberExpireTime() != userInfo.getUid()) {
                return;
            }
            // Rank 1 shows a plain notice built from the member name and status. Any other rank
            // shows the member notice, but only when a top activity exists and it is not
            // SplashActivity.
            if (pushMemberBean.getMemberRank() == 1) {
                Logan.log(TAG, "会员体系推送2222222:");
                NoticeManager.getInstance().showNotice(pushMemberBean.getMemberName(), "" + pushMemberBean.getMemberStatus());
            } else {
                Activity cur = ActivityHelper.getTopActivity();
                if (cur == null) {
                    return;
                }
                if (cur.getClass().getSimpleName().equals("SplashActivity")) {
                    return;
                }
                NoticeManager.getInstance().showMemberNotice(pushMemberBean);
            }
        } catch (Exception e) {
            Logan.log(TAG, "会员体系推送:" + e.getMessage());
            e.printStackTrace();
        }
    });

    /**
     * Only logs join and online status codes, tagged with the current match room id. It does not
     * react to them.
     */
    static IChatRoomOnlineStatus iChatRoomOnlineStatus = new IChatRoomOnlineStatus() {
        @Override
        public void onJoinStatus(int code) {
            Logan.log(TAG, "chatRoom(" + matchPushRoomId + ") onJoin Status code:" + code);
        }

        @Override
        public void onlineStatus(int code) {
            Logan.log(TAG, "chatRoom(" + matchPushRoomId + ") online status code:" + code);
        }
    };

    /**
     * Created without an explicit Looper, so it uses the looper of the thread that builds the
     * service. All login and join steps are serialised through it.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {
                case LOGIN_SUCEESS:
                    joinChatRoom();
                    break;
                case LOGIN_FAIL:
                    handleLoginFail(msg.arg1);
                    break;
                case JOIN_ROOM_FAIL:
                    joinChatRoom();
                    break;
                case RELOGIN_IM:
                    reLolinIM();
                    break;
            }
            // Returning false leaves the message to the Handler's own handleMessage as well, which
            // does nothing here.
            return false;
        }
    });

    /**
     * Chooses a login path. For the RongYunIM and JUGGLEIM client types, the only step taken here
     * is to attach mILoginCallback. For other types, a stored device id and token log in directly.
     * A device id without a token fetches a token with type 1. With no device id at all, the uid
     * (or the device uid if the uid is empty) fetches a token with type 0.
     */
    private void LoginIM() {
        observeUserOnlineStatus();
        String account = mThirdImClient.getDeviceId();
        String token = mThirdImClient.getDeviceToken();

        String uid = AppUtils.getUid();
        if (mThirdImClient.getType() == ThirdImClient.RongYunIM || mThirdImClient.getType() == ThirdImClient.JUGGLEIM) {
            mThirdImClient.setLoginCallback(mILoginCallback);
        } else {
            if (account != null && !account.isEmpty() && token != null && !token.isEmpty()) {
                Logan.log(TAG, mThirdImClient.getIMName() + " login IM uid:" + account);
                mThirdImClient.login(account, token, mILoginCallback);
            } else if (account != null && !account.isEmpty() && TextUtils.isEmpty(token)) {
                getIMToken(account, 1, mILoginCallback);
            } else {
                getIMToken((TextUtils.isEmpty(uid) ? AppUtils.getDeviceUid() : uid), 0, mILoginCallback);
            }
        }
    }

    private void handleLoginFail(int errorCode) {
        Logan.log(TAG, "handleLoginFail code:" + errorCode);
        // Retries in 60 seconds for every code except 4 and 2. Those two are only logged as token
        // errors, so the service stops retrying until something else triggers a login.
        if (RELOGIN_IM != errorCode && 2 != errorCode) {
            sendMessageDelayed(RELOGIN_IM, 0, 60000);
        } else {
            Logan.log(TAG, "handleLoginFail 服务端返回的token错误, code" + errorCode);
        }
    }

    /**
     * Joins five rooms: the match room, then the gray-switch, domain-update, member-level and
     * active-user rooms from PushUtils. Only a failure of the match room schedules a retry, and
     * the retry calls this whole method again, so the other rooms are joined again too.
     */
    private synchronized void joinChatRoom() {
        Logan.log(TAG, "joinChatRoom roomId:" + matchPushRoomId);
        // The observer is attached before the join, so the first status change for this room is
        // also logged.
        observeChatRoomOnlineStatus();
        String roomPushId = String.valueOf(matchPushRoomId);
        mThirdImClient.joinChatRoom(roomPushId, new ICallback() {
            @Override
            public void onFail(int code) {
                Logan.log(TAG, "joinChatRoom onFail");
                // Checking isLogin stops join retries once a login failure has been reported, so
                // no retry loop runs against a client that is logged out.
                if (isLogin) {
                    sendMessageDelayed(JOIN_ROOM_FAIL, code, 60000);
                }
            }

            @Override
            public void onSuccess() {
                Logan.log(TAG, "joinChatRoom onSuccess");
            }
        });

        //加入云信聊天室切换推送
        mThirdImClient.joinChatRoom(String.valueOf(PushUtils.getInstance().getImGraySwitchRoomId2()), new ICallback() {
            @Override
            public void onFail(int code) {
                Logan.logVerbose("聊天室/switch", "加入云信聊天室切换推送成功");
            }

            @Override
            public void onSuccess() {
                Logan.logVerbose("聊天室/switch", "加入云信聊天室切换推送成功");
            }
        });

        //加入云信聊天室 域名更新
        mThirdImClient.joinChatRoom(String.valueOf(PushUtils.getInstance().getDomainUpdateRoomId2()), new ICallback() {
            @Override
            public void onFail(int code) {
                Logan.logVerbose("聊天室/DomainUpdate", "加入云信聊天室切换推送成功");
            }

            @Override
            public void onSuccess() {
                Logan.logVerbose("聊天室/DomainUpdate", "加入云信聊天室切换推送成功");
            }
        });

        //加入云信聊天室 会员体系经验值推送
        mThirdImClient.joinChatRoom(String.valueOf(PushUtils.getInstance().getMemberLevelRoomId2()), new ICallback() {

            @Override
            public void onFail(int code) {
                Logan.logVerbose("会员体系_join_room", "加入云信会员体系经验值推送失败");
            }

            @Override
            public void onSuccess() {
                Logan.logVerbose("会员体系_join_room", "加入云信会员体系经验值推送成功");
            }
        });

        //云信活跃用户切换推送 加入聊天室
        mThirdImClient.joinChatRoom(String.valueOf(PushUtils.getInstance().getActiveSwitchRoomId2()), new ICallback() {
            @Override
            public void onFail(int code) {
                Logan.logVerbose(TAG, "join云信活跃用户房间失败");
            }

            @Override
            public void onSuccess() {
                Logan.logVerbose(TAG, "join云信房间活跃用户成功" + PushUtils.getInstance().getActiveSwitchRoomId2());
            }
        });
    }

    private synchronized void observeUserOnlineStatus() {
        // Passes a null observer, so only the client's own handling of user online status is
        // active.
        mThirdImClient.observeUserOnlineStatus(null);
    }

    /**
     * Removes all receive listeners before logging in again, because a successful login registers
     * them again.
     */
    private void reLolinIM() {
        PushUtils.getInstance().removeAllReceiveListeners();
        LoginIM();
    }

    private synchronized void observeChatRoomOnlineStatus() {
        // Watches only the match room. Status changes of the other four joined rooms are not
        // observed.
        mThirdImClient.observeChatRoomOnlineStatus(String.valueOf(matchPushRoomId), iChatRoomOnlineStatus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared first, so isRunning reports false while the remaining teardown runs.
        running = false;

        PushUtils.getInstance().removeAllReceiveListeners();
        if (mThirdImClient != null) {
            mThirdImClient.unObserveUserOnlineStatus();
            mThirdImClient.unObserveChatRoomOnlineStatus();
        }
        if (threadPoolExecutor != null) {
            try {
                threadPoolExecutor.shutdown();
                threadPoolExecutor = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mHandler != null) {
            // A null token removes every pending message, so no scheduled relogin or join retry
            // fires after the service is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        Logan.log(TAG, "onDestroy");
    }

    @SuppressLint("MissingPermission")
    private void useJobServiceForKeepAlive() {
        // 利用 JobScheduler 定时拉起服务
        JobScheduler jobScheduler = (JobScheduler) getSystemService("jobscheduler");
        if (jobScheduler == null) {
            return;
        }
        jobScheduler.cancelAll();
        JobInfo.Builder builder = new JobInfo.Builder(1024, new ComponentName(getPackageName(), ScheduleService.class.getName()));
        builder.setPeriodic(15000);
        builder.setPersisted(true);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        int i = jobScheduler.schedule(builder.build());
        // JobScheduler.schedule returns a value of zero or less when the job was not accepted, and
        // that case is only logged.
        if (i <= 0) {
            Log.w(TAG, "schedule error！");
        }
    }

    /**
     * Asks the server for an IM token for the given account. The type is 1 when the account is the
     * stored device id and 0 when it is a uid, and the log line labels it as isLogin. On success
     * it logs in with the same account and the returned accId as the token. A failure is only
     * logged, so no retry follows from this path.
     */
    public void getIMToken(String account, int type, ILoginCallback mILoginCallback) {
        Logan.logTrace(TAG, "开始获取token/uid=" + DefaultV.nonNull(account) + "/isLogin=" + type);
        imHttpApi.getNimAccid(account, type, new OnUICallback<String>() {
            @Override
            public void onUIFailed(int errCode, String msg) {
                Logan.logTrace(TAG, "获取token失败code=" + errCode + "/msg=" + DefaultV.nonNull(msg));
                Logan.log(TAG, "getNIMToken onFailed errCode:" + errCode);
            }

            @Override
            public void onUISuccess(String accId) {
                Logan.logTrace(TAG, "获取token成功");
                mThirdImClient.login(account, accId, mILoginCallback);
            }
        });
    }

    @Override
    public String getChannelId() {
        return CHANNEL_ID;
    }

    @Override
    public String getServerName() {
        return SERVERNAME;
    }

    @Override
    public void initService() {
        // Set before the try block, so isRunning reports true even if a later step of the setup
        // throws.
        running = true;
        try {
            //比分推送
            PushUtils.getInstance().registerMatchMessageListener(mIReceiveMatchMessageCallBack);
            //主播房信息推送
            PushUtils.getInstance().registerAnchorInfoMessageListener(mIReceiveAnchorHotMessageCallBack);
            //云信聊天室切换推送
            PushUtils.getInstance().registerImGraySwitchMessageListener(mIReceiveRoomMessageCallBack);
            //域名更新
            PushUtils.getInstance().registerDomainUpdateMessageListener(mIReceiveDomainMessageCallBack);
            //会员体系经验值推送
            PushUtils.getInstance().registerMemberMessageListener(mIReceiveMemberLevelMessageCallBack);
            //活跃用户、过审数据推送
            PushUtils.getInstance().registerActiveMessageListener(mActiveMessageCallBack);
            // One thread, with a bounded queue of 4000. Once the queue is full,
            // MyRejectedExecutionHandler decides what happens to extra tasks.
            threadPoolExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>(4000), new MyRejectedExecutionHandler());
            mThirdImClient = PushUtils.getInstance().getClient();
            // The room id must be read before LoginIM, because the login success path joins and
            // observes this room.
            matchPushRoomId = PushUtils.getInstance().getGlobalRoomId();
            LoginIM();
            useJobServiceForKeepAlive();
        } catch (Exception e) {
            Logan.log(TAG, "initService:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Posts at once so the login callbacks return quickly. arg1 carries the error code that
     * handleLoginFail checks.
     */
    private void sendHnadlerMessage(int type, int arg1) {
        if (mHandler != null) {
            Message message = new Message();
            message.what = type;
            message.arg1 = arg1;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Same as sendHnadlerMessage, but delayed. Both retry paths use it with 60000 ms, and
     * onDestroy cancels these messages.
     */
    private void sendMessageDelayed(int type, int arg1, long delayMillis) {
        try {
            if (mHandler != null) {
                Message message = new Message();
                message.what = type;
                message.arg1 = arg1;
                mHandler.sendMessageDelayed(message, delayMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the single worker is busy and the queue is full. While the queue holds more than
     * 3500 tasks, it drops up to 100 tasks from its head, oldest first. For example, a full queue
     * of 4000 drops to 3900. Then it requests a GC when more than 3000 remain and submits the
     * rejected task again at the tail. After shutdown the task is dropped.
     */
    public static class MyRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            if (executor != null && !executor.isShutdown()) {
                for (int i = 0; i < 100 && executor.getQueue().size() > 3500; i++) {
                    executor.getQueue().poll();//最多去掉队列头部的100个任务
                }
                if (executor.getQueue().size() > 3000) {
                    System.gc(); //队列内任务多，主动回收一下内存吧
                }
                executor.execute(r);//重新加入队列，放到最后
            }
        }
    }

    /*-----------------------------------------------
     * 直播间热点信息推送
     */
    private static IReceiveAnchorInfoMessageCallBack mIReceiveAnchorHotMessageCallBack = (sessionId, content) -> {
        // The raw push is appended to a file before any check, so empty or broken messages are
        // recorded as well.
        AppendFile.append(sessionId, content);
        Logan.log(TAG, "IReceiveAnchorInfoMessageCallBack:" + "+sessionId" + sessionId + "=content:" + content);
        if (TextUtils.isEmpty(content)) return;
        try {
            JSONObject result = new JSONObject(content);
            // optInt returns 0 when "type" is missing, and optString returns "" when "data" is
            // missing. A type outside 1 to 9 matches no branch and is ignored.
            int type = result.optInt("type");
            String dataStr = result.optString("data");
            // Each type posts the data parsed into its own bean class on its own LiveEventBus key.
            // Types 6 and 7 share LiveBroadcastMsg, and types 8 and 9 share LuckyPkgMsg. Observers
            // must use these exact key strings.
            if (1 == type) {
                LiveEventBus.get("KEY_IMReceiveAnchorInfoMessageObserver", AnchorInfo.class).post(GsonUtil.fromJson(dataStr, AnchorInfo.class));
            } else if (2 == type) {
                LiveEventBus.get("KEY_IMReceiveAnchorVipOpenEmperorMessageObserver", VipOpenEmperor.class).post(GsonUtil.fromJson(dataStr, VipOpenEmperor.class));
            } else if (3 == type) {
                LiveEventBus.get("KEY_IMReceiveAnchorBigGiftGlobalMarqueeMessageObserver", VipBigGiftGlobalMarquee.class).post(GsonUtil.fromJson(dataStr, VipBigGiftGlobalMarquee.class));
            } else if (4 == type) {
                LiveEventBus.get("KEY_IMReceiveAnchorWealthLevelChangeMessageObserver", LiveWealthLevel.class).post(GsonUtil.fromJson(dataStr, LiveWealthLevel.class));
            } else if (5 == type) {
                LiveEventBus.get("KEY_IMReceiveAnchorGiftFeedbackMessageObserver", LiveGiftFeedback.class).post(GsonUtil.fromJson(dataStr, LiveGiftFeedback.class));
            } else if (6 == type) {
                //广播推送
                LiveEventBus.get("KEY_IMReceiveAnchorBroadcasteMessageObserver", LiveBroadcastMsg.class).post(GsonUtil.fromJson(dataStr, LiveBroadcastMsg.class));
            } else if (7 == type) {
                //主播拒绝参与广播
                LiveEventBus.get("KEY_IMReceiveAnchorBroadcastRefuseMessageObserver——", LiveBroadcastMsg.class).post(GsonUtil.fromJson(dataStr, LiveBroadcastMsg.class));
            } else if (8 == type) {
                //红包信息
                LiveEventBus.get("KEY_IMReceiveAnchorLuckyPkgMessageObserver—s—", LuckyPkgMsg.class).post(GsonUtil.fromJson(dataStr, LuckyPkgMsg.class));
            } else if (9 == type) {
                //领取红包提示
                LiveEventBus.get("KEY_IMReceiveAnchorGetLuckyPkgMessageObserver—s—", LuckyPkgMsg.class).post(GsonUtil.fromJson(dataStr, LuckyPkgMsg.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /*云信聊天室切换推送*/
    private static IReceiveImGraySwitchMessageCallBack mIReceiveRoomMessageCallBack = (sessionId, content) -> {
        // Content is first parsed as a command. If that gives null, it is parsed as a server-type
        // switch. Parse errors are printed and ignored.
        Logan.logVerbose("聊天室/switch", "聊天室切换推送/content=" + DefaultV.nonNull(content));
        if (!TextUtils.isEmpty(content)) {
            try {
                PsCmd cmd = JsonUtil.fromJson(content, PsCmd.class);
                if (cmd != null) {
                    handlePushCmd(cmd);
                } else {
                    ImActiveType activeType = JsonUtil.fromJson(content, ImActiveType.class);
                    if (activeType != null) {
                        //如果服务器类型没变动，不用处理其它操作
                        if (activeType.getType().equals(GrayImHelper.getInstance().getServerType()) && activeType.getDesc().equals(GrayImHelper.getInstance().getServerDesc())) {
                            return;
                        }
                        // The flag is true only when the server type itself changed. A change in
                        // desc alone posts false.
                        boolean flag = !(activeType.getType().equals(GrayImHelper.getInstance().getServerType()));
                        GrayImHelper.getInstance().setServerType(activeType.getType());
                        GrayImHelper.getInstance().setServerDesc(activeType.getDesc());
                        // If the new type equals the new desc, desc is stored as "0". For example,
                        // stored type "A" and a push of type "B" with desc "B" stores type "B" and
                        // desc "0", sets changed to true and posts true.
                        if (!TextUtils.isEmpty(GrayImHelper.getInstance().getServerType()) && GrayImHelper.getInstance().getServerType().equals(GrayImHelper.getInstance().getServerDesc())) {
                            //如果发送的desc和用户使用的desc一样，则将用户使用的服务器desc设置为"0"
                            GrayImHelper.getInstance().setServerDesc("0");
                        }
                        GrayImHelper.getInstance().setServerChanged(flag);
                        LiveEventBus
                                .get("KEY_IMReceiveGrayMessageObserver")
                                .post(flag);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private static void handlePushCmd(PsCmd cmd) {
        // Only cmdType 0 is handled. It requests fresh domains and calls
        // HandlerTimerService.updateDomain once the SDK calls back. Other command types are
        // ignored.
        if (cmd.cmdType == 0) {
            // 域名更新
            TYDomainProviderSDK.requestDomains(new Callback<Void>() {
                @Override
                public void onCallback(Void data) {
                    HandlerTimerService.updateDomain();
                }
            });

        }
    }

    /**
     * 是否为本渠道的比分 tab 排版消息，是则更新 tab
     */
    private static boolean isMatchTabChanged(String jsonObjectData) {
        // Returns true only when the content was a match-tab message for this channel and the tab
        // was updated. Callers then skip the rest of their handling.
        boolean isUpdate = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonObjectData);
            if (!jsonObject.has("messageType")) {
                return isUpdate;
            }
            String messageType = jsonObject.getString("messageType");
            // getString throws when a key is missing. That exception is caught below, so a message
            // with messageType but no clientType or channel returns false.
            String clientType = jsonObject.getString("clientType");
            // Requires messageType "0" and clientType "1", both compared as strings.
            final boolean isSportChannel = TextUtils.equals(messageType, "0")
                    && TextUtils.equals(clientType, "1");//是比分消息，包括tab排版消息
            if (!isSportChannel) {
                return isUpdate;
            }
            String channel = jsonObject.getString("channel");
            if (TextUtils.isEmpty(channel)) {
                return isUpdate;
            }
            // The channel field is a comma-separated list. For "a,b" with app channel "b", the
            // second entry matches and the content is parsed into MatchTabBean and applied. Spaces
            // around the commas would stop a match.
            for (String s : channel.split(",")) {
                if (TextUtils.equals(s, AppUtils.getChannel())) {
                    String content = jsonObject.getString("content");
                    MatchTabBean matchTabBean = (MatchTabBean) GsonUtil.fromJson(content, MatchTabBean.class);
                    ScoreTabUtil.INSTANCE.updateMatchTab(matchTabBean);
                    isUpdate = true;
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getJsonObject: ", e);
        }
        return isUpdate;
    }

    /**
     * 是否更新修正直播模式
     */
    private static boolean isUpdataLiveMode(String jsonObjectData) {
        // Works like isMatchTabChanged. The differences are that it needs messageType "1",
        // clientType "1" and a version equal to the app's version, and that on a match it only
        // posts true to KEY_UPDATE_LIVEMODEL_TIP.
        boolean isUpdate = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonObjectData);
            if (!jsonObject.has("messageType")) {
                return isUpdate;
            }
            final String messageType = jsonObject.getString("messageType");
            final String clientType = jsonObject.getString("clientType");
            // version is read before the type check, so a message without version throws and
            // returns false even when its messageType is not "1".
            String version = jsonObject.getString("version");
            final boolean isSportChannel = TextUtils.equals(messageType, "1")
                    && TextUtils.equals(clientType, "1")
                    && version.equals(AppUtils.getVersionName());//是当前版本的直播模式更新消息
            if (!isSportChannel) {
                return isUpdate;
            }
            String channel = jsonObject.getString("channel");
            if (TextUtils.isEmpty(channel)) {
                return isUpdate;
            }
            // As in isMatchTabChanged, the first channel entry that equals the app channel wins,
            // and the post happens only once.
            for (String s : channel.split(",")) {
                if (TextUtils.equals(s, AppUtils.getChannel())) {
                    LiveEventBus.get("KEY_UPDATE_LIVEMODEL_TIP", Boolean.class).post(true);
                    isUpdate = true;
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getJsonObject: ", e);
        }
        return isUpdate;
    }
}
