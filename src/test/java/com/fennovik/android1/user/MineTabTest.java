package com.fennovik.android1.user;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.testing.BackendRule;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The mine tab, as the main screen makes it (ARouter "/USER$USER/AccountFragment"): logged out it
 * asks to log in; logged in it shows the user's name and balance from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class MineTabTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    @Test
    public void showsTheLoggedInUserAndTheLoggedOutPrompt() {
        LoginManager.logout();
        FragmentActivity loggedOut = UserTests.host((com.fennovik.android1.user.ui.account.MineFragment) UserTests.router().a("/USER$USER/AccountFragment").A());
        UserTests.waitForText(loggedOut.getWindow().getDecorView(), "点击登录");

        UserTests.loginAs(backend, 10001);
        FragmentActivity activity = UserTests.host((com.fennovik.android1.user.ui.account.MineFragment) UserTests.router().a("/USER$USER/AccountFragment").A());
        UserTests.waitForText(activity.getWindow().getDecorView(), "Alex");
        assertTrue(UserTests.texts(activity.getWindow().getDecorView()).contains("120.5"));
    }
}
