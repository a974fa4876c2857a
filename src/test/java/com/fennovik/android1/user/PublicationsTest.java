/*
 * Logs user 10001 in, starts UserMyMaterialActivity directly with an empty intent, and passes once
 * its window shows the text 购买 within the five seconds that waitForText allows.
 */
package com.fennovik.android1.user;

import android.app.Activity;
import android.content.Intent;

import com.fennovik.testing.BackendRule;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My materials as the mine tab's menu opens them (UserMyMaterialActivity): its tabs, each a page
 * of the material part.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class PublicationsTest {
    /**
     * One backend serves every test in the class, so data that a test changes there stays for the
     * next test.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    @Test
    public void showsTheMaterialTabs() throws Exception {
        UserTests.loginAs(backend, 10001);
        Activity materials = UserTests.start(com.fennovik.android1.user.ui.account.activity.UserMyMaterialActivity.class, new Intent());
        UserTests.waitForText(materials.getWindow().getDecorView(), "购买");
    }
}
