package com.fennovik.android1.information;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the data tab's screens the way the app does, logs a user in, and reads what a screen shows.
 */
final class InfoScreens {
    private InfoScreens() {
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    static Activity start(Class<? extends Activity> activity, Intent intent) {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(activity, intent.setClass(RuntimeEnvironment.getApplication(), activity));
        started.add(screen);
        return screen.setup().get();
    }

    /** Shows fragment in an activity, as a shown tab. */
    static Fragment show(Fragment f) {
        AppCompatActivity host = (AppCompatActivity) start(AppCompatActivity.class, new Intent());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        f.setUserVisibleHint(true);
        return f;
    }

    /** Logs uid in: the server's session, and the app's user with its token. */
    static void login(BackendRule backend, String uid) {
        UserInfo user = new UserInfo();
        user.uid = Long.valueOf(uid);
        user.token = backend.server().login(uid);
        LoginManager.setUserInfo(user);
    }

    /** After a test: the started screens are closed and the user logged out. */
    static void closeAll() {
        for (ActivityController<?> screen : started) screen.pause().stop().destroy();
        started.clear();
        LoginManager.logout();
    }

    /** Waits until view shows text somewhere. */
    static void waitFor(View view, String text) {
        try {
            Idle.until(() -> texts(view).contains(text), 20_000);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; shown:\n" + texts(view), e);
        }
    }

    /**
     * Taps the shown text under root as a person does: the tap goes to the nearest view that listens for it, which must
     * be shown with a size. Returns that view.
     */
    static View tap(View root, String text) {
        waitFor(root, text);
        View target = find(root, text);
        while (target != null && !target.hasOnClickListeners()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target == null || !target.isShown() || target.getWidth() == 0 || target.getHeight() == 0) {
            throw new AssertionError("nothing a person could tap holds \"" + text + "\"");
        }
        target.performClick();
        return target;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
