/*
 * Base application that sets up, in a fixed order in onCreate, storage, hooks, per-process WebView
 * directories, the event bus, foreground and background tracking, debugging, process-specific
 * setup, image loading and networking. Environment values and main-process work are left to
 * subclasses. On each foreground or background change the callbacks update AppContext,
 * FloatWindowManager and FrontBackManager, post to a LiveEventBus channel, and show or hide the
 * suspension window. The current process name is looked up from ActivityManager and cached in a
 * static field. onTerminate undoes the hook, closes MMKV and unregisters the helper.
 */
package com.fennovik.android1.common.baseapp;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.facebook.stetho.Stetho;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DebugUtils;
import com.fennovik.android1.common.api.ResourceConfigApi;
import com.fennovik.android1.common.glide.BFImage;
import com.fennovik.android1.common.glide.strategy.GlideImageStrategy;
import com.fennovik.android1.common.manager.FrontBackManager;
import com.fennovik.android1.common.manager.NatificationManager;
import com.fennovik.android1.common.manager.levitation.FloatWindowManager;
import com.fennovik.android1.common.manager.levitation.suspension.SuspensionWindow;
import com.fennovik.android1.common.utils.AndroidSpUtils;
import com.fennovik.android1.utils.HookUtils;
import com.tencent.mmkv.MMKV;

public abstract class BaseApplication extends Application {

    private static BaseApplication mApplication;
    protected boolean isMainProcess = false;
    private static String curProcessName;

    /**
     * Created together with the application, so it exists before initFrontBackHelper registers it
     * and onTerminate unregisters it.
     */
    AppFrontBackHelper helper=new AppFrontBackHelper();
    @Override
    public void onCreate() {
        // MMKV is initialised first, before super.onCreate, so it is ready for every later step.
        onCreateBefore();
        mApplication = this;
        super.onCreate();
        AndroidSpUtils.init(this);
        HookUtils.hook(getContext());
        // Until this line AppContext.getContext returns null, which is why AndroidSpUtils and
        // HookUtils are given this application directly.
        AppContext.setApplication(mApplication);
        configWebViewCacheDirWithAndroidP();
        hookHuaWeiVerifier();
        // The event bus is configured before initFrontBackHelper, whose callbacks post to it.
        initLiveEventBus();
        initFrontBackHelper();
        initStetho();
        // The steps before and after this call run in every process; only the main-process branch
        // inside it sets the DebugUtils environment and calls initMainProcess.
        dispatchProcess();
        initImageLoader();
        initNetWork();
        NatificationManager.getInstance().init(this);
    }

    protected void initNetWork() {
    }

    /**
     * Final, so a subclass cannot skip the MMKV setup that onCreate runs before everything else.
     */
    public final void onCreateBefore(){
        MMKV.initialize(this);
    }

    @Override
    public void onTerminate() {
        HookUtils.unhook();
        MMKV.onExit();
        super.onTerminate();
        if(helper!=null)helper.unregister(this);
    }

    private void configWebViewCacheDirWithAndroidP() {
        try {
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){ // private data directory suffix was introduced in android p.
                String processName = getCurProcessName(this);
                // Each process other than the main one gets its own WebView data directory suffix,
                // because Android P does not allow several processes to share one directory.
                if (!AppUtils.getAppPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 判断进程名，进行多进程生命周期初始化
     */
    private void dispatchProcess() {
        String pkgName = getCurProcessName(this);
        // In the main process the name equals the package name, so the three main-process
        // initialisers run. In any other process, or when the name lookup returned null, only the
        // two multi-process initialisers run.
        if (!TextUtils.isEmpty(pkgName) && TextUtils.equals(pkgName, getContext().getPackageName())) {
            isMainProcess = true;
            initBaseMainProcess();
            initMainProcess();// 初始化主进程
            initThreadProcess();
        }
        //多进程初始化
        initBaseMultiProcess();
        initMultiProcess();

    }

    protected String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        // The name is cached after the first successful lookup, so later calls skip
        // ActivityManager; if no matching pid is found, null is returned and the lookup runs again
        // on the next call.
        if (!TextUtils.isEmpty(curProcessName)) return curProcessName;
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(mActivityManager.getRunningAppProcesses()!=null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if(appProcess != null) {
                    try {
                        if (appProcess.pid == pid) {
                            curProcessName = appProcess.processName;
                            return curProcessName;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
    protected void initMultiProcess() {

    }
    private void initBaseMultiProcess(){

    }
    private void initTestTools() {

    }
    private void initBaseMainProcess() {
        initEnv();
    }
    private void initEnv() {
        // The values come from the subclass's abstract methods; this runs only in the main
        // process.
        DebugUtils.setEnvLog(isEnvLog());
        DebugUtils.setEnvSwitch(isEnvSwitch());
        DebugUtils.setEnvModel(getCurrentEnvModel());
    }

    public abstract int getCurrentEnvModel();
    public abstract boolean isEnvLog();
    public abstract boolean isEnvSwitch();
    public abstract boolean showEuropeanCup();
    public abstract void initMainProcess();
    protected void initThreadProcess(){

    }
    private void hookHuaWeiVerifier() {
        try {
            // The callback ignores the counts it receives, and any exception from the hook is only
            // logged so that startup continues.
            LoadedApkHuaWei.hookHuaWeiVerifier(this, new LoadedApkHuaWei.TooManyBroadcastCallback() {
                @Override
                public void onTooManyBroadcast(int tooManyCounts, int maxCounts) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initLiveEventBus() {
        LiveEventBus.config()
                .setContext(this)
                .enableLogger(!DebugUtils.isRelease())//是否开启LiveEventBus的日志
                .lifecycleObserverAlwaysActive(true)
                .autoClear(true);
    }
    private void initFrontBackHelper(){
        if(helper!=null)helper.register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                // The subclass hook runs before the shared state is updated, so inside onFront or
                // onBack AppContext.isFront still holds its previous value.
                BaseApplication.this.onFront();
                AppContext.setFront(true);
                FloatWindowManager.getInstance().setAppActive(true);
                FrontBackManager.getInstance().notifyFront();
                LiveEventBus.get("key_app_front_or_back").post(new AppFrontBack(true));
                SuspensionWindow.getInstance().showIfGranted(BaseApplication.this);
            }

            @Override
            public void onBack() {
                BaseApplication.this.onBack();
                AppContext.setFront(false);
                FloatWindowManager.getInstance().setAppActive(false);
                FrontBackManager.getInstance().notifyBack();
                LiveEventBus.get("key_app_front_or_back").post(new AppFrontBack(false));
                SuspensionWindow.getInstance().hide();
            }

        });
    }
    protected void onFront() {

    }

    protected void onBack() {

    }
    private void initStetho() {
        // Stetho is set up only outside release builds.
        if(!DebugUtils.isRelease())
        Stetho.initializeWithDefaults(this);
    }
    public abstract LoaderClassFactory getLoaderClassFactory();
    private void initImageLoader() {
        // The Glide strategy is installed in every process, because this call comes after
        // dispatchProcess whichever branch it took.
        BFImage.INSTANCE.setStrategy(new GlideImageStrategy())
                .setEnabled(DebugUtils.isDebug());
    }

    /**获取全局对象*/
    public static BaseApplication getApplication(){
        return mApplication;
    }

    /**获取全局context对象*/
    public Context getContext(){
        return this;
    }

    public long getServerTime(){
        long serverTime = ResourceConfigApi.getServerTimeOffset();
        // Falls back to the local clock when the server value is at least one second behind it.
        // For example, with the local clock at 10,000 ms, a server value of 8,500 is not above
        // 9,000, so 10,000 is returned; a server value of 9,500 is returned as it is.
        if (serverTime <= System.currentTimeMillis() - 1000)
            return System.currentTimeMillis();
        return serverTime;
    }


}
