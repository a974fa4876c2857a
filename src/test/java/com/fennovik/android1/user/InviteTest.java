/*
 * Routes to the invite page with uid given as the string "10001". It then takes the
 * AccountInviteActivity that the route started and waits for the text "邀请好友".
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
 * Invite friends as the news list opens it (ARouter "/USER/AccountInviteActivity"): the invite
 * page with the counts of the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class InviteTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    @Test
    public void showsTheInvitePage() throws Exception {
        UserTests.loginAs(backend, 10001);
        // uid goes as a string here, while CollectionsTest routes with a numeric userId. startNext
        // below only finds the activity if this route has already started it.
        UserTests.router().a("/USER/AccountInviteActivity").U("uid", "10001").A();
        Activity invite = UserTests.startNext(com.fennovik.android1.user.ui.account.activity.AccountInviteActivity.class);
        UserTests.waitForText(invite.getWindow().getDecorView(), "邀请好友");
    }
}
