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
 * its list of followed anchors, counted and named, from the stand-in.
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
        UserTests.waitForText(anchor.getWindow().getDecorView(), "我的关注(2)");
        UserTests.waitForText(anchor.getWindow().getDecorView(), "Kim");
    }
}
