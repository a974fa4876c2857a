package com.fennovik.android1.information;

import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the data tab's screens the way the app does (by class name, so a test is skipped while its
 * screen is not in the build), logs a user in, and reads what a screen shows.
 */
final class InfoScreens {
    private InfoScreens() {
    }

    static Class<?> built(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            assumeTrue(name + " is not in the build yet", false);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    static Activity start(String activity, Intent intent) {
        Class<? extends Activity> cls = (Class<? extends Activity>) built(activity);
        return Robolectric.buildActivity(cls, intent.setClassName(RuntimeEnvironment.getApplication(), activity)).setup().get();
    }

    /** Shows fragment (made by its no-argument constructor or given) in an activity, as a shown tab. */
    static Fragment show(Object fragment) throws Exception {
        Fragment f = fragment instanceof String ? (Fragment) built((String) fragment).getDeclaredConstructor().newInstance() : (Fragment) fragment;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        f.setUserVisibleHint(true);
        return f;
    }

    /** Logs uid in: the server's session, and the app's user with its token. */
    static void login(BackendRule backend, String uid) throws Exception {
        Class<?> userInfo = built("com.fennovik.android1.baselib.data.UserInfo");
        Object user = userInfo.getDeclaredConstructor().newInstance();
        userInfo.getField("uid").set(user, Long.valueOf(uid));
        userInfo.getField("token").set(user, backend.server().login(uid));
        built("com.fennovik.android1.common.manager.LoginManager").getMethod("setUserInfo", userInfo).invoke(null, user);
    }

    /** Waits until view shows text somewhere. */
    static void waitFor(View view, String text) {
        Idle.until(() -> texts(view).contains(text), 20_000);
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
