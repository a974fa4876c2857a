/*
 * Holds the data and network calls behind a live room screen, using a set of LiveDataWrap fields
 * that the UI observes. Each load method sends one or more LiveHttpApi requests with a
 * ScopeCallback and writes the outcome into the matching field. Some requests are registered
 * through onScopeStart and others are not. Some results go to local storage or LoginManager
 * instead of a field. A Timer posts elapsed seconds into timerCount, and onCleared stops that
 * timer.
 */
package com.fennovik.android1.main.liveroom.vm;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fennovik.android1.baselib.constant.BaseAppConfig;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.UserWealth;
import com.fennovik.android1.baselib.data.live.data.entity.BtInfo;
import com.fennovik.android1.baselib.data.live.data.entity.BtResultGiftData;
import com.fennovik.android1.baselib.data.live.data.entity.LiveAd;
import com.fennovik.android1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.fennovik.android1.baselib.data.live.data.entity.PrivateChateSwitchEntity;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.baselib.utils.ShareTextUitl;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.baserx.OnRxMainListener;
import com.fennovik.android1.common.baserx.OnRxSubListener;
import com.fennovik.android1.common.baserx.RxScheduler;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.sharesdk.ShareSdkParamBean;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.utils.VidLiveUtil;
import com.fennovik.android1.launcher.entity.LiveRoomParams;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import rxhttp.RxHttp;

public class PCLiveVM extends BaseViewModel {

    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    /**
     * Set to true after a successful follow and to false after a successful unfollow, so it holds
     * the latest confirmed follow status.
     */
    public LiveDataWrap<Boolean> followState = new LiveDataWrap<>();
    public LiveDataWrap<Boolean> fansState = new LiveDataWrap<>();
    public LiveDataWrap<String> onlineCount = new LiveDataWrap<>();
    /**
     * Receives the play URL from fetchVideoUrl, or an empty string as a success value when the
     * request fails.
     */
    public LiveDataWrap<String> videoUrl = new LiveDataWrap<>();
    public LiveDataWrap<List<BtInfo>> btInfoList = new LiveDataWrap<>();
    public LiveDataWrap<BtResultGiftData> btGiftResult = new LiveDataWrap<>();
    public LiveDataWrap<LiveDetailEntityV4> liveDetail = new LiveDataWrap<>();
    /**
     * Elapsed watch time in seconds, published in steps of 10 by MyTimerTask.
     */
    public LiveDataWrap<Long> timerCount = new LiveDataWrap<>();

    public LiveDataWrap<LiveAd> liveAd = new LiveDataWrap<>();
    private BaseHttpApi baseHttpApi = new BaseHttpApi();

    public PCLiveVM(@NonNull Application application) {
        super(application);
    }

    //是否为当前登录用户
    public static boolean isCurrentUser(String streamName) {
        if (TextUtils.isEmpty(streamName)) {
            return false;
        }
        // A uid of 0 counts as logged out, so even a streamName of "0" never matches; with uid
        // 12345, only "12345" returns true.
        long uid = LoginManager.getUid2();
        if (uid == 0) {
            return false;
        }
        return String.valueOf(uid).equals(streamName);
    }

    /**
     * Runs on a background thread and loads the three images one after another, each blocking on
     * Glide's get(). The subscriber receives either all three bitmaps in url order or null.
     */
    public void loadBitmaps(String url1, String url2, String url3, OnRxMainListener<List<Bitmap>> subscriber) {
        RxScheduler.execute(new OnRxSubListener<List<Bitmap>>() {

            @Override
            public List<Bitmap> onSubThread() {
                List<Bitmap> result = null;
                Bitmap bitmap1 = null;
                Bitmap bitmap2 = null;
                Bitmap bitmap3 = null;
                try {
                    bitmap1 = Glide.with(getApplication()).asBitmap().load(url1).submit().get();
                    bitmap2 = Glide.with(getApplication()).asBitmap().load(url2).submit().get();
                    bitmap3 = Glide.with(getApplication()).asBitmap().load(url3).submit().get();
                    // If any load throws, the catch skips building the list, so a partial set is
                    // never delivered.
                    if (bitmap1 != null && bitmap2 != null && bitmap3 != null) {
                        result = new ArrayList<>();
                        result.add(bitmap1);
                        result.add(bitmap2);
                        result.add(bitmap3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        }, subscriber);
    }

    /**
     * On failure this reports code -1 instead of the server code, and falls back to a default
     * message when msg is empty.
     */
    public void follow(String playerID) {
        onScopeStart(liveHttpApi.follow(playerID, new ScopeCallback(this) {

            @Override
            public void onSuccess(Object entity) {
                followState.setSuccess(true);
            }

            @Override
            public void onFailed(int code, String msg) {
                followState.setError(-1, TextUtils.isEmpty(msg) ? "关注失败" : msg);
            }
        }));
    }

    public void unfollow(String playerID) {
        onScopeStart(liveHttpApi.cancelAttention(playerID, new ScopeCallback(this) {

            @Override
            public void onSuccess(Object entity) {
                followState.setSuccess(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                followState.setError(code, TextUtils.isEmpty(msg) ? "取消失败" : msg);
            }
        }));
    }

    public void loadFansState(String anchorId) {
        UserInfo info = LoginManager.getUserInfo();
        // A logged-out user yields a null uid, which is passed to the request as is.
        Long uId = info != null ? info.getUid() : null;
        // Reads the fan flag from the live-detail endpoint. fansType must parse to 1 for true. A
        // null entity, a null anchor detail or a failure leaves fansState unchanged.
        onScopeStart(liveHttpApi.getLiveDetail(anchorId, uId, "", new ScopeCallback<LiveDetailEntityV4>(this) {

            @Override
            public void onSuccess(LiveDetailEntityV4 entity) {
                if (entity != null) {
                    LiveDetailEntityV4.AnchorDetailBean bean = entity.getAnchorDetail();
                    if (bean != null) {
                        boolean isFans = StringParser.toInt(bean.getFansType()) == 1;
                        fansState.setSuccess(isFans);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        }));
    }

    public void loadAd(String arenaId) {
        // This request does not go through onScopeStart, and failures are ignored, so liveAd keeps
        // its previous value.
        liveHttpApi.selectInteractive(arenaId, new ScopeCallback<LiveAd>(this) {

            @Override
            public void onSuccess(LiveAd entity) {
                liveAd.setSuccess(entity);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    public void loadBtInfo(String arenaId, String arenaType) {
        liveHttpApi.getBtInfos(arenaId, arenaType, new ScopeCallback<List<BtInfo>>(this) {

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<BtInfo>> rst = new LiveDataResult<>();
                rst.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                btInfoList.setValue(rst);
            }

            @Override
            public void onSuccess(List<BtInfo> rst) {
                // A null list is sent through onFailed with code -1 and an empty message, so
                // observers see the default network error text.
                if (rst == null) {
                    onFailed(-1, "");
                    return;
                }
                // The result is built and set by hand with setValue, so observers get one
                // LiveDataResult holding both the data and the success flag.
                LiveDataResult<List<BtInfo>> btRst = new LiveDataResult<>();
                btRst.setData(rst);
                btRst.setSuccessed(true);
                btInfoList.setValue(btRst);
            }
        });
    }

    public void loadBtGift(String id) {
        liveHttpApi.getBtResultGift(id, new ScopeCallback<BtResultGiftData>(this) {

            @Override
            public void onSuccess(BtResultGiftData rst) {
                // A null result is turned into an error in the same way as in loadBtInfo.
                if (rst == null) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<BtResultGiftData> btRst = new LiveDataResult<>();
                btRst.setData(rst);
                btRst.setSuccessed(true);
                btGiftResult.setValue(btRst);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<BtResultGiftData> rst = new LiveDataResult<>();
                rst.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                btGiftResult.setValue(rst);
            }
        });
    }

    public void loadRoomDetail(String anchorId) {

        // Sends three requests. The private chat switch and link are saved to SpUtil. On failure
        // or a null entity they reset to false and an empty string.
        liveHttpApi.getPrivateChatSwitch(new ApiCallback<PrivateChateSwitchEntity>() {

            @Override
            public void onSuccess(PrivateChateSwitchEntity entity) {
                SpUtil.putBoolean("show_private_chat", entity != null ? entity.isOpen : false);
                SpUtil.putString("privateLink", entity != null ? entity.privateLink : "");
            }

            @Override
            public void onFailed(int code, String msg) {
                SpUtil.putBoolean("show_private_chat", false);
                SpUtil.putString("privateLink", "");
            }
        });
        UserInfo info = LoginManager.getUserInfo();
        Long uId = info != null ? info.getUid() : null;
        // The return value of this call is ignored, so any effect happens inside LiveHttpApi.
        liveHttpApi.getUserResources();
        onScopeStart(liveHttpApi.getLiveDetail(anchorId, uId, "", new ScopeCallback<LiveDetailEntityV4>(this) {

            @Override
            public void onSuccess(LiveDetailEntityV4 entity) {
                // A detail without an anchor section counts as a failure and is published with
                // code -1 and the default message.
                if (entity == null || entity.getAnchorDetail() == null) {
                    onFailed(-1, "");
                    return;
                }
                liveDetail.setSuccess(entity);
            }

            @Override
            public void onFailed(int code, String msg) {
                liveDetail.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
            }
        }));
    }

    public void loadOnlineCount(String anchorId) {
        onScopeStart(liveHttpApi.getOnlineCount(anchorId, new ScopeCallback<String>(this) {

            @Override
            public void onSuccess(String result) {
                Logan.e("OnlineCount--->" + result);
                // An empty result or the literal text "null" is shown as "0".
                onlineCount.setSuccess(TextUtils.isEmpty(result) || result.equals("null") ? "0" : result);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        }));
    }

    public void reportWatchTime(String anchorId, long time) {
        UserInfo info = LoginManager.getUserInfo();
        // The user id stays an empty string when no user or uid is available. Both callbacks
        // ignore the outcome.
        String userId = "";
        if (info != null) {
            Long uId = info.getUid();
            if (uId != null) {
                userId = uId + "";
            }
        }
        onScopeStart(liveHttpApi.watchUser(userId, anchorId, time, new ScopeCallback<String>(this) {

            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        }));
    }

    /**
     * Zero means no id has been generated yet.
     */
    private int sessionSeed;

    public int getSessionId() {
        if (sessionSeed == 0) {
            // nextInt(899999) gives 0 to 899998, so the id falls between 100000 and 999998. It
            // always has six digits and is never 0, so it is created once per instance.
            sessionSeed = new Random().nextInt(999999 - 100000) + 100000;
        }
        return sessionSeed;
    }

    public ShareSdkParamBean buildShareParam(LiveDetailEntityV4 data, LiveRoomParams params) {
        // Returns null when either input is missing, so callers must check before sharing.
        if (data == null || params == null) {
            return null;
        }
        ShareSdkParamBean shareSdkParamBean = new ShareSdkParamBean(
                ShareTextUitl.getShareTitle(data.getLiveTitle()),
                data.getShareUrl(),
                data.getLiveTitle(), "",
                data.getShareUrl(),
                data.getAnchorId(),
                "3");
        // The poster and report entries are hidden, and the WeChat, Moments and QQ targets are
        // shown.
        shareSdkParamBean.setShowPoster(false);
        shareSdkParamBean.setShowReport(false);
        shareSdkParamBean.setShowWechat(true);
        shareSdkParamBean.setShowMoments(true);
        shareSdkParamBean.setShowQQ(true);
        String h5addr = data.getH5addr();
        String shareText = "";
        // Share text is built only when h5addr is present. Otherwise the text is empty, and the H5
        // url is set to whatever h5addr holds.
        if (!TextUtils.isEmpty(h5addr)) {
            String codeStr = "";
            try {
                if (!TextUtils.isEmpty(h5addr)) {
                    Uri uri = Uri.parse(h5addr);
                    // The code comes from the "android" query parameter of h5addr. If parsing
                    // throws, it falls back to DefaultV.safeString("").
                    codeStr = DefaultV.safeString(uri.getQueryParameter("android"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                codeStr = DefaultV.safeString("");
            }
            // Anchor name, title and id come from params, not data. For example, with name Tom,
            // title Final, id 88 and code ab, the text reads "邀您共享<app name>精彩赛事 $$Tom$$
            // Final##88-ab##", then a newline and h5addr.
            shareText = "邀您共享" + AppUtils.getAppName() + "精彩赛事" +
                    " $$" + params.getAnchorName() + "$$ " + params.getTitle() + "##" + params.getAnchorId() + "-" + codeStr + "##";
            shareText = shareText + "\n" + h5addr;
        }
        shareSdkParamBean.setShareText(shareText);
        shareSdkParamBean.setH5Url(h5addr);
        return shareSdkParamBean;
    }

    public void fetchVideoUrl(String vid) {
        // The signed parameters are appid, vid and the current time in milliseconds.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appid", "10002");
        paramsMap.put("vid", vid);
        paramsMap.put("time", String.valueOf(System.currentTimeMillis()));

        // The sign content is built before "sign" is added to the map, so the signature does not
        // cover itself.
        String signContent = new VidLiveUtil().buildSignContent(paramsMap);
        String sign = new VidLiveUtil().sign(signContent);
        paramsMap.put("sign", sign);
        // The response is read as a String. Success goes to onVideoInfo and errors go to
        // onVideoError.
        baseHttpApi.getApi(RxHttp.u(BaseAppConfig.getM3u8Url()))
                .c(paramsMap)
                .n(String.class)
                .as(RxLife.e(this))
                .b(r -> onVideoInfo(r), e -> onVideoError(e));
    }

    private void onVideoError(Throwable e) throws Exception {
        // A failure is published as a success with an empty URL, so observers must treat "" as no
        // stream.
        videoUrl.setSuccess("");
    }

    private void onVideoInfo(String s) throws Exception {
        Gson gson = new Gson();
        // The JSON body is mapped to VidLiveUtil.LiveBean, and its play URL is published.
        VidLiveUtil.LiveBean bean = gson.fromJson(s, VidLiveUtil.LiveBean.class);
        videoUrl.setSuccess(bean.getPlayUrl());
    }

    private Timer timer;

    public void startTimer() {
        // Stopping first keeps only one Timer running. Each restart creates a new task, so the
        // count goes back to 0.
        stopTimer();
        timer = new Timer();
        // The first tick fires at once, and the next ones follow every 10 seconds.
        timer.schedule(new MyTimerTask(timerCount), 0, 10 * 1000);
    }

    public void stopTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels the Timer when the view model is cleared, so its thread stops posting to
        // timerCount.
        stopTimer();
    }

    /**
     * Being static and holding the wrapper only through a WeakReference, the task keeps no
     * reference to the view model.
     */
    private static class MyTimerTask extends TimerTask {

        private WeakReference<LiveDataWrap<Long>> wrapRef;
        private long elapsedTime;

        public MyTimerTask(LiveDataWrap<Long> timerCount) {
            wrapRef = new WeakReference<>(timerCount);
        }

        @Override
        public void run() {
            if (wrapRef != null) {
                LiveDataWrap<Long> wrap = wrapRef.get();
                if (wrap != null) {
                    // Runs on the Timer thread, so it uses postSuccess. The value is posted before
                    // it is increased, giving 0, 10, 20 and so on.
                    wrap.postSuccess(elapsedTime);
                    elapsedTime += 10;
                }
            }
        }
    }

    public void refreshWealth() {
        // The wealth goes straight into LoginManager instead of a LiveData field. A null result or
        // a failure changes nothing.
        liveHttpApi.getUserWealthScope(new ScopeCallback<UserWealth>(this) {

            @Override
            public void onSuccess(UserWealth entity) {
                if (entity != null) {
                    LoginManager.setUserWealth(entity);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }
}
