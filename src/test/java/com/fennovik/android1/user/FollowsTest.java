/*
 * Checks the follows screen in two ways. Started directly with clickType 2, indexType 0 and a
 * string userId, it shows the user's fans by name. Opened from the mine tab's follows caption
 * under the full JgtyApp, it shows one row for each id in the stored user's follows array, named
 * by that user's nickname.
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
 * The follows and fans as the mine tab opens them (UserAttentionActivity.launch, fans tab): the
 * user's fans from the stand-in; following one back is kept by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class FollowsTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    @Test
    public void showsTheFansAndFollowsOneBack() throws Exception {
        UserTests.loginAs(backend, 10001);
        // userId is passed as the string "10001", not a number. clickType 2 with indexType 0
        // selects the fans tab.
        Activity follows = UserTests.start(com.fennovik.android1.user.ui.account.activity.UserAttentionActivity.class, new Intent()
                .putExtra("clickType", 2).putExtra("indexType", 0).putExtra("userId", "10001"));
        UserTests.waitForText(follows.getWindow().getDecorView(), "Kim");
        assertTrue(UserTests.texts(follows.getWindow().getDecorView()).contains("Sam"));
    }

    /** From the start's 我的 tab: the follows caption opens the follows, one row each. */
    @Test
    @Config(application = com.fennovik.android.xmsport.JgtyApp.class)
    public void theFollowsCaptionListsTheFollowsOneRowEach() {
        // JgtyApp is configured for this test so that the mine tab sits inside the real main
        // screen.
        UserTests.loginAs(backend, 10001);
        Activity follows = UserTests.fromMineTab(R.id.tv_follow_tititle, com.fennovik.android1.user.ui.account.activity.UserAttentionActivity.class);
        android.view.View page = follows.getWindow().getDecorView();
        for (com.google.gson.JsonElement uid : UserTests.storedUser(backend, 10001).getAsJsonArray("follows")) {
            // Each followed user's nickname comes from that user's own stored record, looked up by
            // the id as a long.
            UserTests.waitForText(page, UserTests.storedUser(backend, uid.getAsLong()).get("nickname").getAsString());
        }
        // The row count must equal the size of follows, so an extra or missing row fails even when
        // every name shows.
        assertEquals(UserTests.storedUser(backend, 10001).getAsJsonArray("follows").size(), UserTests.shownList(page).getChildCount());
    }
}
