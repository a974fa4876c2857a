package com.fennovik.android1.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet as the mine tab opens it (WalletActivity.launch): the balance and the recharge
 * channels from the stand-in; a WeChat recharge makes an order that stays unpaid (no WeChat app); the
 * title bar opens the recharge records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class WalletTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    @Test
    public void showsBalanceAndChannelsAndARechargeStaysUnpaid() throws Exception {
        UserTests.loginAs(backend, 10001);
        Activity wallet = UserTests.start(com.fennovik.android1.user.ui.account.activity.WalletActivity.class, new Intent().putExtra("uid", 10001L).putExtra("mount", 120.5));
        UserTests.waitForText(wallet.getWindow().getDecorView(), "微信支付");
        UserTests.waitForText(wallet.getWindow().getDecorView(), "120.5");

        wallet.findViewById(R.id.btSubmit).performClick();
        Idle.until(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()), 5_000);
        JsonArray orders = backend.server().object("user", "wallet").getAsJsonArray("orders");
        assertEquals(1, orders.size());
        assertEquals("0", orders.get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void theTitleBarOpensTheRechargeRecords() {
        UserTests.loginAs(backend, 10001);
        Activity wallet = UserTests.start(com.fennovik.android1.user.ui.account.activity.WalletActivity.class, new Intent().putExtra("uid", 10001L).putExtra("mount", 120.5));
        wallet.findViewById(R.id.ctb_right_text).performClick();
        Activity records = UserTests.startNext(com.fennovik.android1.user.ui.account.activity.RechargeConsumptionActivity.class);
        UserTests.waitForText(records.getWindow().getDecorView(), "R20261214001");
        UserTests.waitForText(records.getWindow().getDecorView(), "支付宝");
    }
}
