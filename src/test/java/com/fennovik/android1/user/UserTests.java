package com.fennovik.android1.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import server.BackendServer;

import java.util.ArrayList;
import java.util.List;

/**
 * What the user part's job tests share: logging a user of the backend stand-in in as the app keeps it,
 * starting an activity as its caller does, and reading what a screen shows. The tests run on the
 * app's base start (BaseStartApp), which also inits ARouter and the preferences.
 */
public final class UserTests {
    private UserTests() {
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Leaves nothing behind for the next test: the activities started here destroyed, the user logged out. */
    public static void leave() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
        LoginManager.logout();
    }

    public static ARouter router() {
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
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup();
        started.add(controller);
        return controller.get();
    }

    /** The activity the app asked to start last, which must be cls, started through to resumed. */
    public static <T extends Activity> T startNext(Class<T> cls) {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Answers the GeeTest captcha stand-in's dialog, which the login screens show before sending a code. */
    public static void passCaptcha() {
        Idle.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5_000);
        AlertDialog captcha = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(captcha).getView()).setText("7");
        captcha.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Shows fragment in an empty activity. */
    public static FragmentActivity host(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        started.add(controller);
        FragmentActivity activity = controller.get();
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
        Idle.until(() -> texts(root).contains(text), 5_000);
    }
}
