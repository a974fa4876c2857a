package com.fennovik.android.xmsport.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android.R;
import com.fennovik.android.xmsport.ui.splash.SplashActivity;
import com.fennovik.android1.user.ui.login.UserLoginActivity;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The walk from the start on a phone of 360 x 740 dp, by touch only: the agreement dialog, the main screen's
 * five tabs and the sign-in screen that the mine tab's 点击登录 opens. Each touch lands on a view a person can
 * see, and on each screen every shown control has a size and lies on the screen (or in a list or pager that
 * scrolls to it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class StartWalkTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Test
    public void eachScreenFromTheStartShowsItsControls() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertControlsSeen("agreement", agreement.getWindow().getDecorView());
        tap(agreement.findViewById(R.id.tv_sure));
        Activity main = next();
        Idle.run(1_000);

        ViewGroup tabs = main.findViewById(R.id.tab_selector);
        assertEquals(5, tabs.getChildCount());
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tap(tabs.getChildAt(i));
            Idle.run(1_000);
            assertControlsSeen("tab " + i, main.getWindow().getDecorView());
        }
        tap(withText(main.getWindow().getDecorView(), "点击登录"));
        Activity login = next();
        assertTrue(login instanceof UserLoginActivity);
        assertControlsSeen("sign-in", login.getWindow().getDecorView());
    }

    private static Activity next() {
        Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 20_000);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            Idle.run(1_000);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A touch: only on a view that is shown, has a size and lies on the screen. */
    private static void tap(View view) {
        assertTrue("touch on an unseen view " + view, view != null && view.isShown() && onScreen(view, view.getRootView(), false, false));
        view.performClick();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Every shown control (a clickable view or a text) under root has a size and lies on the screen, or in a list that scrolls to it. */
    private static void assertControlsSeen(String screen, View root) {
        List<String> faults = new ArrayList<>();
        collectFaults(root, root, false, false, faults);
        assertTrue(screen + ": " + faults, faults.isEmpty());
    }

    private static void collectFaults(View view, View root, boolean scrollsX, boolean scrollsY, List<String> faults) {
        if (!view.isShown()) return;
        boolean control = (view.isClickable() && !(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 0))
                || (view instanceof TextView && ((TextView) view).getText().length() > 0);
        if (control && !onScreen(view, root, scrollsX, scrollsY)) {
            faults.add(name(view) + " " + view.getWidth() + "x" + view.getHeight() + " not on the screen");
            return;
        }
        if (view instanceof ViewGroup) {
            // a pager's shown page is checked as the screen shows it; the pages beside it are out of sight
            boolean pager = view instanceof ViewPager;
            RecyclerView.LayoutManager list = view instanceof RecyclerView ? ((RecyclerView) view).getLayoutManager() : null;
            boolean x = scrollsX || view instanceof HorizontalScrollView || (list != null && list.canScrollHorizontally());
            boolean y = scrollsY || view instanceof AbsListView || view instanceof ScrollView || view instanceof NestedScrollView
                    || view instanceof SmartRefreshLayout || (list != null && list.canScrollVertically());
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (!pager || child.getLeft() - view.getScrollX() == 0) collectFaults(child, root, x, y, faults);
            }
        }
    }

    /** Has a size and lies within root's bounds on the screen, but on a side that a list scrolls to. */
    private static boolean onScreen(View view, View root, boolean scrollsX, boolean scrollsY) {
        if (view.getWidth() == 0 || view.getHeight() == 0) return false;
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int[] rootAt = new int[2];
        root.getLocationOnScreen(rootAt);
        return (scrollsX || at[0] >= rootAt[0] && at[0] + view.getWidth() <= rootAt[0] + root.getWidth())
                && (scrollsY || at[1] >= rootAt[1] && at[1] + view.getHeight() <= rootAt[1] + root.getHeight());
    }

    private static String name(View view) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        try {
            return view.getClass().getSimpleName() + "#" + view.getResources().getResourceEntryName(view.getId()) + text;
        } catch (Exception e) {
            return view.getClass().getSimpleName() + text;
        }
    }
}
