/*
 * Logs in as user 10001 and starts MissionDetailsActivity directly. It then checks that the "观看直播"
 * mission shows with the progress "0/2" from the backend.
 */
package com.fennovik.android1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The missions screen: the money and ticket missions grouped by mission, from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class MissionsTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    @Test
    public void showsTheMissions() throws Exception {
        UserTests.loginAs(backend, 10001);
        Activity missions = UserTests.start(com.fennovik.android1.mission.MissionDetailsActivity.class, new Intent());
        // The missions arrive after start, so the title is waited for first. The progress text is
        // then read from the same view tree.
        UserTests.waitForText(missions.getWindow().getDecorView(), "观看直播");
        assertTrue(UserTests.texts(missions.getWindow().getDecorView()).contains("0/2"));
    }
}
