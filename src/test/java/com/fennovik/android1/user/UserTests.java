package com.fennovik.android1.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android.xmsport.ui.main.JgtyMainActivity;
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

    /**
     * The next activity of class cls that the app asks to start, started through to resumed; what it opens
     * on its own meanwhile (the main screen's check-in prompt) is passed over.
     */
    public static <T extends Activity> T startNext(Class<T> cls) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        Idle.until(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (cls.getName().equals(i.getComponent().getClassName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        }, 5_000);
        return start(cls, next[0]);
    }

    /** The main screen as the app's start opens it, switched to its 我的 tab by a tap on the tab. */
    public static FragmentActivity mineTab() {
        ActivityController<JgtyMainActivity> controller = Robolectric.buildActivity(JgtyMainActivity.class).setup();
        started.add(controller);
        FragmentActivity main = controller.get();
        Idle.run(500);
        tap(((ViewGroup) main.findViewById(com.fennovik.android.R.id.tab_selector)).getChildAt(4));
        View grid = main.findViewById(R.id.user_rv);
        Idle.until(() -> grid.isShown() && grid.getHeight() > 0, 5_000);
        return main;
    }

    /** The activity of class cls that a tap on view id of the start's 我的 tab opens. */
    public static <T extends Activity> T fromMineTab(int id, Class<T> cls) {
        tap(mineTab().findViewById(id));
        return startNext(cls);
    }

    /** The activity of class cls that a tap on the entry titled title of the 我的 tab's grid opens. */
    public static <T extends Activity> T fromMineGrid(String title, Class<T> cls) {
        tapRow(mineTab().findViewById(R.id.user_rv), title);
        return startNext(cls);
    }

    private static long lastTap;

    /**
     * Taps view as a person does: it shows, has a size and, a button, words that stand out from it; no
     * sooner than half a second after the last tap (the app drops quicker ones as double taps).
     */
    public static void tap(View view) {
        Idle.run(Math.max(0, lastTap + 520 - System.currentTimeMillis()));
        assertTrue("shown: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        if (view instanceof Button) {
            ColorStateList tint = ViewCompat.getBackgroundTintList(view);
            int text = ((Button) view).getCurrentTextColor();
            int back = tint == null ? Color.WHITE : tint.getColorForState(view.getDrawableState(), Color.WHITE);
            double a = luminance(text) + 0.05, b = luminance(back) + 0.05;
            assertTrue("readable: " + ((Button) view).getText(), Math.max(a, b) / Math.min(a, b) >= 4.5);
        }
        view.performClick();
        lastTap = System.currentTimeMillis();
        Idle.run(60); // the screen is laid out again
    }

    private static double luminance(int color) {
        double l = 0;
        double[] weights = {0.2126, 0.7152, 0.0722};
        int[] channels = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 3; i++) {
            double c = channels[i] / 255.0;
            l += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return l;
    }

    /** The first shown list under root that holds rows, once one does; its rows show, more than one when it has more. */
    public static RecyclerView shownList(View root) {
        RecyclerView[] found = new RecyclerView[1];
        Idle.until(() -> (found[0] = findList(root)) != null, 5_000);
        RecyclerView list = found[0];
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertTrue("row " + i + " shown", row.isShown() && row.getHeight() > 0);
        }
        assertTrue("more than one row", list.getChildCount() > 1 || list.getAdapter().getItemCount() == 1);
        return list;
    }

    private static RecyclerView findList(View view) {
        if (!view.isShown()) return null;
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null && ((RecyclerView) view).getAdapter().getItemCount() > 0
                && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    /** The child of list (a RecyclerView) that shows text, tapped. */
    public static void tapRow(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                tap(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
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
