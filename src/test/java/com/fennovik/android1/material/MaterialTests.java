package com.fennovik.android1.material;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.google.gson.Gson;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.github.zalsabex.support.SkinCompatManager;
import com.player.util.ToastUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rxhttp.RxHttp;

/**
 * What the material tests share: logging in on the backend stand-in, hosting a fragment as the
 * screens that open it do, and starting activities.
 */
final class MaterialTests {
    private MaterialTests() {
    }

    /**
     * What JgtyApp's start adds that these screens rely on (BaseStartApp ran the base start): the
     * routes, the default domain of relative requests, the toasts' context and the skin manager.
     */
    static void appStarted() {
        ARouter.init(RuntimeEnvironment.getApplication());
        SkinCompatManager.B(RuntimeEnvironment.getApplication());
        RxHttp.B(BaseHttpApi::getBaseUrl);
        ToastUtils.init(RuntimeEnvironment.getApplication());
    }

    static ARouter router() {
        appStarted();
        return ARouter.getInstance();
    }

    static void login(BackendRule backend, String uid) {
        appStarted();
        String token = backend.server().login(uid);
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":" + uid + ",\"token\":\"" + token + "\",\"nickName\":\"Alex\"}", UserInfo.class));
    }

    static AppCompatActivity host(Object fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) fragment).commitNow();
        return activity;
    }

    static Activity start(Class<? extends Activity> cls, Intent intent) {
        appStarted();
        intent.setClassName("com.fennovik.android", cls.getName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until some list under root shows count rows. */
    static void waitForAnyList(View root, int count) {
        Idle.until(() -> anyList(root, count), 10000);
    }

    private static boolean anyList(View view, int count) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() == count) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (anyList(group.getChildAt(i), count)) return true;
            }
        }
        return false;
    }

    /** Waits until the list shows count rows. */
    static RecyclerView waitForRows(View root, int listId, int count) {
        RecyclerView list = root.findViewById(listId);
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count, 10000);
        return list;
    }
}
