package com.fennovik.android1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A top-up order as the wallet opens it (BallTkBuyActivity.start): an unpaid order reads unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class TopUpOrderTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    @Test
    public void anUnpaidOrderShowsUnpaid() throws Exception {
        UserTests.loginAs(backend, 10001);
        JsonObject order = new JsonObject();
        order.addProperty("payOrderId", "R1");
        order.addProperty("channelId", "WX_APP");
        order.addProperty("amount", "30");
        order.addProperty("body", "充值");
        order.addProperty("status", "0");
        order.addProperty("createTime", "1765703400000");
        JsonObject wallet = backend.server().object("user", "wallet");
        if (!wallet.has("orders")) wallet.add("orders", new JsonArray());
        wallet.getAsJsonArray("orders").add(order);
        Activity buy = UserTests.start(com.fennovik.android1.user.ui.tk.BallTkBuyActivity.class, new Intent().putExtra("payOrderId", "R1"));
        UserTests.waitForText(buy.getWindow().getDecorView(), "待支付");
    }
}
