package com.fennovik.android1.information;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.github.zalsabex.support.SkinCompatManager;
import com.player.util.ToastUtils;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rxhttp.RxHttp;

/**
 * Starts the data tab's screens the way the app does, logs a user in, and reads what a screen shows.
 */
final class InfoScreens {
    private InfoScreens() {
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

    static Activity start(Class<? extends Activity> activity, Intent intent) {
        appStarted();
        return Robolectric.buildActivity(activity, intent.setClass(RuntimeEnvironment.getApplication(), activity)).setup().get();
    }

    /** Shows fragment in an activity, as a shown tab. */
    static Fragment show(Fragment f) {
        appStarted();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        f.setUserVisibleHint(true);
        return f;
    }

    /** Logs uid in: the server's session, and the app's user with its token. */
    static void login(BackendRule backend, String uid) {
        appStarted();
        UserInfo user = new UserInfo();
        user.uid = Long.valueOf(uid);
        user.token = backend.server().login(uid);
        LoginManager.setUserInfo(user);
    }

    /** Waits until view shows text somewhere. */
    static void waitFor(View view, String text) {
        try {
            Idle.until(() -> texts(view).contains(text), 20_000);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; shown:\n" + texts(view), e);
        }
    }

    /** The texts of the shown views under view, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
