package com.fennovik.android1.score.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android1.common.widget.MultTextView;
import com.fennovik.android1.common.widget.StyleString;
import com.fennovik.android1.utils.ClickQuitUtil;
import com.fennovik.testing.Idle;
import com.flyco.tablayout.SlidingTabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * What the score detail and match library job tests share: screens started as their callers start
 * them, and a person's use of them: the texts shown on screen (lists scrolled down while a text is not
 * there yet), taps on shown views only.
 */
public final class DetailTests {
    private DetailTests() {
    }

    /** The screens started, closed by closeScreens (their observers and polling stop). */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    public static void closeScreens() {
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        started.clear();
    }

    /** The screen started last. */
    public static Activity current() {
        return (Activity) started.get(started.size() - 1).get();
    }

    public static View start(Class<? extends Activity> page, Intent intent) {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(page, intent).setup();
        started.add(screen);
        Idle.run(300);
        return screen.get().getWindow().getDecorView();
    }

    /** The screen a tap asked for, started as the system would start it. */
    @SuppressWarnings("unchecked")
    public static View startNext(Class<? extends Activity> page) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), next == null ? null : next.getComponent().getClassName());
        return start(page, next);
    }

    public static View show(Fragment fragment) {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        started.add(screen);
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return screen.get().getWindow().getDecorView();
    }

    /** Shown, with a size, and on the screen (not on a pager's page beside the current one). */
    public static boolean shown(View view) {
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) return false;
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            rect.offset(child.getLeft() + (int) child.getTranslationX() - parent.getScrollX(),
                    child.getTop() + (int) child.getTranslationY() - parent.getScrollY());
            if (!rect.intersect(0, 0, parent.getWidth(), parent.getHeight())) return false;
        }
        return true;
    }

    /** The texts on screen under view, a score table's cells one space apart. */
    public static String texts(View view) {
        if (!shown(view)) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof MultTextView) out.append(cells((MultTextView<?>) view)).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static String cells(MultTextView<?> row) {
        try {
            Field field = MultTextView.class.getDeclaredField("texts");
            field.setAccessible(true);
            StringBuilder out = new StringBuilder();
            for (Object cell : (List<?>) field.get(row)) {
                out.append(out.length() == 0 ? "" : " ").append(cell instanceof StyleString ? ((StyleString) cell).getText() : cell);
            }
            return out.toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The first view under view (itself included, in layout order) that matches, or null. */
    public static View first(View view, Predicate<View> matches) {
        if (matches.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), matches);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first shown TextView whose text holds text, or null. */
    public static TextView find(View view, String text) {
        return (TextView) first(view, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text) && shown(v));
    }

    /** The first shown view of this id, or null. */
    public static View findShown(View view, int id) {
        return first(view, v -> v.getId() == id && shown(v));
    }

    /**
     * Runs the main looper, giving the views under root the frames a screen would draw, in which a view
     * scrolling smoothly (a pager turning to the tapped tab's page) moves on.
     */
    private static void frames(View root, long millis) {
        for (long spent = 0; spent < millis; spent += 20) {
            Idle.run(20);
            computeScrolls(root);
        }
    }

    private static void computeScrolls(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) computeScrolls(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Waits until text shows under root; while it does not, scrolls down the biggest list on screen. */
    public static void waitFor(View root, String text) {
        waitFor(root, () -> texts(root).contains(text), "\"" + text + "\" on screen");
    }

    /** Waits until shown holds; while it does not, scrolls down the biggest list on screen under root. */
    public static void waitFor(View root, BooleanSupplier shown, String what) {
        try {
            Idle.until(() -> {
                computeScrolls(root);
                return shown.getAsBoolean();
            }, 10_000);
            return;
        } catch (AssertionError notYet) {
            // further down: scroll for it
        }
        // down to the end, then once more from the top
        boolean fromTop = false;
        for (int i = 0; i < 40 && !shown.getAsBoolean(); i++) {
            View list = scrollable(root, 1);
            if (list == null && fromTop) break;
            if (list == null) {
                fromTop = true;
                for (int j = 0; j < 20 && scrollable(root, -1) != null; j++) scroll(scrollable(root, -1), -root.getHeight() * 10);
            } else {
                scroll(list, list.getHeight() / 2);
            }
            frames(root, 300);
        }
        if (!shown.getAsBoolean()) throw new AssertionError("no " + what + "; shown:\n" + texts(root));
    }

    private static void scroll(View list, int by) {
        if (list instanceof AbsListView) {
            ((AbsListView) list).scrollListBy(by);
        } else {
            list.scrollBy(0, by);
        }
    }

    /** The tallest shown list or scroll view that can scroll further down (direction 1) or up (-1). */
    private static View scrollable(View view, int direction) {
        if (!shown(view)) return null;
        boolean list = view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView;
        View best = list && view.canScrollVertically(direction) ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrollable(((ViewGroup) view).getChildAt(i), direction);
                if (found != null && (best == null || found.getHeight() > best.getHeight())) best = found;
            }
        }
        return best;
    }

    /** Taps the shown text: the nearest view holding it that takes taps (a row, a tab, a button). */
    public static void tap(View root, String text) {
        waitFor(root, text);
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) throw new AssertionError("nothing takes a tap on \"" + text + "\"");
        if (view.getParent() instanceof AdapterView && !view.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            assertTrue(shown(view));
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
            frames(root, 600);
        } else {
            tap(view);
        }
    }

    public static void tap(View view) {
        assertTrue("not on screen: " + view, view != null && shown(view));
        // the lists' double-tap guard keeps the last tap's clock time, which a test before this one (whose
        // clock ran on) may have left ahead of this test's clock
        releaseTapGuard();
        view.performClick();
        frames(view.getRootView(), 600);
    }

    private static void releaseTapGuard() {
        try {
            Field last = ClickQuitUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(null, SystemClock.elapsedRealtime() - 60_000);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the tab titled title in a shown tab strip. */
    public static void tapTab(View root, String title) {
        Idle.until(() -> titled(root, title) != null, 10_000);
        tap((View) titled(root, title).getParent());
    }

    private static TextView titled(View view, String title) {
        SlidingTabLayout strip = (SlidingTabLayout) first(view, v -> v instanceof SlidingTabLayout && shown(v) && titleIndex((SlidingTabLayout) v, title) >= 0);
        return strip == null ? null : strip.getTitleView(titleIndex(strip, title));
    }

    private static int titleIndex(SlidingTabLayout strip, String title) {
        for (int i = 0; i < strip.getTabCount(); i++) {
            if (title.contentEquals(strip.getTitleView(i).getText())) return i;
        }
        return -1;
    }

    /** Taps the title of the page of this type in the page's tab strip (also a title left blank); that page. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(View page, Class<T> type) {
        Idle.until(() -> pagerWith(page, type) != null, 20_000);
        ViewPager pager = pagerWith(page, type);
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        int index = index(adapter, type);
        SlidingTabLayout strip = strip((View) pager.getParent(), adapter.getCount());
        tap((View) strip.getTitleView(index).getParent());
        assertEquals(index, pager.getCurrentItem());
        return (T) adapter.getItem(index);
    }

    private static ViewPager pagerWith(View view, Class<?> type) {
        return (ViewPager) first(view, v -> v instanceof ViewPager && ((ViewPager) v).getAdapter() instanceof FragmentStatePagerAdapter
                && index((FragmentStatePagerAdapter) ((ViewPager) v).getAdapter(), type) >= 0);
    }

    private static int index(FragmentStatePagerAdapter adapter, Class<?> type) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (type.isInstance(adapter.getItem(i))) return i;
        }
        return -1;
    }

    /** The shown tab strip under view with this many tabs. */
    public static SlidingTabLayout strip(View view, int tabs) {
        return (SlidingTabLayout) first(view, v -> v instanceof SlidingTabLayout && shown(v) && ((SlidingTabLayout) v).getTabCount() == tabs);
    }
}
