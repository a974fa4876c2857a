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
 * The withdrawal accounts (WdAccountListActivity.launch, Alipay): the bound account and its owner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class WithdrawalAccountsTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    @Test
    public void showsTheBoundAccount() throws Exception {
        UserTests.loginAs(backend, 10001);
        Activity accounts = UserTests.start(com.fennovik.android1.user.ui.account.activity.WdAccountListActivity.class, new Intent().putExtra("bindType", 1));
        UserTests.waitForText(accounts.getWindow().getDecorView(), "张三");
    }
}
