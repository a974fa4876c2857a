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

    /** From the start's 我的 tab: the grid's 我的主播 lists the followed anchors, one row each. */
    @Test
    @Config(application = com.fennovik.android.xmsport.JgtyApp.class)
    public void theGridEntryListsTheAnchorsOneRowEach() {
        UserTests.loginAs(backend, 10001);
        Activity anchor = UserTests.fromMineGrid("我的主播", com.fennovik.android1.user.ui.account.activity.MyAnchorActivity.class);
        androidx.recyclerview.widget.RecyclerView list = anchor.findViewById(R.id.rv_attention_list);
        com.fennovik.testing.Idle.until(() -> list.getChildCount() > 0, 5_000);
        org.junit.Assert.assertEquals(list.getAdapter().getItemCount(), UserTests.shownList(list).getChildCount());
    }
}
