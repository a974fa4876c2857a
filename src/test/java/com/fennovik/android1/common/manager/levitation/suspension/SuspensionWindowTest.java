package com.fennovik.android1.common.manager.levitation.suspension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.fennovik.android.xmsport.ui.main.JgtyMainActivity;
import com.fennovik.android1.common.utils.JsonUtil;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.testing.BackendRule;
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
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * The floating icon: the entries stored under SUSPENSION_DATA (loaded at start) show it on the main
 * screen once the app may draw over others; a tap opens their list, where tapping one removes it
 * for good; with no entry left the list closes and the icon stays hidden.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class SuspensionWindowTest {

    private static SuspensionData entry(String key, String title) {
        SuspensionData data = new SuspensionData(key, title, "", 1, 1L);
        data.setTitle(title);
        return data;
    }

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    private ActivityController<JgtyMainActivity> main;

    @After
    public void forgetTheWindow() throws Exception {
        // the main screen's tabs poll; none may outlive this test
        if (main != null) main.pause().stop().destroy();
        SuspensionWindow.getInstance().hide();
        SuspensionManager.getInstance().getDataMap().clear();
        // the window is a process-wide singleton: the next test starts as a new process would
        Field instance = SuspensionWindow.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void storedEntriesShowTheIconWhoseListRemovesThem() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtil.putString("SUSPENSION_DATA", JsonUtil.toJson(Arrays.asList(entry("room-1", "Derby"), entry("room-2", "Final"))));
        // as JgtyApp.onCreate; the main screen shows the icon when it resumes, once the app may draw over others
        SuspensionManager.getInstance().loadData();
        main = Robolectric.buildActivity(JgtyMainActivity.class).setup();
        Idle.run(1_000);
        SuspensionWindow window = SuspensionWindow.getInstance();
        assertFalse(window.isShown());
        ShadowSettings.setCanDrawOverlays(true);
        main.pause().resume();
        assertTrue(window.isShown());
        assertEquals(View.VISIBLE, window.floatView.getVisibility());

        window.floatView.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(SuspensionWindowDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(View.GONE, window.floatView.getVisibility());
        ActivityController<SuspensionWindowDetailActivity> list = Robolectric.buildActivity(SuspensionWindowDetailActivity.class, detail).setup();
        ListView rows = (ListView) shadowOf(list.get()).getContentView();
        assertEquals(2, rows.getAdapter().getCount());

        shadowOf(rows).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        List<SuspensionData> stored = JsonUtil.parseList(SpUtil.getString("SUSPENSION_DATA"), SuspensionData.class);
        assertEquals(1, stored.size());
        shadowOf(rows).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.get().isFinishing());
        list.pause().stop().destroy();
        // nothing left to show: the icon stays hidden
        assertEquals(View.GONE, window.floatView.getVisibility());
        assertEquals("[]", SpUtil.getString("SUSPENSION_DATA"));
    }
}
