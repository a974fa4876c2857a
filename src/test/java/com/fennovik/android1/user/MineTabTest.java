/*
 * Checks the mine tab fragment that the router returns for "/USER$USER/AccountFragment". Logged
 * out, it shows "点击登录". After logging in as 10001, a fresh fragment shows the stored nickname and
 * the balance formatted by StringUtils.formatNumber. Under JgtyApp, the tab inside the main screen
 * shows captioned follow and message counts and a grid whose eight entries all lie within it.
 */
package com.fennovik.android1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
        // Logging out first makes the prompt show regardless of what an earlier test left behind.
        LoginManager.logout();
        FragmentActivity loggedOut = UserTests.host((com.fennovik.android1.user.ui.account.MineFragment) UserTests.router().a("/USER$USER/AccountFragment").A());
        UserTests.waitForText(loggedOut.getWindow().getDecorView(), "点击登录");

        UserTests.loginAs(backend, 10001);
        // A new fragment and host are made after login, so the check does not depend on the
        // logged-out one refreshing.
        FragmentActivity activity = UserTests.host((com.fennovik.android1.user.ui.account.MineFragment) UserTests.router().a("/USER$USER/AccountFragment").A());
        com.google.gson.JsonObject user = UserTests.storedUser(backend, 10001);
        UserTests.waitForText(activity.getWindow().getDecorView(), user.get("nickname").getAsString());
        // The balance is compared after the app's own formatting, so the test follows whatever
        // formatNumber makes of the stored string.
        assertTrue(UserTests.texts(activity.getWindow().getDecorView()).contains(
                com.fennovik.android1.common.utils.StringUtils.formatNumber(user.get("balance").getAsString())));
    }

    /** From the start's main screen: the counts have their captions and the grid shows all its entries. */
    @Test
    @Config(application = com.fennovik.android.xmsport.JgtyApp.class)
    public void theTabShowsCaptionedCountsAndTheWholeGrid() {
        UserTests.loginAs(backend, 10001);
        FragmentActivity main = UserTests.mineTab();
        UserTests.waitForText(main.getWindow().getDecorView(), UserTests.storedUser(backend, 10001).get("nickname").getAsString());
        for (int caption : new int[]{R.id.tv_follow_tititle, R.id.tv_message_tititle}) {
            // Each caption must be shown, laid out with a height, and carry some text.
            TextView text = main.findViewById(caption);
            assertTrue(text.isShown() && text.getHeight() > 0 && text.getText().length() > 0);
        }
        RecyclerView grid = main.findViewById(R.id.user_rv);
        // The adapter holds eight entries and all eight are bound as children, so none is left
        // off-screen for scrolling.
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals(8, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            View entry = grid.getChildAt(i);
            // An entry whose bottom lies within the grid's height is not cut off.
            assertTrue(entry.isShown() && entry.getHeight() > 0 && entry.getBottom() <= grid.getHeight());
        }
        assertTrue(UserTests.texts(grid).contains("我的有料"));
    }
}
