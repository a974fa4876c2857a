package com.fennovik.android1.score;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.utils.TagIndexManager;
import com.fennovik.testing.Idle;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * What the score lists' job tests share (they run on BaseStartApp, which starts the routes): a fragment shown
 * in an activity, the texts and views a person sees on screen, a tap on what shows a text.
 */
public final class ScoreTests {
    private ScoreTests() {
    }

    /**
     * The routes BaseStartApp's start registered. A started app remembers no chosen tab yet: that memory lives
     * as long as the process, which each test's app stands for, not as long as the test run.
     */
    public static ARouter appStarted() {
        TagIndexManager.getInstance().clear();
        return ARouter.getInstance();
    }

    private static final List<ActivityController<AppCompatActivity>> hosts = new ArrayList<>();

    public static FragmentActivity host(Fragment fragment) {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        hosts.add(host);
        FragmentActivity activity = host.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Makes the last activity host made again from its saved state, as when the device turns; gives the new one. */
    public static FragmentActivity turnHost() {
        ActivityController<AppCompatActivity> host = hosts.get(hosts.size() - 1);
        host.recreate();
        return host.get();
    }

    /** Destroys the activities host made. */
    public static void closeHosts() {
        for (ActivityController<AppCompatActivity> host : hosts) {
            host.pause().stop().destroy();
        }
        hosts.clear();
    }

    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    /** Texts a person sees: of views shown, with a size, on screen. */
    private static void collect(View view, StringBuilder sb) {
        if (!onScreen(view)) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Scrolls the list that shows the given text to its end (a list lays out only the rows on screen). */
    public static void scrollToEnd(View root, String shown) {
        waitForText(root, shown);
        View view = find(root, shown);
        while (!(view instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        RecyclerView list = (RecyclerView) view;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    private static View find(View view, String text) {
        if (!onScreen(view)) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean onScreen(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect());
    }

    /** The views with this id a person sees. */
    public static List<View> shown(View root, int id) {
        List<View> out = new ArrayList<>();
        if (onScreen(root)) {
            if (root.getId() == id) {
                out.add(root);
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    out.addAll(shown(((ViewGroup) root).getChildAt(i), id));
                }
            }
        }
        return out;
    }

    /** The texts of the views with this id a person sees. */
    public static List<String> shownTexts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View view : shown(root, id)) {
            out.add(((TextView) view).getText().toString());
        }
        return out;
    }

    /** The list row (its adapterRoot) that shows this text on screen. */
    public static View rowOf(View root, String text) {
        waitForText(root, text);
        View view = find(root, text);
        while (view.getId() != R.id.adapterRoot) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps a page's title in the list's page strip shown (完整, 赛程, 关注...), once the list has gone back to the page last chosen (800 ms after it shows). */
    public static void tapPage(View root, String title) {
        Idle.until(() -> shown(root, R.id.slidingTabLayout).size() == 1, 10_000);
        Idle.run(1_000);
        tap(shown(root, R.id.slidingTabLayout).get(0), title);
    }

    /** Taps the text shown on screen (what holds it and listens), then lets the screen answer. */
    public static void tap(View root, String text) {
        waitForText(root, text);
        View view = find(root, text);
        while (!view.hasOnClickListeners() && !(view instanceof CompoundButton)) {
            view = (View) view.getParent();
        }
        view.performClick();
        drawFrames(view.getRootView(), 800);
    }

    /** Lets the screen answer for millis, drawing its frames as a screen does (a pager slides to its page). */
    public static void drawFrames(View screen, long millis) {
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Idle.run(20);
            screen.draw(new Canvas(frame));
        }
    }

    public static void waitForText(View root, String text) {
        try {
            Idle.until(() -> texts(root).contains(text), 15_000);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" on screen: " + texts(root).replace('\n', '|'), e);
        }
    }
}
