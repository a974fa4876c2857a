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
 * The collections as the mine tab opens them (ARouter "/USER/UserCollectionList", type 1): the news
 * the user collected, grouped by day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class CollectionsTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    @Test
    public void showsTheCollectedNews() throws Exception {
        UserTests.loginAs(backend, 10001);
        UserTests.router().a("/USER/UserCollectionList").O("type", 1).P("userId", 10001L).A();
        Activity collections = UserTests.startNext(com.fennovik.android1.user.ui.account.activity.UserCollectionActivity.class);
        UserTests.waitForText(collections.getWindow().getDecorView(), "City win the derby");
        assertTrue(UserTests.texts(collections.getWindow().getDecorView()).contains("Late goal"));
    }
}
