package com.fennovik.testing;

import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.baseapp.BaseApplication;
import com.fennovik.android1.common.baseapp.LoaderClassFactory;
import com.github.zalsabex.support.SkinCompatManager;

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

    /** As JgtyApp.onCreate: the skin manager that SkinCompatResources reads. */
    @Override
    public void onCreate() {
        super.onCreate();
        SkinCompatManager.B(this);
    }

    @Override
    public void initMainProcess() {
    }

    @Override
    public LoaderClassFactory getLoaderClassFactory() {
        return null;
    }
}
