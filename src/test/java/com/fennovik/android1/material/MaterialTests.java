package com.fennovik.android1.material;

import static org.junit.Assume.assumeTrue;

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

import org.robolectric.Robolectric;

/**
 * What the material tests share: logging in on the backend stand-in, hosting a fragment as the
 * screens that open it do, and finding classes by name (a screen not in the build yet skips).
 */
final class MaterialTests {
    private MaterialTests() {
    }

    static void login(BackendRule backend, String uid) {
        String token = backend.server().login(uid);
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":" + uid + ",\"token\":\"" + token + "\",\"nickName\":\"Alex\"}", UserInfo.class));
    }

    static Class<?> built(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            assumeTrue(className + " is not in the build yet", false);
            return null;
        }
    }

    static AppCompatActivity host(Object fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) fragment).commitNow();
        return activity;
    }

    @SuppressWarnings("unchecked")
    static Activity start(String className, Intent intent) {
        Class<? extends Activity> cls = (Class<? extends Activity>) built(className);
        intent.setClassName("com.fennovik.android", className);
        return Robolectric.buildActivity(cls, intent).setup().get();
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

    /** Waits until the list shows count rows. */
    static RecyclerView waitForRows(View root, int listId, int count) {
        RecyclerView list = root.findViewById(listId);
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count, 10000);
        return list;
    }
}
