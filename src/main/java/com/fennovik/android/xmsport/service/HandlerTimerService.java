/*
 * Runs a repeating 10-second tick on the main looper that drives periodic app work. Each tick,
 * unless stopped, first records watch time, then reports activity, restarts the push and IM
 * services and aligns server time on multiples of the counter. It next posts refresh events at
 * several intervals through LiveEventBus and refreshes the domain every eight minutes, and finally
 * schedules the next tick. start() must be called to begin the loop, and stop() only sets a flag
 * that the next tick checks. The counter and timestamps are read and written by both the
 * main-thread tick and the computation thread that posts the events.
 */
package com.fennovik.android.xmsport.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bfw.tydomain.provider.TYDomainProviderSDK;
import com.bfw.tydomain.provider.bean.PingResultBean;
import com.bfw.tydomain.provider.callback.Callback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android.R;
import com.fennovik.android.xmsport.httpapi.MainHttpApi;
import com.fennovik.android1.base.event.TimeToRefreshScoreDataEvent;
import com.fennovik.android1.common.api.DomainCacheManager;
import com.fennovik.android1.common.api.StatisticsHttpApi;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.service.BaseService;
import com.fennovik.android1.manager.PointManager;
import com.fennovik.android1.score.util.WaterMarkMatchManager;
import com.fennovik.android1.utils.ActiveStatusManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import rxhttp.wrapper.entity.Response;

public class HandlerTimerService {

    private static final int TIME = 10_000;
    private static HandlerTimerService mHandlerTimerService = null;
    /**
     * Counts completed ticks; statics() tests it with modulo, so 6 ticks is about 60 s, 3 ticks
     * about 30 s and 30 ticks about 300 s.
     */
    private int counter = 0;
    private final StatisticsHttpApi statisticsHttpApi = new StatisticsHttpApi();
    private final MainHttpApi mainHttpApi = new MainHttpApi();
    /**
     * The main looper makes every tick, and the work in statics(), run on the UI thread.
     */
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    private boolean isStop = false;
    private Context mApplicationContext;
    /**
     * Set at the start of each tick and by start(); isLive and onFinish measure elapsed time from
     * it.
     */
    private long startTime = 0;
    private HandlerTimerService(Context context) {
        // Keeping only the application context stops this process-wide singleton from holding on
        // to the caller's context.
        mApplicationContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static HandlerTimerService getInstance(Context context) {
        if (mHandlerTimerService == null) {
            synchronized (HandlerTimerService.class) {
                if (mHandlerTimerService == null) {
                    mHandlerTimerService = new HandlerTimerService(context);
                }
            }
        }
        return mHandlerTimerService;
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // A stopped loop ends here without rescheduling, so no further ticks run until start()
            // is called.
            if(isStop){
                return;
            }
            startTime = System.currentTimeMillis();
            statics();
            send();//通知界面刷新比分
            // The next tick is scheduled only after this tick's work, so the spacing is 10 s plus
            // the time statics() takes.
            start();
        }
    };

    /**
     * Each field holds the time its event was last posted. They start at 0, so the first
     * foreground tick posts every interval event.
     */
    private long lastTime1 = 0;
    private long lastTime2 = 0;
    private long lastTime3 = 0;
    private long lastTime4 = 0;
    private long lastTime5 = 0;
    private long lastTime6 = 0;
    private long lastTime7 = 0;
    private long lastTime8 = 0;
    private long lastTime9 = 0;
    // 域名刷新的上次时间，与30s刷新分开计时
    private long lastDomainTime = 0;

    /**
     * Events are posted only while the app is in the foreground, but the domain check at the end
     * runs on every tick.
     */
    private void send() {
        if (AppContext.isFront()) {
            // The checks run on a computation thread, so event posting stays off the UI thread;
            // the observer ignores every signal.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    try {
                        // 10s刷新
                        if (System.currentTimeMillis() - lastTime1 >= 10000) {
                            LiveEventBus.get("KEY_REFRESH_RATE_10S", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
                            lastTime1 = System.currentTimeMillis();
                        }

                        // 30s刷新
                        if (System.currentTimeMillis() - lastTime3 >= 30000) {
                            LiveEventBus.get("KEY_REFRESH_RATE_30S", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
                            lastTime3 = System.currentTimeMillis();
                        }

                        // 15S刷新
                        if (System.currentTimeMillis() - lastTime2 >= 15_000) {
                            LiveEventBus.get("KEY_TimeToRefreshScoreDataDetial", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
                            lastTime2 = System.currentTimeMillis();
                        }

                        // 60S刷新
                        if (System.currentTimeMillis() - lastTime4 >= 60_000) {
                            LiveEventBus.get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
                            lastTime4 = System.currentTimeMillis();
                        }

                        // 30min以上停止传感器
                        if (System.currentTimeMillis() - lastTime5 > 30 * 60_000 && lastTime5 != -1) {
                            if (lastTime5 == 0) {
                                lastTime5 = System.currentTimeMillis();
                            } else {
                                lastTime5 = -1;
                                LiveEventBus.get("KEY_STOP_SENSOR", String.class).post("");
                            }
                        }

                        // 300S拉取
                        if (System.currentTimeMillis() - lastTime6 >= 300_000) {
                            LiveEventBus.get("KEY_REFRESH_RATE_300S", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
                            lastTime6 = System.currentTimeMillis();
                        }

                        // 180S刷新
                        if (System.currentTimeMillis() - lastTime7 >= 180_000) {
                            LiveEventBus.get("KEY_REFRESH_RATE_180S", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
                            lastTime7 = System.currentTimeMillis();
                        }

                        // 5S刷新
                        if (System.currentTimeMillis() - lastTime8 >= 5000) {
                            // With 10-second ticks this condition is met on nearly every tick.
                            LiveEventBus.get("KEY_REFRESH_RATE_5S", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
                            lastTime8 = System.currentTimeMillis();
                        }

                        // 20秒刷新
                        if (System.currentTimeMillis() - lastTime9 >= 20_000) {
                            LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
                            lastTime9 = System.currentTimeMillis();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The emitted string is never used, because onNext is empty.
                    emitter.onNext(mApplicationContext.getString(R.string.u));
                }
            }).subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        // 8分钟对域名刷新一次
        long currentTimeMillis = System.currentTimeMillis();
        // The lastDomainTime == 0 case makes the first tick refresh. The timestamp advances even
        // when updateDomain skips the ping because the app is in the background.
        if (currentTimeMillis - lastDomainTime >= 8 * 60 * 1000 || lastDomainTime == 0) {
            lastDomainTime = System.currentTimeMillis();
            updateDomain();
        }
    }

    /**
     * The service is started only in the foreground and only if it is not already running; any
     * exception is printed and swallowed.
     */
    public static void startIMService(Context context) {
        try {
            if (AppContext.isFront()) {
                if (!IMMessageService.isRunning()) {
                    BaseService.startService(context, IMMessageService.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void startPushService(Context context) {
        try {
            if (AppContext.isFront()) {
                if (!PsMsService.isRunning()) {
                    BaseService.startService(context, PsMsService.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The counter is tested before it is incremented, so the first tick, with counter 0, runs all
     * three periodic branches.
     */
    private void statics() {
        try {
            WaterMarkMatchManager.INSTANCE.onTimerTick();
            ActiveStatusManager.INSTANCE.recordWatchTime();
            PointManager.getInstance().accumulateWatchTime();

            // 1分钟
            if (counter % 6 == 0) {
                mainHttpApi.activeUserReport(new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
            }
            // 30秒、拉取消息
            if (counter % 3 == 0) {
                startPushService(mApplicationContext);//开启回调消息服务
                startIMService(mApplicationContext);
            }

            //5分钟时间对齐
            if (counter % 30 == 0) {
                upDateTime(300);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The increment sits outside the try block, so it happens even when a step throws.
        counter++;
    }

    /**
     * 保活上报 用户时长
     */
    private void upDateTime(int time) {
        // Nothing is reported when no user is logged in. Both callers pass a duration in seconds.
        if (LoginManager.getUserInfo() != null) {
            statisticsHttpApi.fetchServerTime(time, new ApiCallback<Response<String>>() {
                @Override
                public void onSuccess(Response<String> data) {

                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }
    }

    /**
     * 更新域名
     */
    public static void updateDomain() {
        if (AppContext.isFront()) {
            TYDomainProviderSDK.pingDomains(new Callback<PingResultBean>() {
                @Override
                public void onCallback(PingResultBean pingResultBean) {
                    // A new domain is cached only if the ping result exists and is both ok and
                    // available; otherwise the current domain is kept.
                    if (pingResultBean != null && pingResultBean.isOk() && pingResultBean.isAvailable()) {
                        DomainCacheManager.getInstance().setDomain(pingResultBean.getDomain());
                    }
                }
            }, new Callback<Void>() {
                @Override
                public void onCallback(Void data) {

                }
            });
        }
    }

    public boolean isLive(){
        // This is true only if a tick or start() happened within the last 15 s. A running 10 s
        // loop stays under this limit, but it turns false about 15 s after stop(), and it is false
        // before the first start because startTime begins at 0.
        return (System.currentTimeMillis() - startTime)<=15_000;
    }

    /**
     * 界面后台保活上报 时间错
     */
    public void onFinish() {
        // Example: counter = 4 with 7 s since the last tick gives 3 * 10 + 7 = 37 s. The integer
        // division truncates milliseconds.
        int time = (int) ((counter > 0 ? (counter - 1) % 30 : 0) * 10L + (System.currentTimeMillis() - startTime) / 1000);
        // The 300-second report fires when the counter before incrementing is a multiple of 30, so
        // (counter - 1) % 30 counts the full ticks since that report. A total of 0, for example
        // counter 0 with under a second elapsed, sends nothing.
        if (time > 0) {
            upDateTime(time);
        }
    }

    public void start() {
        isStop = false;
        startTime = System.currentTimeMillis();
        // Removing any pending runnable first keeps just one tick queued, even if start() is
        // called several times.
        timerHandler.removeCallbacks(runnable);
        timerHandler.postDelayed(runnable, TIME);
    }

    public void stop() {
        // The pending callback is not removed; it still runs once and exits at the isStop check.
        isStop = true;
    }
}
