package com.fennovik.android1.score;

import com.fennovik.android1.common.baseapp.BaseApplication;
import com.fennovik.android1.common.baseapp.LoaderClassFactory;

/** The app's base start (BaseApplication) with nothing of JgtyApp, which is out of the build. */
public class ScoreTestApp extends BaseApplication {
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

    @Override
    public void initMainProcess() {
    }

    @Override
    public LoaderClassFactory getLoaderClassFactory() {
        return null;
    }
}
