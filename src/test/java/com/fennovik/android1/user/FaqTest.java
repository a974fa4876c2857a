/*
 * Checks that UserFeedbackActivity, started with the extra type 1, lists the problem topics from
 * the backend. The test does not log in first, so the topics must load without a session.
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
 * The common problems as the mine tab's menu opens them (UserFeedbackActivity.launch, type 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class FaqTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    @Test
    public void showsTheProblemTopics() throws Exception {
        Activity faq = UserTests.start(com.fennovik.android1.user.ui.account.activity.UserFeedbackActivity.class, new Intent().putExtra("type", 1));
        // The topics arrive after start, so the first one is waited for. The second is then
        // checked in the same view tree.
        UserTests.waitForText(faq.getWindow().getDecorView(), "账号问题");
        assertTrue(UserTests.texts(faq.getWindow().getDecorView()).contains("充值问题"));
    }
}
