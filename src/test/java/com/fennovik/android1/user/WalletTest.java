/*
 * Runs WalletActivity against the class-wide backend for user 10001 in three ways: started
 * directly with a uid and balance in the intent, reached from the 我的 tab, and with the exchange
 * tab's preference switched on. A last test hosts MineFragment to reach UserWealthActivity. The
 * typed-amount test adds backend orders and the exchange test changes the stored balance, so both
 * undo their changes in finally blocks. UserTests.leave runs after each test, destroying the
 * activities it started and logging out.
 */
package com.fennovik.android1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.AndroidSpUtils;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
 * title bar opens the recharge records; the exchange tab (when its switch is on) exchanges up to the balance;
 * the mine tab's wealth icon opens the wealth level.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class WalletTest {
    /**
     * The backend lives for the whole class, which is why the tests below undo their order and
     * balance changes in finally blocks.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    @Test
    public void showsBalanceAndChannelsAndARechargeStaysUnpaid() throws Exception {
        UserTests.loginAs(backend, 10001);
        // The intent carries the uid and the balance under the key "mount"; 120.5 is the balance
        // that the later wait expects to see.
        Activity wallet = UserTests.start(com.fennovik.android1.user.ui.account.activity.WalletActivity.class, new Intent().putExtra("uid", 10001L).putExtra("mount", 120.5));
        UserTests.waitForText(wallet.getWindow().getDecorView(), "微信支付");
        UserTests.waitForText(wallet.getWindow().getDecorView(), "120.5");

        UserTests.tap(wallet.findViewById(R.id.btSubmit));
        // With no WeChat app, the payment stops at the 未安装微信 toast, yet the backend has stored the
        // order.
        Idle.until(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()), 5_000);
        JsonArray orders = backend.server().object("user", "wallet").getAsJsonArray("orders");
        assertEquals(1, orders.size());
        // Status "0" is the unpaid state, as BallTkStatus.getStatus(0) shows in UserRulesTest.
        assertEquals("0", orders.get(0).getAsJsonObject().get("status").getAsString());
    }

    /** An amount typed and then touched again (to move the cursor) is the amount recharged. */
    @Test
    public void aTypedAmountTouchedAgainIsRecharged() {
        UserTests.loginAs(backend, 10001);
        FragmentActivity wallet = UserTests.start(com.fennovik.android1.user.ui.account.activity.WalletActivity.class, new Intent().putExtra("uid", 10001L).putExtra("mount", 120.5));
        UserTests.waitForText(wallet.getWindow().getDecorView(), "微信支付");
        Fragment tab = null;
        // The loop keeps the last WalletTabFragment among the activity's fragments.
        for (Fragment f : wallet.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.fennovik.android1.user.ui.account.fragment.WalletTabFragment) tab = f;
        }
        android.widget.EditText input = tab.getView().findViewById(R.id.cetInputMoney);
        assertTrue(input.isShown() && input.getWidth() > 0 && input.getHeight() > 0);
        // There is one touch before typing and one after; the second, which moves the cursor, must
        // not lose the typed amount.
        input.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        input.setText("50");
        input.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        JsonArray orders = backend.server().object("user", "wallet").getAsJsonArray("orders");
        // Orders are counted first, so the new one is found at index before.
        int before = orders.size();
        // Whatever the outcome, the finally block removes the added orders so that other tests see
        // the order list unchanged.
        try {
            UserTests.tap(wallet.findViewById(R.id.btSubmit));
            Idle.until(() -> orders.size() > before, 5_000);
            // The typed 50 reaches the order as 5000, a hundred times the amount entered.
            assertEquals("5000", orders.get(before).getAsJsonObject().get("amount").getAsString());
        } finally {
            while (orders.size() > before) orders.remove(before);
        }
    }

    /** From the start's 我的 tab: the wallet entry, then the title bar's records entry; amounts read as the user's. */
    @Test
    @Config(application = com.fennovik.android.xmsport.JgtyApp.class)
    public void theMineTabsWalletEntryAndTheTitleBarOpenTheRecords() {
        UserTests.loginAs(backend, 10001);
        Activity wallet = UserTests.fromMineTab(R.id.tv_wallet, com.fennovik.android1.user.ui.account.activity.WalletActivity.class);
        // The title bar's right-hand text opens the recharge records.
        UserTests.tap(wallet.findViewById(R.id.ctb_right_text));
        Activity records = UserTests.startNext(com.fennovik.android1.user.ui.account.activity.RechargeConsumptionActivity.class);
        JsonObject data = backend.server().object("user", "wallet");
        UserTests.waitForText(records.getWindow().getDecorView(), data.getAsJsonArray("recharges").get(0).getAsJsonObject().get("payOrderId").getAsString());
        // Each flow amount must show with its sign: -20 as it is and 15 as +15.
        for (com.google.gson.JsonElement flow : data.getAsJsonArray("flow")) {
            String amount = flow.getAsJsonObject().get("amount").getAsString();
            UserTests.waitForText(records.getWindow().getDecorView(), amount.startsWith("-") ? amount : "+" + amount);
        }
        // No amount may show a doubled plus sign, as it would if an amount that is already signed
        // got another one.
        assertFalse(UserTests.texts(records.getWindow().getDecorView()).contains("++"));
    }

    /** The exchange takes no more than the balance, and the wallet then shows the balance left. */
    @Test
    public void theExchangeTabExchangesNoMoreThanTheBalance() {
        UserTests.loginAs(backend, 10001);
        JsonObject user = UserTests.storedUser(backend, 10001);
        // The stored string is kept so that the finally block restores the balance exactly.
        String stored = user.get("balance").getAsString();
        double before = Double.parseDouble(stored);
        // The exchange tab needs this preference switched on, and finally switches it off again
        // for the other tests.
        AndroidSpUtils.putBoolean("sp_show_gift_exchange_switch", true);
        try {
            FragmentActivity wallet = UserTests.start(com.fennovik.android1.user.ui.account.activity.WalletActivity.class, new Intent().putExtra("uid", 10001L).putExtra("mount", before));
            UserTests.tap(wallet.findViewById(R.id.tvTabTextTwo));
            Idle.run(100);
            Fragment exchange = null;
            for (Fragment f : wallet.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.fennovik.android1.user.ui.account.fragment.WalletTabExchangeFragment) exchange = f;
            }
            TextView money = exchange.getView().findViewById(R.id.cetInputMoney);
            // Entering the balance's whole part plus 100 (220 for a balance of 120.5) asks for
            // more than there is and must be refused.
            money.setText(String.valueOf((long) before + 100));
            UserTests.tap(wallet.findViewById(R.id.btSubmit));
            Idle.until(() -> ShadowToast.getTextOfLatestToast() != null, 5_000);
            assertEquals("余额不足", ShadowToast.getTextOfLatestToast());

            money.setText("100");
            Idle.run(1_600);
            UserTests.tap(wallet.findViewById(R.id.btSubmit));
            // The first toast is still the latest, so the wait is for a different one.
            Idle.until(() -> !"余额不足".equals(ShadowToast.getTextOfLatestToast()), 5_000);
            assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
            // The backend balance drops by exactly the 100 exchanged, within 0.001.
            assertEquals(before - 100, user.get("balance").getAsDouble(), 0.001);
            TextView balance = wallet.findViewById(R.id.tk_count);
            // tk_count must come to show the reduced balance, parsed as a number so that 20.5 and
            // 20.50 both match.
            Idle.until(() -> Math.abs(Double.parseDouble(balance.getText().toString()) - (before - 100)) < 0.001, 5_000);
        } finally {
            AndroidSpUtils.putBoolean("sp_show_gift_exchange_switch", false);
            // The balance string kept earlier goes back into the backend's user.
            user.addProperty("balance", stored);
        }
    }

    @Test
    public void theMineTabsWealthIconShowsTheWealthLevel() {
        UserTests.loginAs(backend, 10001);
        // MineFragment comes from its ARouter path and is hosted in an empty AppCompatActivity.
        FragmentActivity mine = UserTests.host((com.fennovik.android1.user.ui.account.MineFragment) UserTests.router().a("/USER$USER/AccountFragment").A());
        // The click waits until LoginManager holds the user's wealth data.
        Idle.until(() -> LoginManager.getUserWealth() != null, 5_000);
        mine.findViewById(R.id.iv_user_wealth).performClick();
        Activity wealth = UserTests.startNext(com.fennovik.android1.user.ui.account.activity.UserWealthActivity.class);
        UserTests.waitForText(wealth.getWindow().getDecorView(), "Level 3");
        UserTests.waitForText(wealth.getWindow().getDecorView(), "还需要380财富值达到Level 4");
    }
}
