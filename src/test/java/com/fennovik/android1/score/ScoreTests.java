package com.fennovik.android1.score;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.testing.Idle;

import org.robolectric.Robolectric;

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

    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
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

    public static void waitForText(View root, String text) {
        try {
            Idle.until(() -> texts(root).contains(text), 15_000);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" on screen: " + texts(root).replace('\n', '|'), e);
        }
    }
}
