package com.fennovik.android1.main.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.fennovik.android1.main.ui.activity.TheHornActivity;
import com.fennovik.android1.user.UserTests;
import com.fennovik.testing.BackendRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Horn history as the mine tab opens it (ARouter "/LIVE/TheHornActivity"): the user's horns with their
 * review state, dates as yyyy/MM/dd, and a horn without a date kept as it came.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class HornHistoryTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Test
    public void listsTheUsersHorns() throws Exception {
        UserTests.loginAs(backend, 10001);
        UserTests.router().a("/LIVE/TheHornActivity").A();
        Activity horns = UserTests.startNext(TheHornActivity.class);
        View root = horns.getWindow().getDecorView();
        UserTests.waitForText(root, "A horn whose date was not kept");
        String texts = UserTests.texts(root);
        assertTrue(texts.contains("2024/05/01 20:15:00"));
        assertTrue(texts.contains("拒绝"));
    }
}
