package com.fennovik.android1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fennovik.android.xmsport.ui.main.JgtyMainActivity;
import com.fennovik.android1.common.activity.MissionActivity;
import com.fennovik.android1.common.base.MissionManager;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the main screen does for the logged-in user: 3 s after it starts it fetches the missions, which
 * checks the user in and shows the check-in prompt (once a day); a request answered 9527 (a session
 * the server no longer knows) makes it ask "/USER/LoginHelper" for a new token and, refused, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenUserTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    private ActivityController<JgtyMainActivity> main;

    @After
    public void leave() {
        main.pause().stop().destroy();
        UserTests.leave();
    }

    /** The intent of the last activity of class cls that the app started, or null. */
    private static Intent started(Class<?> cls) {
        Intent found = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) found = next;
        }
        return found;
    }

    @Test
    public void theMissionFetchChecksTheUserIn() {
        UserTests.loginAs(backend, 10001);
        main = Robolectric.buildActivity(JgtyMainActivity.class).setup();
        Intent[] prompt = new Intent[1];
        Idle.until(() -> (prompt[0] = started(MissionActivity.class)) != null, 8_000);
        JsonObject user = UserTests.storedUser(backend, 10001);
        assertEquals(1, user.get("checkInDays").getAsInt());
        assertEquals("1", prompt[0].getStringExtra("checkIn"));

        // fetched again the same day (as after a log-in): no second check-in, no prompt
        MissionManager.getInstance().fetchMissions();
        Idle.run(1_000);
        assertNull(started(MissionActivity.class));
        assertEquals(1, user.get("checkInDays").getAsInt());
    }

    @Test
    public void aSessionTheServerEndedLogsOut() {
        String token = UserTests.loginAs(backend, 10001).getToken();
        backend.server().logout(token);
        main = Robolectric.buildActivity(JgtyMainActivity.class).setup();
        Idle.until(() -> !LoginManager.isLoggedIn(), 8_000);
    }
}
