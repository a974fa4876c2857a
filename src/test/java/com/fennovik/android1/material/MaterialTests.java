package com.fennovik.android1.material;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.google.gson.Gson;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * What the material tests share: logging in on the backend stand-in, hosting a fragment as the
 * screens that open it do, and starting activities (the app's start is BaseStartApp's).
 */
final class MaterialTests {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private MaterialTests() {
    }

    /**
     * After each test, destroys the screens it opened and logs out: all test classes share one JVM,
     * and a screen left alive goes on answering events (a publish refreshes every material list).
     */
    static TestRule closing() {
        return new ExternalResource() {
            @Override
            protected void after() {
                for (ActivityController<?> screen : opened) {
                    screen.close();
                }
                opened.clear();
                LoginManager.logout();
            }
        };
    }

    static ARouter router() {
        return ARouter.getInstance();
    }

    static void login(BackendRule backend, String uid) {
        String token = backend.server().login(uid);
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":" + uid + ",\"token\":\"" + token + "\",\"nickName\":\"Alex\"}", UserInfo.class));
    }

    /** An empty screen to host or call from. */
    static AppCompatActivity plain() {
        return open(AppCompatActivity.class, null);
    }

    static AppCompatActivity host(Object fragment) {
        AppCompatActivity activity = plain();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) fragment).commitNow();
        return activity;
    }

    static Activity start(Class<? extends Activity> cls, Intent intent) {
        intent.setClassName("com.fennovik.android", cls.getName());
        return open(cls, intent);
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent);
        opened.add(screen);
        return screen.setup().get();
    }

    /** Waits until some list under root shows count rows. */
    static void waitForAnyList(View root, int count) {
        Idle.until(() -> anyList(root, count), 10000);
    }

    private static boolean anyList(View view, int count) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() == count) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (anyList(group.getChildAt(i), count)) return true;
            }
        }
        return false;
    }

    /** Waits until the list under root shows rows a person sees (shown, with a height), and returns it. */
    static RecyclerView waitForShownRows(View root, int listId) {
        Idle.until(() -> root.findViewById(listId) != null && shownRows(root.findViewById(listId)) > 0, 10000);
        return root.findViewById(listId);
    }

    static int shownRows(RecyclerView list) {
        int shown = 0;
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            if (list.getChildAt(i).isShown() && list.getChildAt(i).getHeight() > 0) shown++;
        }
        return shown;
    }

    /** The fragment of a pager's page. */
    static Fragment page(androidx.viewpager.widget.ViewPager pager, int page) {
        return ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(page);
    }

    /** Starts the screen the caller last started, as the app would. */
    static Activity next(Activity caller) {
        Intent intent = org.robolectric.Shadows.shadowOf(caller).getNextStartedActivity();
        return start(classOf(intent), intent);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the list shows count rows. */
    static RecyclerView waitForRows(View root, int listId, int count) {
        RecyclerView list = root.findViewById(listId);
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count, 10000);
        return list;
    }
}
