package com.fennovik.testing;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android.xmsport.LoaderClassFactoryImpl;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.baseapp.BaseApplication;
import com.fennovik.android1.common.baseapp.LoaderClassFactory;
import com.fennovik.android1.utils.AppGlobals;
import com.github.zalsabex.support.SkinCompatManager;
import com.player.util.ToastUtils;

import java.lang.reflect.Field;

import rxhttp.RxHttp;

/**
 * The app's base start (BaseApplication.onCreate: preferences, AppContext, event bus…) for tests
 * of screens while JgtyApp is not in the build; the development environment, no main-process steps.
 */
public class BaseStartApp extends BaseApplication {
    @Override
    public int getCurrentEnvModel() {
        return 0;
    }

    @Override
    public boolean isEnvLog() {
        return false;
    }

    @Override
    public boolean isEnvSwitch() {
        return false;
    }

    @Override
    public boolean showEuropeanCup() {
        return false;
    }

    /** As JgtyApp.onCreate: routes, toasts and the skin manager that SkinCompatResources reads. */
    @Override
    public void onCreate() {
        resetAppGlobals(this);
        forgetFileProviderRoots();
        super.onCreate();
        ARouter.e(this);
        ToastUtils.init(this);
        SkinCompatManager.B(this);
    }

    /**
     * As a new process: AppGlobals (read by AppUtils and SpUtil) keeps the first Application it finds,
     * and every test has a new one.
     */
    private static void resetAppGlobals(Application app) {
        try {
            Field field = AppGlobals.class.getDeclaredField("application");
            field.setAccessible(true);
            field.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * As a new process: FileProvider keeps the roots it first read, the folders of an earlier test,
     * and every test has its own.
     */
    private static void forgetFileProviderRoots() {
        try {
            Field field = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            field.setAccessible(true);
            ((java.util.Map<?, ?>) field.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** As JgtyApp.initNetWork: relative request paths resolve against the server setting. */
    @Override
    protected void initNetWork() {
        RxHttp.B(BaseHttpApi::getBaseUrl);
    }

    @Override
    public void initMainProcess() {
    }

    /** As JgtyApp: the app's activities by name, e.g. the match page RouterIntent opens for a sport. */
    @Override
    public LoaderClassFactory getLoaderClassFactory() {
        return new LoaderClassFactoryImpl();
    }
}
