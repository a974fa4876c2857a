/*
 * Starts the app's startup network requests and data preloading, and gates third-party SDK setup
 * behind one stored consent flag. preInitData fires requests for server time, resource config,
 * sign key and the server list. initData fires splash, line, community, user and match requests on
 * the calling thread, and queues live and match preloading plus league and label lists on
 * SingleThreadPool. It also schedules attention and push-registration work on a Handler after 1
 * and 3 seconds. The int keys from Preloader.preLoad go to LiveLoadDataManager and
 * MatchHomeDataManager. Every static init method reads "init_thirdsdk_key" (default false),
 * written by setInitThirdsdkKey; only initUmeng still does work when it is false.
 */
package com.fennovik.android.xmsport.service;

import android.app.Application;
import android.net.http.HttpResponseCache;
import android.os.Handler;

import com.bfw.lib.preloader.Preloader;
import com.bfw.lib.preloader.entity.PreloaderResult;
import com.bfw.lib.preloader.listener.DataLoader;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.dplib.updata.ThirdDataReturnManager;
import com.dplib.updata.config.DataReturnConfig;
import com.fennovik.android.xmsport.TYDomainProviderConfig;
import com.fennovik.android.xmsport.httpapi.SplashHttpApi;
import com.fennovik.android.xmsport.imp.PushProxyManager;
import com.fennovik.android.xmsport.ui.main.JgtyMainActivity;
import com.fennovik.android1.common.baseapp.AppConfig;
import com.fennovik.android.xmsport.utils.HuaweiAppmarketUtil;
import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.WorldCupDataManager;
import com.fennovik.android1.baselib.api.data.WorldCupBean;
import com.fennovik.android1.baselib.provider.ILiveProvider;
import com.fennovik.android1.baselib.provider.IMatchProvider;
import com.fennovik.android1.baselib.provider.ISettingProvider;
import com.fennovik.android1.baselib.provider.RouteProviderManager;
import com.fennovik.android1.baselib.utils.DebugUtils;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.NewLableDataManager;
import com.fennovik.android1.common.api.ResourceConfigApi;
import com.fennovik.android1.common.api.bean.NewLableBean;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.baseapp.AccountConstants;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.baseapp.BaseApplication;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.im.iminterface.IMMessageReceive;
import com.fennovik.android1.common.im.iminterface.IMUtils;
import com.fennovik.android1.common.im.iminterface.PushUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.common.sharesdk.ShareManager;
import com.fennovik.android1.common.thirdparty.bugly.BuglyMananger;
import com.fennovik.android1.common.thirdparty.umeng.UmengUtil;
import com.fennovik.android1.common.threadpool.SingleThreadPool;
import com.fennovik.android1.common.utils.AndroidSpUtils;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.httpdns.HttpDnsUtils;
import com.app.android1.information.http.InfoHttpApi;
import com.fennovik.android1.information.ui.community.CommunityHttpApi;
import com.fennovik.android1.main.provider.LiveLoadDataManager;
import com.fennovik.android1.mission.LineServiceData2;
import com.fennovik.android1.score.data.FollowedHttpApi;
import com.fennovik.android1.score.ui.match.manager.MatchHomeDataManager;
import com.fennovik.android1.score.utils.Constants;
import com.fennovik.android1.user.data.UserHttpApi;

import java.io.File;
import java.util.List;

public class InitDataManager {
    private InfoHttpApi infoHttpApi = new InfoHttpApi();
    private CommunityHttpApi communityHttpApi = new CommunityHttpApi();
    private MatchHttpApi matchHttpApi = new MatchHttpApi();
    private FollowedHttpApi followedHttpApi = new FollowedHttpApi();
    private ResourceConfigApi resourceConfigApi = new ResourceConfigApi();
    private SplashHttpApi splashHttpApi = new SplashHttpApi();
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    /**
     * Handler() with no Looper argument binds to the Looper of the thread that builds this object,
     * so the delayed tasks in initData run there; the object must be created on a thread that has
     * a Looper, such as the main thread, or the constructor throws.
     */
    private Handler mHandler = new Handler();

    //社区
    private void getCommunityData() {
        // 获取帖子分类
        communityHttpApi.fetchPostCategories();
        //获取社区首页信息
        communityHttpApi.fetchCommunityHome();

    }

    /**
     * Returns as soon as everything is queued or sent; no step waits for another. Failure
     * callbacks are empty, so on a failed request the values stored by an earlier run stay in
     * place.
     */
    public void initData() {
        // Live preloading is queued off the calling thread because it registers five Preloader
        // loaders and then calls loadAll.
        SingleThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                preloadLiveData();
            }
        });
        //启动图
        infoHttpApi.fetchSplashImage();
        /**
         * 获取首页线路
         */
        infoHttpApi.fetchHomeLines(AppContext.getContext());
        // Only a non-null success writes the two flags to SpUtil; on null data or failure the
        // previously stored riskFlag and showLiveCover are left as they were.
        infoHttpApi.getEchatUrl2(new ApiCallback<LineServiceData2>() {
            @Override
            public void onSuccess(LineServiceData2 o) {
                if (o != null) {
                    SpUtil.put("riskFlag", o.getRiskFlag());
                    SpUtil.put("showLiveCover", o.getShowLiveCover());
                }
            }
            @Override
            public void onFailed(int code, String msg) {
            }
        });
        //社区
        getCommunityData();
        //更新用户数据信息
        UserHttpApi userHttpApi = new UserHttpApi();
        // A new UserHttpApi is made for each call instead of being held as a field like the other
        // APIs.
        userHttpApi.updateUserInfo();
        matchHttpApi.requestMatchData(null);
        // Match preloading also runs loadBallSettings, which copies the stored score settings into
        // the Constants companions used just below.
        SingleThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                preloadMatchData();
            }
        });

        // After 1000 ms the football match-sort setting picks the status: true gives 1, false
        // gives 2. The task does not wait for preloadMatchData, so the value reflects the stored
        // "f_matchSort" (default true, giving 1) only once loadBallSettings has run.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int matchStatus = Constants.ScoreSetConstant.Companion.isMatchSort() ? 1 : 2;
                followedHttpApi.matchAttention(1, 1, matchStatus);
            }
        }, 1000);

        // Push registration is posted after 3000 ms; any exception is caught and printed so it
        // does not escape into the Handler's thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    PushProxyManager.getInstance().postJPRegistrationID();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000);

        // The cast requires AppContext.getContext() to return the Application instance, otherwise
        // it throws ClassCastException on the pool thread before any of the three list requests
        // are made.
        SingleThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                //huaweiReferrerDetailInit
                HuaweiAppmarketUtil.getTrackId(AppContext.getContext().getPackageName(), (Application) AppContext.getContext());

                // Type 1 fills setDatas. A null or empty list is stored as null, so readers see
                // null rather than an empty list; a failure leaves the earlier data untouched.
                matchHttpApi.getWorldCupBeans(1, new ApiCallback<List<WorldCupBean>>() {
                    @Override
                    public void onSuccess(List<WorldCupBean> hotLeagues) {
                        if (hotLeagues != null && hotLeagues.size() > 0) {
                            WorldCupDataManager.getInstance().setDatas(hotLeagues);
                        } else {
                            WorldCupDataManager.getInstance().setDatas(null);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                    }
                });

                // Type 2 follows the same rule but fills setMaterials.
                matchHttpApi.getWorldCupBeans(2, new ApiCallback<List<WorldCupBean>>() {
                    @Override
                    public void onSuccess(List<WorldCupBean> RouteLeagues) {
                        if (RouteLeagues != null && RouteLeagues.size() > 0) {
                            WorldCupDataManager.getInstance().setMaterials(RouteLeagues);
                        } else {
                            WorldCupDataManager.getInstance().setMaterials(null);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                    }
                });

                // Same null-for-empty rule: an empty label list becomes null in
                // NewLableDataManager, and a failure keeps the earlier list.
                matchHttpApi.getNewLableList(new ApiCallback<List<NewLableBean>>() {
                    @Override
                    public void onSuccess(List<NewLableBean> newLableBeans) {
                        if (newLableBeans != null && newLableBeans.size() > 0) {
                            NewLableDataManager.getInstance().setNewLableBeans(newLableBeans);
                        } else {
                            NewLableDataManager.getInstance().setNewLableBeans(null);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {

                    }
                });
            }
        });
    }

    /**
     * Fires four independent requests with no callbacks here; results are handled inside
     * ResourceConfigApi.
     */
    public void preInitData() {
        //服务器时间
        resourceConfigApi.fetchServerTime();
        resourceConfigApi.fetchResourceConfig();
        resourceConfigApi.fetchSignKey();

        resourceConfigApi.refreshJuggleServers();
    }

    /**
     * Pushes values 1, 2, 5 and 3 to the setting provider in that order, then copies each stored
     * preference into the static Constants companions. A missing key falls back to the default
     * given beside it; for example, if "f_odd_company_id" was never written, OddCompanyId becomes
     * 31. The provider returned for "/MATCH/setting" is used without a null check, so that route
     * must resolve.
     */
    void loadBallSettings() {
        ISettingProvider provider = RouteProviderManager.getProvider(ISettingProvider.class, "/MATCH/setting");
        provider.setSettingValue(1);
        provider.setSettingValue(2);
        provider.setSettingValue(5);
        provider.setSettingValue(3);

        // Defaults differ by sport: baseball and tennis sort defaults are false, basketball and
        // football are true.
        Constants.ScoreBaseballSet.Companion.setMatchSort(SpUtil.getBoolean("base_t_matchSort_Base", false));
        Constants.ScoreBaseballSet.Companion.setLanguage(SpUtil.getInt("base_t_language_Base", 1));

        Constants.ScoreTennisballSet.Companion.setMatchSort(SpUtil.getBoolean("t_matchSort_tenis", false));
        Constants.ScoreTennisballSet.Companion.setLanguage(SpUtil.getInt("t_language_tenis", 1));

        Constants.ScoreBasketballSet.Companion.setMatchSort(SpUtil.getBoolean("b_matchSort_basket", true));
        Constants.ScoreBasketballSet.Companion.setLanguage(SpUtil.getInt("b_language_basket", 1));
        Constants.ScoreBasketballSet.Companion.setMatchRankShow(SpUtil.getBoolean("b_matchRankShow_basket", false));

        Constants.ScoreSetConstant.Companion.setScoreModel(SpUtil.getInt("f_score_model", 0));
        Constants.ScoreSetConstant.Companion.setMatchSort(SpUtil.getBoolean("f_matchSort", true));
        Constants.ScoreSetConstant.Companion.setMatchRankShow(SpUtil.getBoolean("f_matchRankShow", false));
        Constants.ScoreSetConstant.Companion.setMatchRedYellowShow(SpUtil.getBoolean("f_matchRedYellowShow", true));
        Constants.ScoreSetConstant.Companion.setLanguage(SpUtil.getInt("f_language", 1));
        Constants.ScoreSetConstant.Companion.setRedcardPopups(SpUtil.getBoolean("f_redcardPopups", true));
        Constants.ScoreSetConstant.Companion.setScoreVoice(SpUtil.getBoolean("f_scoreVoice", false));
        Constants.ScoreSetConstant.Companion.setScorePromptRange(SpUtil.getBoolean("f_scorePromptRange", true));
        Constants.ScoreSetConstant.Companion.setCornerkickWarn(SpUtil.getBoolean("f_cornerkick_warn", true));
        Constants.ScoreSetConstant.Companion.setFootballMatchRemind(SpUtil.getInt("f_football_match_remind", 3));
        Constants.ScoreSetConstant.Companion.setIndexType(SpUtil.getString("f_index_type", "1"));
        Constants.ScoreSetConstant.Companion.setOddCompanyId(SpUtil.getInt("f_odd_company_id", 31));

        // The dark-style flag is read here too, so it is loaded on the same pool thread as the
        // score settings.
        AccountConstants.AccountSetConstant.darkStyleEnabled = SpUtil.getBoolean(AccountConstants.AccountSetConstant.personDarkStyle, false);
    }

    /**
     * Loads the settings first, then calls startMatchPolling, stopMatchPolling and refreshMatches
     * in that order before registering the schedule loader. The int from Preloader.preLoad is
     * passed to setTabIndex for later lookup.
     */
    private void preloadMatchData(){
        //为了初始化一些数据
        loadBallSettings();
        IMatchProvider provider = RouteProviderManager.getProvider(IMatchProvider.class, "/MATCH/match_service");
        provider.startMatchPolling();
        provider.stopMatchPolling();
        provider.refreshMatches();
        int tIndex = Preloader.preLoad(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                // The loader captures provider, which works because the local is never reassigned
                // and so is effectively final.
                return provider.getMatchSchedule();
            }
        });
        MatchHomeDataManager.getInstance().setTabIndex(tIndex);
    }

    /**
     * Environment checks run in the order dev, test, prod, and the first match wins; anything else
     * falls back to the h/g pair. In each pair the later-lettered constant comes first, for
     * example dev returns {b, a}.
     */
    private static String[] getTYMonitorParams() {
        if (DebugUtils.isDevEnv()) {
            return new String[]{BaseCommonConstant.b, BaseCommonConstant.a};
        } else if (DebugUtils.isTestEnv()) {
            return new String[]{BaseCommonConstant.d, BaseCommonConstant.c};
        } else if (DebugUtils.isProdEnv()) {
            return new String[]{BaseCommonConstant.f, BaseCommonConstant.e};
        } else {
            return new String[]{BaseCommonConstant.h, BaseCommonConstant.g};
        }
    }

    /***
     * 是否允许初始化第三方SDK，读取时默认为false
     */
    public static void setInitThirdsdkKey(boolean value) {
        // Sets the flag every static init method below checks. Storing true affects only calls
        // made afterwards; init methods that already ran with the flag false are not repeated.
        AndroidSpUtils.putBoolean("init_thirdsdk_key", value);
    }

    public static void initDataReturn(final Application application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", Boolean.FALSE)) {
            // The channel is put into the shared config map before init, so ThirdDataReturnManager
            // receives it in the same call.
            DataReturnConfig.getConfig().put("channel", BaseHttpApi.getAppChannelValue());
            ThirdDataReturnManager.init(application, DataReturnConfig.getConfig());
        }
    }

    public static void initDomainProvider(final Application application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", Boolean.FALSE)) {
            TYDomainProviderConfig.init(application);
        }
    }

    public static void initBugly(final Application application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", Boolean.FALSE)) {
            // The last argument is true in every environment except prod.
            BuglyMananger.init(application, JgtyMainActivity.class, "YOUR_BUGLY_APP_ID", !DebugUtils.isProdEnv());
        }
    }

    public static void initUmeng(final Application application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", Boolean.FALSE)) {
            // This is the only init method with work on both sides of the flag: consent gives a
            // full initSdk, no consent still calls preInit.
            UmengUtil.initSdk();
        } else {
            UmengUtil.preInit();
        }
    }

    public static void initShareSDK(final Application application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", Boolean.FALSE)) {
            // Dev and any unrecognised environment both use the primary config; test uses the
            // secondary and prod the tertiary.
            if (DebugUtils.isDevEnv()) {
                ShareManager.initialize(ShareManager.createPrimaryConfig());
            } else if (DebugUtils.isTestEnv()) {
                ShareManager.initialize(ShareManager.createSecondaryConfig());
            } else if (DebugUtils.isProdEnv()) {
                ShareManager.initialize(ShareManager.createTertiaryConfig());
            } else {
                ShareManager.initialize(ShareManager.createPrimaryConfig());
            }
        }
    }

    public static void initSvga(final Application application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", Boolean.FALSE)) {
            try {
                // The cache is capped at 128 * 1024 * 1024 = 134,217,728 bytes (128 MiB) in a
                // subfolder of the app cache dir; if install throws, the error is printed and no
                // response cache is set.
                HttpResponseCache.install(new File(application.getCacheDir(), BaseCommonConstant.j), 128 * 1024 * 1024);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void initTingYun(final Application application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", Boolean.FALSE)) {
            getTYMonitorParams();
            if (DebugUtils.isDebug()) {
            } else if (DebugUtils.isDevEnv()) {
            }
        }
    }

    public static void initGDT(final Application application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", Boolean.FALSE)) {
        }
    }

    public static void initHttpDns(final Application application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", Boolean.FALSE)) {
            // HttpDnsUtils is set up only once consent is stored.
            HttpDnsUtils.init(application);
        }
    }

    /**
     * The calls share one try block, so if switchIm throws, init2 and the chat listener (which
     * hands the room messages on to the chat rooms' event) are skipped and the error is only printed.
     */
    public static void initIM(final BaseApplication application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", Boolean.FALSE)) {
            try {
                IMUtils.getInstance().switchIm(AppConfig.getIMType(), application);
                IMMessageReceive.getInstance().init2(AppConfig.getPushRoomId(application), application);
                // Observers must subscribe with this exact key string to receive the message
                // bodies.
                IMMessageReceive.getInstance().registerChatMessageListener(body -> LiveEventBus.get("KEY_IMReceiveChatMessageObserver").post(body));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void initPush(final BaseApplication application) {
        if (AndroidSpUtils.getBoolean("init_thirdsdk_key", Boolean.FALSE)) {
            try {
                // The push room id is turned into a String for init3.
                PushUtils.getInstance().init3(AppConfig.getPushType(),
                        String.valueOf(AppConfig.getPushRoomId(application)),
                        application);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // PushProxyManager.init sits outside the try, so it still runs when init3 throws.
            PushProxyManager.getInstance().init(application);
        }
    }

    /**
     * Registers five loaders with Preloader and stores each returned key in LiveLoadDataManager
     * under the setter written right after it: banner to setHotAnchorKey, rooms to setTodayHotKey,
     * recommend to setBannerKey, category to setHotMatchKey and home to setSpecialKey.
     */
    private void preloadLiveData() {
        ILiveProvider provider = RouteProviderManager.getProvider(ILiveProvider.class,
                "/LIVE/live_service");
        int key = Preloader.preLoad(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                return provider.preloadLiveBanner();
            }
        });
         LiveLoadDataManager.getInstance().setHotAnchorKey(key);

        int key2 = Preloader.preLoad(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                return provider.preloadLiveRooms();
            }
        });
        LiveLoadDataManager.getInstance().setTodayHotKey(key2);

        int key3 = Preloader.preLoad(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                return provider.preloadLiveRecommend();
            }
        });
        LiveLoadDataManager.getInstance().setBannerKey(key3);

        int key4 = Preloader.preLoad(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                return provider.preloadLiveCategory();
            }
        });
        LiveLoadDataManager.getInstance().setHotMatchKey(key4);

        int key5 = Preloader.preLoad(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                return provider.preloadLiveHome();
            }
        });
        LiveLoadDataManager.getInstance().setSpecialKey(key5);
        // loadAll comes last so that all five keys are set before it runs.
        LiveLoadDataManager.getInstance().loadAll();
    }
}
