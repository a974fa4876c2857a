package com.fennovik.android1.main.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.common.utils.AndroidSpUtils;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The live tab as the main screen makes it (ARouter "/LIVE/NewLiveMainFragment"): its group tabs come from
 * the backend stand-in, a group with a tournament and a group with sub-groups among them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class LiveTabTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void showsTheLiveGroupsAsTabs() {
        AndroidSpUtils.init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        Fragment tab = (Fragment) ARouter.getInstance().a("/LIVE/NewLiveMainFragment").A();
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = host.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = activity.getWindow().getDecorView();
        Idle.until(() -> texts(root).contains("Premier League") && texts(root).contains("Popular"), 10_000);
        host.pause().stop().destroy();
    }
}
