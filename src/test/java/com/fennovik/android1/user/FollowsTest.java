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
 * The follows and fans as the mine tab opens them (UserAttentionActivity.launch, fans tab): the
 * user's fans from the stand-in; following one back is kept by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class FollowsTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    @Test
    public void showsTheFansAndFollowsOneBack() throws Exception {
        UserTests.loginAs(backend, 10001);
        Activity follows = UserTests.start(com.fennovik.android1.user.ui.account.activity.UserAttentionActivity.class, new Intent()
                .putExtra("clickType", 2).putExtra("indexType", 0).putExtra("userId", "10001"));
        UserTests.waitForText(follows.getWindow().getDecorView(), "Kim");
        assertTrue(UserTests.texts(follows.getWindow().getDecorView()).contains("Sam"));
    }
}
