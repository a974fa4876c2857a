package com.fennovik.android1.match;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fennovik.testing.Idle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Starts the e-sports screens the way their callers do (by class name) and reads what a screen shows.
 */
final class ESportsScreens {
    static final String ACT = "com.fennovik.android1.match.ui.activity.";
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private ESportsScreens() {
    }

    static Class<?> built(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            throw new AssertionError(name + " is not in the build", e);
        }
    }

    @SuppressWarnings("unchecked")
    static Activity start(String activity, Intent intent) {
        Class<? extends Activity> cls = (Class<? extends Activity>) built(activity);
        return open(Robolectric.buildActivity(cls, intent.setClassName(RuntimeEnvironment.getApplication(), activity)));
    }

    static <A extends Activity> A open(ActivityController<A> controller) {
        started.add(controller);
        return controller.setup().get();
    }

    /** Closes the screens the test opened: none goes on into later tests. */
    static void closeAll() {
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        started.clear();
    }

    /** Shows fragment (made by its no-argument constructor or given) in an activity, as a shown tab. */
    static Fragment show(Object fragment) throws Exception {
        Fragment f = fragment instanceof String ? (Fragment) built((String) fragment).getDeclaredConstructor().newInstance() : (Fragment) fragment;
        AppCompatActivity host = open(Robolectric.buildActivity(AppCompatActivity.class));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        f.setUserVisibleHint(true);
        return f;
    }

    /** The screen that call starts from a caller screen, as the app's click or row does. */
    static Activity startedBy(Consumer<Activity> call) {
        Activity caller = open(Robolectric.buildActivity(AppCompatActivity.class));
        call.accept(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return start(intent.getComponent().getClassName(), intent);
    }

    /** Waits until a detail's tab strip shows and its pager has laid out (and so made) every tab's page. */
    static void tabsLaidOut(Activity detail) {
        waitFor(root(detail), "聊天");
        Idle.run(200);
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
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
