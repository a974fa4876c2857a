/*
 * Makes two checks of BallTkBuyActivity. One seeds an unpaid order in the backend's wallet data
 * and opens it by its payOrderId. The other runs a top-up from the 我的 tab's wallet and checks the
 * amount that the resulting order screen shows.
 */
package com.fennovik.android1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        order.addProperty("amount", "3000");
        order.addProperty("body", "充值");
        // Status "0" is the unpaid state (BallTkStatus.getStatus(0) is UNPAID in UserRulesTest),
        // so the screen must show 待支付.
        order.addProperty("status", "0");
        order.addProperty("createTime", "1765703400000");
        JsonObject wallet = backend.server().object("user", "wallet");
        // The class-wide backend may not hold an orders list yet, so one is made before the order
        // is added.
        if (!wallet.has("orders")) wallet.add("orders", new JsonArray());
        wallet.getAsJsonArray("orders").add(order);
        // The extra names the seeded order, R1, as the one the screen loads.
        Activity buy = UserTests.start(com.fennovik.android1.user.ui.tk.BallTkBuyActivity.class, new Intent().putExtra("payOrderId", "R1"));
        UserTests.waitForText(buy.getWindow().getDecorView(), "待支付");
    }

    /** From the start's 我的 tab: a top-up of one of a channel's amounts makes an order that reads that amount. */
    @Test
    @Config(application = com.fennovik.android.xmsport.JgtyApp.class)
    public void aTopUpOrderReadsTheAmountGiven() {
        UserTests.loginAs(backend, 10001);
        Activity wallet = UserTests.fromMineTab(R.id.tv_wallet, com.fennovik.android1.user.ui.account.activity.WalletActivity.class);
        JsonObject channel = server.BackendServer.find(backend.server().object("user", "wallet").getAsJsonArray("channels"), "channelId", "ALIPAY_MOBILE");
        // The first of the channel's listed amounts is the one the test taps and expects to see
        // again.
        String amount = channel.getAsJsonArray("amountList").get(0).getAsString();
        RecyclerView channels = wallet.findViewById(R.id.rv_wallet_list);
        Idle.until(() -> UserTests.texts(channels).contains(channel.get("showName").getAsString()), 5_000);
        UserTests.tapRow(channels, channel.get("showName").getAsString());
        RecyclerView amounts = wallet.findViewById(R.id.rv_wallet_money_list);
        // texts() ends each text view's text with a newline, so appending one makes the match
        // whole: for an amount of 30, ￥30 plus a newline does not match a row showing ￥300.
        Idle.until(() -> UserTests.texts(amounts).contains("￥" + amount + "\n"), 5_000);
        UserTests.tapRow(amounts, "￥" + amount + "\n");
        UserTests.tap(wallet.findViewById(R.id.btSubmit));
        // Submitting asks the app to start BallTkBuyActivity, which startNext takes from the
        // started-activity queue and brings to resumed.
        Activity order = UserTests.startNext(com.fennovik.android1.user.ui.tk.BallTkBuyActivity.class);
        TextView shown = order.findViewById(R.id.tvChangeAmount);
        Idle.until(() -> shown.getText().length() > 0, 5_000);
        // The order screen shows the amount with a plus sign, so an amount of 30 reads +30.
        assertEquals("+" + amount, shown.getText().toString());
    }
}
