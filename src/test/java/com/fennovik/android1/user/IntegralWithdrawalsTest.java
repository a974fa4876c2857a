/*
 * Hosts WdListFragment in an activity for the logged-in user 10001. The test then waits for one
 * withdrawal's time and the state text "成功" that the backend returns.
 */
package com.fennovik.android1.user;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fennovik.testing.BackendRule;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The integral withdrawal records (WdListFragment): the user's withdrawals from the stand-in with
 * their states.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class IntegralWithdrawalsTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    @Test
    public void showsTheWithdrawals() throws Exception {
        UserTests.loginAs(backend, 10001);
        // The fragment is built directly, not routed. host attaches it to an activity so it can
        // load its records.
        Fragment records = new com.fennovik.android1.user.ui.task.WdListFragment();
        FragmentActivity host = UserTests.host(records);
        UserTests.waitForText(host.getWindow().getDecorView(), "2026-12-08 16:30:00");
        UserTests.waitForText(host.getWindow().getDecorView(), "成功");
    }
}
