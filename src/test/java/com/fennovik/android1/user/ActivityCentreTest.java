/*
 * Opens ActiveCenterListActivity as a logged-in user, once directly and once from the mine tab's
 * grid, and checks that its list shows the backend's activities. The direct test only counts the
 * adapter's items. The grid test counts the laid-out rows against the backend's activities array
 * and checks that each row's picture has a size on screen.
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
 * The activity centre as the mine tab's menu opens it (ActiveCenterListActivity): the activities
 * of the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class ActivityCentreTest {
    /**
     * The rule is static, so both tests share one backend and its activities list.
     */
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
        // Polls the adapter's item count, not the views, and waits for exactly two items within 5
        // 000 ms.
        Idle.until(() -> list.getAdapter().getItemCount() == 2, 5_000);
    }

    /** From the start's 我的 tab: the grid's 活动中心 shows each activity as a picture with a size. */
    @Test
    @Config(application = com.fennovik.android.xmsport.JgtyApp.class)
    public void theGridEntryShowsTheActivities() {
        UserTests.loginAs(backend, 10001);
        Activity centre = UserTests.fromMineGrid("活动中心", com.fennovik.android1.user.ui.account.activity.ActiveCenterListActivity.class);
        androidx.recyclerview.widget.RecyclerView list = UserTests.shownList(centre.findViewById(R.id.rcv_account_container));
        // Counts laid-out children, not adapter items, so every activity must be on screen at
        // once; a row scrolled off would lower the count.
        assertEquals(backend.server().object("user", "misc").getAsJsonArray("activities").size(), list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View picture = list.getChildAt(i).findViewById(R.id.iv_user_item_active_icon);
            // A picture that is present but unshown or of zero size fails the check.
            assertTrue(picture.isShown() && picture.getWidth() > 0 && picture.getHeight() > 0);
        }
    }
}
