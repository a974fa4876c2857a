package com.fennovik.android1.user;

import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/**
 * What the user part's job tests share: skipping a job whose screens are not in the build yet
 * (they are reached by name), logging a user of the backend stand-in in as the app keeps it,
 * starting an activity as its caller does, and reading what a screen shows.
 */
public final class UserTests {
    private UserTests() {
    }

    /** Skips the test unless every class named is in the build. */
    public static void assumeBuilt(String... classNames) {
        for (String name : classNames) {
            assumeTrue(name + " is not in the build yet",
                    UserTests.class.getClassLoader().getResource(name.replace('.', '/') + ".class") != null);
        }
    }

    /** ARouter as JgtyApp initialises it (on a first start it does so off the main thread). */
    public static ARouter router() {
        ARouter.e(RuntimeEnvironment.getApplication());
        return ARouter.getInstance();
    }

    /** Logs the stand-in's user uid in: a session on the server, the user and token kept by LoginManager. */
    public static UserInfo loginAs(BackendRule backend, long uid) {
        BackendServer server = backend.server();
        JsonObject user = BackendServer.find(server.array("user", "users"), "uid", uid).deepCopy();
        user.remove("password");
        user.addProperty("token", server.login(String.valueOf(uid)));
        UserInfo info = new Gson().fromJson(user, UserInfo.class);
        LoginManager.setUserInfo(info);
        LoginManager.setToken(info.getToken());
        return info;
    }

    /** The stand-in's user uid as it holds it now. */
    public static JsonObject storedUser(BackendRule backend, long uid) {
        return BackendServer.find(backend.server().array("user", "users"), "uid", uid);
    }

    /** Starts the activity named, with intent's extras, through to resumed. */
    public static Activity start(String className, Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** The activity the app asked to start last, started through to resumed (null when none). */
    public static Activity startNext() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : start(next.getComponent().getClassName(), next);
    }

    /** Shows fragment in an empty activity. */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** The texts of the visible text views under root, one after the other. */
    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** Runs the main looper until the screen under root shows text. */
    public static void waitForText(View root, String text) {
        Idle.until(() -> texts(root).contains(text), 10_000);
    }
}
