package com.fennovik.android1.common.baseapp;

import android.app.Application;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Huawei's framework counts the broadcast receivers each app registers and kills an app that
 * registers too many, unless the app is on its white list. On Huawei devices this puts the app's
 * package on that list (the framework's LoadedApk.mReceiverResource.mWhiteList); elsewhere it
 * does nothing.
 */
public class LoadedApkHuaWei {

    public interface TooManyBroadcastCallback {
        void onTooManyBroadcast(int tooManyCounts, int maxCounts);
    }

    @SuppressWarnings("unchecked")
    public static void hookHuaWeiVerifier(Application application, TooManyBroadcastCallback callback) throws Exception {
        if (!"huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }
        Object loadedApk = read(application, Application.class, "mLoadedApk");
        Object receiverResource = read(loadedApk, loadedApk.getClass(), "mReceiverResource");
        Object whiteList = read(receiverResource, receiverResource.getClass(), "mWhiteList");
        if (whiteList instanceof List) {
            ((List<String>) whiteList).add(application.getPackageName());
        }
    }

    private static Object read(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
