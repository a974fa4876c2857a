package com.fennovik.android1.match;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fennovik.android1.common.base.BaseActivity;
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

    private static ActivityController<?> controllerOf(Activity activity) {
        return started.stream().filter(c -> c.get() == activity).findFirst().orElseThrow(AssertionError::new);
    }

    /** The screen a tap on host started; host goes under it (paused, stopped) as the app's screens do. */
    static Activity opened(Activity host) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controllerOf(host).pause().stop();
        return start(intent.getComponent().getClassName(), intent);
    }

    /** Back from screen (closed) to host, which shows again. */
    static void back(Activity screen, Activity host) {
        ActivityController<?> closed = controllerOf(screen);
        closed.pause().stop().destroy();
        started.remove(closed);
        controllerOf(host).restart().resume();
    }

    /** Taps the view on screen that shows text (the row or button holding it), as a finger does. */
    static void tap(View root, String text) {
        waitFor(root, text);
        Idle.until(() -> find(root, text) != null, 5_000);
        View view = find(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        long end = System.currentTimeMillis() + 800; // frames drawn while a pager scrolls to the tapped tab
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        while (System.currentTimeMillis() < end) {
            Idle.run(20);
            root.getRootView().draw(frame);
        }
    }

    /** Closes the screens the test opened: none goes on into later tests. */
    static void closeAll() {
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        started.clear();
    }

    /** A screen of the app's kind (the main screen is one), to show a tab in. */
    public static class Host extends BaseActivity {
    }

    /** Shows fragment (made by its no-argument constructor or given) in an activity, as a shown tab. */
    static Fragment show(Object fragment) throws Exception {
        Fragment f = fragment instanceof String ? (Fragment) built((String) fragment).getDeclaredConstructor().newInstance() : (Fragment) fragment;
        AppCompatActivity host = open(Robolectric.buildActivity(Host.class));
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

    /**
     * Waits until view shows text somewhere. The window is drawn at each look, as a screen draws
     * frames: a pager scrolls to a tapped tab's page as it is drawn.
     */
    static void waitFor(View view, String text) {
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        try {
            Idle.until(() -> {
                view.getRootView().draw(frame);
                return texts(view).contains(text);
            }, 20_000);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; shown:\n" + texts(view), e);
        }
    }

    /** The texts of the views under view that a person sees (shown, with a size, on screen), one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static boolean seen(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect());
    }

    private static void collect(View view, StringBuilder out) {
        if (!seen(view)) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static View find(View view, String text) {
        if (!seen(view)) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
