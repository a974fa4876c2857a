/*
 * Sets up the app's process-wide services when the process starts. onCreate first runs the
 * main-process-only steps: it starts the three thread pools and sets up skinning, the menu
 * configuration and push. It then, in every process, queues library setup on UISupportThreadPool
 * through initComponent, runs initARouter, and queues the suspension data load on
 * SingleThreadPool. initNetWork, an override from BaseApplication, registers RxHttp and
 * DefaultConfig callbacks for domains, request signatures, server time, single sign-on responses,
 * DNS and base URLs. State kept across launches lives in SpUtil boolean flags, and the inherited
 * isMainProcess flag gates the main-process-only steps.
 */
package com.fennovik.android.xmsport;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bfw.tydomain.provider.cdn.CDNSignature;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.DKVideoViewConfig;
import com.dueeeke.videoplayer.player.DKVideoViewManager;
import com.github.zalsabex.constraint.app.SkinConstraintViewInflater;
import com.github.zalsabex.design.app.SkinMaterialViewInflater;
import com.github.zalsabex.flycotablayout.app.SkinFlycoTabLayoutInflater;
import com.github.zalsabex.support.SkinCompatManager;
import com.github.zalsabex.support.utils.Slog;
import com.github.zalsabex.supportappcompat.app.SkinAppCompatViewInflater;
import com.github.zalsabex.supportcarview.app.SkinCardViewInflater;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android.BuildConfig;
import com.fennovik.android.R;
import com.fennovik.android.xmsport.service.InitDataManager;
import com.fennovik.android1.common.baseapp.AppConfig;
import com.fennovik.android1.baselib.utils.DebugUtils;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.baseapp.BaseApplication;
import com.fennovik.android1.common.baseapp.LoaderClassFactory;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.manager.levitation.PIPManager;
import com.fennovik.android1.common.manager.levitation.suspension.SuspensionManager;
import com.fennovik.android1.common.smartrefresh.CustomClassicsHeader;
import com.fennovik.android1.common.threadpool.MatchPsThreadPool;
import com.fennovik.android1.common.threadpool.SingleThreadPool;
import com.fennovik.android1.common.threadpool.UISupportThreadPool;
import com.fennovik.android1.common.utils.DynamicTimeFormat;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.config.api.MenuConfigHelper;
import com.fennovik.android1.httpdns.OkHttpDns;
import com.fennovik.android1.skin.CustomSDCardLoader;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.Map;

import org.json.JSONObject;

import rxhttp.DefaultConfig;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.SSOHandle;
import rxhttp.wrapper.utils.ISignature;
import rxhttp.wrapper.utils.LogUtil;

public class JgtyApp extends BaseApplication {
    /**
     * This one tag is used both for the RxJava error log lines and for the onCreate log line.
     */
    private static final String TAG = "RXJAVA暴露异常检查";
    /**
     * Created on the first getLoaderClassFactory call and reused on every later call.
     */
    private LoaderClassFactoryImpl loaderClassFactory = null;

    private void initARouter() {
        // Non-main processes return here, so only the main process ever writes SP_APP_INSTALLED or
        // SP_APP_AROUTER_INIT.
        if (!isMainProcess) {
            return;
        }
        //已安装过则在当前线程初始化，首次安装则放到子线程初始化
        if (SpUtil.getBoolean("SP_APP_INSTALLED")) {
            if (DebugUtils.isDebug()) {
                ARouter.j();
            }
            // If ARouter.e throws, the exception is printed, ARouter.i is called and ARouter.e is
            // tried once more; a second throw is not caught and leaves initARouter.
            try {
                ARouter.e(this);
                SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
            } catch (Exception e) {
                e.printStackTrace();
                ARouter.i();
                ARouter.e(this);
                SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
            }
        } else {
            //在子线程初始化
            SingleThreadPool.getInstance().execute(() -> {
                if (DebugUtils.isDebug()) {
                    ARouter.j();
                }
                try {
                    ARouter.e(getApplication());
                    SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
                } catch (Exception e) {
                    e.printStackTrace();
                    ARouter.i();
                    ARouter.e(this);
                    SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
                }
            });
        }
        // From now on, every later launch of the main process takes the synchronous branch above.
        SpUtil.putBoolean("SP_APP_INSTALLED", true);

    }


    private void initCacheDir() {
        try {
            // The cache lives in a subdirectory, named by BaseCommonConstant.i, of the app cache
            // directory.
            File cacheDir = new File(getApplication().getCacheDir(), BaseCommonConstant.i);
            // The size limit is 1024 * 1024 * 128 = 134,217,728 bytes (128 MiB). An install
            // failure is only printed, and startup goes on.
            HttpResponseCache.install(cacheDir, 1024 * 1024 * 128);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initComponent() {
        // The steps run in order on a pool thread. Only initCacheDir and the Glide step catch
        // their own exceptions, so a throw from any other step ends the rest of the task.
        UISupportThreadPool.getInstance().execute(() -> {
            Logan.p(!DebugUtils.isRelease(), 0, new String[]{"t0", "ashford", "bexley", "corwin", "dalby", "elwood"});
            InitDataManager.initIM(this);//初始化IM
            InitDataManager.initUmeng(getApplication());//初始化第三方组件
            InitDataManager.initDataReturn(getApplication());
            InitDataManager.initShareSDK(getApplication());//初始化分享组件

            ToastUtils.init(getApplication());
            // Custom crash info is set only in release builds.
            if (DebugUtils.isRelease()) {
                CustomCrash.getInstance().setCustomCrashInfo(getApplication());
            }
            initDKVideo();
            initCacheDir();
            initSmartRefreshLayout();
            try {
                // Swapping in HttpGlideUrlLoader makes Glide fetch images over HttpURLConnection,
                // the connection type that the HttpResponseCache installed by initCacheDir applies
                // to.
                Glide.get(this)
                        .getRegistry()
                        .replace(GlideUrl.class, InputStream.class, new HttpGlideUrlLoader.Factory());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Called from the pool task in initComponent. Player logging is on in every non-release build,
     * and playback is allowed on mobile data.
     */
    private void initDKVideo() {
        //初始化播放器配置
        DKVideoViewManager.setConfig(DKVideoViewConfig.newBuilder()
                .setLogEnabled(!DebugUtils.isRelease())
                .setPlayerFactory(IjkPlayerFactory.create())
                .setPlayOnMobileNetwork(true)
                .build());
    }


    private void initSkin() {
        Slog.a = false;
        // Runs only from the main-process branch of onCreate, on the thread that calls onCreate.
        SkinCompatManager.B(this)
                .j(new CustomSDCardLoader())
                .i(new SkinAppCompatViewInflater())
                .i(new SkinMaterialViewInflater())
                .i(new SkinConstraintViewInflater())
                .i(new SkinCardViewInflater())
                .i(new SkinFlycoTabLayoutInflater())
                .x();
        // Lets AppCompat inflate vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }

    private void initSmartRefreshLayout() {
        //下拉刷新
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                (context, layout) -> new CustomClassicsHeader(context)
                        .w(false)
                        .t(13)
                        .n(13)
                        .q(13)
                        .p(16)
                        .z(new DynamicTimeFormat(getResources().getString(R.string.refresh_time_format))));
        //上拉加载
        SmartRefreshLayout.setDefaultRefreshFooterCreator(
                (Context context, RefreshLayout layout) -> {
                    return new ClassicsFooter(context)
                            .t(13)
                            .n(13)
                            .q(13)
                            .p(16);
                });
    }

    private void setRxJavaErrorHandler() {
        //处理rxjava发生异常时的操作
        RxJavaPlugins.setErrorHandler(e -> {
            if (e instanceof UndeliverableException) {
                // getCause may be null. Every instanceof test below is then false and the finally
                // block skips null, so an error without a cause is dropped with no log line.
                e = e.getCause();
            }
            // SocketException is a subclass of IOException, so the first test alone already
            // matches it.
            if ((e instanceof IOException) || (e instanceof SocketException)) {
                // 网络异常直接忽略
                return;
            }
            if (e instanceof InterruptedException) {
                // 中断异常直接忽略
                return;
            }
            // Only these three types go to the thread's uncaught handler. The finally block logs
            // the message after the handler returns, and for every other type it is the only thing
            // done, so those errors are logged and swallowed.
            try {
                if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                    // 交给当前线程的异常处理器
                    Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    return;
                }
                if (e instanceof IllegalStateException) {
                    // 交给当前线程的异常处理器
                    Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    return;
                }
            } finally {
                // An error whose message is null passes without any log line.
                if (null != e && null != e.getMessage()) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public int getCurrentEnvModel() {
        // Returns ENV_DEVELOP to BaseApplication in every build type.
        return AppConfig.ENV_DEVELOP;
    }

    @Override
    public LoaderClassFactory getLoaderClassFactory() {
        if (loaderClassFactory == null) {
            loaderClassFactory = new LoaderClassFactoryImpl();
        }
        return loaderClassFactory;
    }

    @Override
    public void initMainProcess() {
    }

    @Override
    protected void initNetWork() {
        // Everything in initNetWork runs in every process except the HttpDns step, which is
        // limited to the main process.
        InitDataManager.initDomainProvider(this);//初始化域名地址
        setRxJavaErrorHandler();

        RxHttp.A(!DebugUtils.isRelease());
        DefaultConfig.u(!DebugUtils.isRelease());
        DefaultConfig.t(new DomainProviderInterceptor());
        // For each request, the full URL, its query map and its MD5 parameter string go to
        // CDNSignature, and that result is returned as the signature. The start and end are logged
        // through LogUtil.
        DefaultConfig.v(new ISignature() {

            @Override
            public String signature(String fullURL, Map<String, String> queryMap, String md5Params) {
                LogUtil.b("--------->signature start:" + fullURL);
                String signature = CDNSignature.d().b(fullURL, queryMap, md5Params);
                LogUtil.b("--------->signature end:" + signature);
                return signature;
            }
        });
        DefaultConfig.q(new DefaultConfig.CurrentServerTime() {
            @Override
            public long getCurrentServerTime() {
                // Delegates to getServerTime on every call.
                return getServerTime();
            }
        });
        //单点登录：已登录时返回 code == 9530 则发送登出事件
        DefaultConfig.w(new SSOHandle() {
            @Override
            public void onHandler(String requestBodyJson) {
                // Acts only while a user is logged in and isFlagEnabled is false. For example,
                // {"code":9530,"msg":"x"} posts "x". A body that is not a JSON object, or one that
                // has no msg, throws; the exception is printed and nothing is posted.
                if (LoginManager.getUserInfo() != null && !LoginManager.isFlagEnabled()) {
                    try {
                        JSONObject jsonObject = new JSONObject(requestBodyJson);
                        if (jsonObject.has("code") && jsonObject.getInt("code") == 9530) {
                            LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).post(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // HttpDns is set up before OkHttpDns is handed to DefaultConfig.r.
        if (isMainProcess) {
            InitDataManager.initHttpDns(this);//初始化HttpDns
            DefaultConfig.r(OkHttpDns.getInstance());//设置OkHttpDns
        }
        RxHttp.B(new DefaultConfig.DefaultDomain() {
            @Override
            public String getBaseURL() {
                // Fetched from BaseHttpApi each time it is asked for, so a base URL that changes
                // at runtime is picked up.
                return BaseHttpApi.getBaseUrl();
            }

            public String getUpdateURL() {
                return "";
            }
        });
        // Both arguments share the prefix StringChartEncrypt.url_qiu + "-support/"; they differ
        // only in the last segment, url_up2 or up.
        RxHttp.i(StringChartEncrypt.url_qiu + "-support/" + StringChartEncrypt.url_up2, StringChartEncrypt.url_qiu + "-support/" + StringChartEncrypt.up);
        RxHttp.h(BaseHttpApi.getUpBaseUrl(), BaseHttpApi.getLogUpUrl());

    }

    @Override
    public boolean isEnvLog() {
        return AppConfig.ENV_LOG;
    }

    @Override
    public boolean isEnvSwitch() {
        return AppConfig.ENV_SWITCH;
    }

    @Override
    protected void onBack() {
        // The base class handles the switch first, then the picture-in-picture manager is told.
        super.onBack();
        //app切换到后台
        PIPManager.getInstance().onBack();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The pools are started only here. initComponent and the task at the end of onCreate still
        // call execute on UISupportThreadPool and SingleThreadPool in every process.
        if (isMainProcess) {//主进程
            SpUtil.putBoolean("SP_APP_APPLICATION", true);
            //开始线程池
            UISupportThreadPool.getInstance().start();
            SingleThreadPool.getInstance().start();
            MatchPsThreadPool.getInstance().start();
            initSkin();
            MenuConfigHelper.getInstance().init();
            InitDataManager.initPush(this);//初始化推送
            Log.i(TAG, "menuConfig Application onCreate: ");
        }
        InitDataManager.initTingYun(this);//初始化听云
        // initComponent only queues its work, so initARouter and the calls after it do not wait
        // for that task.
        initComponent();
        initARouter();
        InitDataManager.initBugly(this);//初始化Bugly
        InitDataManager.initGDT(this);//初始化广点通
        InitDataManager.initSvga(this);//初始化svga
        //在子线程加载悬浮数据
        SingleThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SuspensionManager.getInstance().loadData();
            }
        });
    }

    @Override
    protected void onFront() {
        // The base class handles the switch first, then the picture-in-picture manager is told.
        super.onFront();
        //app切换到前台
        PIPManager.getInstance().onFront();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        PIPManager.getInstance().onTerminate();
    }

    @Override
    public boolean showEuropeanCup() {
        // Read from BuildConfig, so the value is fixed for each build variant.
        return BuildConfig.SHOW_EUROPEAN_CUP;
    }
}
