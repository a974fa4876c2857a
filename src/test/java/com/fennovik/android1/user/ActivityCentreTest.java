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
 * The activity centre as the mine tab's menu opens it (ActiveCenterListActivity): the activities
 * of the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class ActivityCentreTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    @Test
    public void showsTheActivities() throws Exception {
        UserTests.loginAs(backend, 10001);
        Activity centre = UserTests.start(com.fennovik.android1.user.ui.account.activity.ActiveCenterListActivity.class, new Intent());
        // each activity shows as its banner picture alone
        androidx.recyclerview.widget.RecyclerView list = centre.findViewById(R.id.rcv_account_container);
        Idle.until(() -> list.getAdapter().getItemCount() == 2, 5_000);
    }
}
