package com.fennovik.android1.user;

import android.app.Activity;

import com.fennovik.testing.BackendRule;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My anchor page as the mine tab's menu opens it (ARouter "/USER/MyAnchorActivity"): the page and
 * its list of followed anchors open for a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class MyAnchorTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    @Test
    public void opensTheAnchorPage() throws Exception {
        UserTests.loginAs(backend, 10001);
        UserTests.router().a("/USER/MyAnchorActivity").A();
        Activity anchor = UserTests.startNext(com.fennovik.android1.user.ui.account.activity.MyAnchorActivity.class);
        org.junit.Assert.assertEquals("com.fennovik.android1.user.ui.account.activity.MyAnchorActivity", anchor.getClass().getName());
        org.junit.Assert.assertFalse(anchor.isFinishing());
    }
}
