/*
 * Logs in as user 10001, starts UserMyMessageActivity directly, and waits for the name "Sam" from
 * the backend's messages.
 */
package com.fennovik.android1.user;

import android.app.Activity;
import android.content.Intent;

import com.fennovik.testing.BackendRule;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The message centre as the mine tab opens it (UserMyMessageActivity): the likes and the system
 * messages the stand-in holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class MessageCentreTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    @Test
    public void showsTheMessages() throws Exception {
        UserTests.loginAs(backend, 10001);
        // No extras are passed, so only the login above decides whose messages load.
        Activity messages = UserTests.start(com.fennovik.android1.user.ui.account.activity.UserMyMessageActivity.class, new Intent());
        UserTests.waitForText(messages.getWindow().getDecorView(), "Sam");
    }
}
