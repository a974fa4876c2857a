package com.fennovik.android1.main.liveroom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android.xmsport.LoaderClassFactoryImpl;
import com.fennovik.android1.common.baseapp.LoaderClassFactory;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.liveroom.activity.JgtyStreamActivity;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.BaseStartApp;
import com.fennovik.testing.Idle;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The anchor's live room as the app opens it (LiveLauncher, the screen named by the app's
 * LoaderClassFactory), on the rooms the backend stand-in holds: one on air, one whose anchor is away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LiveRoomTest.App.class)
public class LiveRoomTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    /** The app's base start with the app's own screen names. */
    public static class App extends BaseStartApp {
        @Override
        public LoaderClassFactory getLoaderClassFactory() {
            return new LoaderClassFactoryImpl();
        }
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    private ActivityController<JgtyStreamActivity> room;

    /** Leaves no live room behind: its polling would go on in later tests. */
    @After
    public void leaveTheRoom() {
        if (room != null) room.pause().stop().destroy();
    }

    private JgtyStreamActivity open(String anchorId) {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        LiveLauncher.startLive(app, new LiveParams(anchorId));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(JgtyStreamActivity.class.getName(), intent.getComponent().getClassName());
        room = Robolectric.buildActivity(JgtyStreamActivity.class, intent).setup();
        return room.get();
    }

    /** Waits for the condition; on failure tells what the screen shows. */
    private static void waitFor(JgtyStreamActivity activity, java.util.function.BooleanSupplier condition) {
        try {
            Idle.until(condition, 10_000);
        } catch (AssertionError e) {
            throw new AssertionError("screen shows: " + texts(activity.getWindow().getDecorView()), e);
        }
    }

    @Test
    public void showsTheAnchorOfTheRoom() {
        JgtyStreamActivity activity = open("501");
        TextView name = activity.findViewById(R.id.tv_anchor_name);
        waitFor(activity, () -> "Coach Lee".contentEquals(name.getText()));
        // 123456 is shown in units of ten thousand, rounded half up
        assertEquals("12.35万热度值", ((TextView) activity.findViewById(R.id.tv_hot_count)).getText().toString());
    }

    @Test
    public void anAwayAnchorsRoomOffersTheRoomsOnAir() {
        JgtyStreamActivity activity = open("502");
        View root = activity.getWindow().getDecorView();
        waitFor(activity, () -> texts(root).contains("Hoops Daily") && texts(root).contains("Coach Lee"));
    }
}
