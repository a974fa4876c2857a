package com.fennovik.android1.score;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.testing.Idle;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * What the score lists' job tests share (they run on BaseStartApp, which starts the routes): a fragment shown
 * in an activity, the texts on screen.
 */
public final class ScoreTests {
    private ScoreTests() {
    }

    /** The routes BaseStartApp's start registered. */
    public static ARouter appStarted() {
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

    private static void collect(View view, StringBuilder sb) {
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

    public static void waitForText(View root, String text) {
        try {
            Idle.until(() -> texts(root).contains(text), 15_000);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" on screen: " + texts(root).replace('\n', '|'), e);
        }
    }
}
