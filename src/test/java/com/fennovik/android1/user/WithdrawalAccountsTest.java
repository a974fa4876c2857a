package com.fennovik.android1.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.widget.AnimationEditText;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The withdrawal accounts (WdAccountListActivity.launch, Alipay): the bound account and its owner; a
 * withdrawal to the account tapped, refused for a zero amount, taken with the SMS code and the spend password.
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

    @Test
    public void aWithdrawalToTheTappedAccountTakesAnAmountTheCodeAndThePassword() {
        UserTests.loginAs(backend, 10001);
        Activity accounts = UserTests.start(com.fennovik.android1.user.ui.account.activity.WdAccountListActivity.class, new Intent().putExtra("bindType", 1));
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        // The rows arrive from a background HTTP call, so the holder stays null until Idle has run
        // the main looper long enough.
        Idle.until(() -> list.findViewHolderForAdapterPosition(0) != null, 5_000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity purse = UserTests.startNext(com.fennovik.android1.user.ui.account.activity.WdConsumerPurseActivity.class);
        UserTests.waitForText(purse.getWindow().getDecorView(), "120.5");
        purse.findViewById(R.id.get_auth_code).performClick();
        UserTests.passCaptcha();
        JsonObject user = UserTests.storedUser(backend, 10001);
        Idle.until(() -> user.has("smsCode"), 5_000);
        ((EditText) purse.findViewById(R.id.common_edit_spend_code)).setText(user.get("smsCode").getAsString());
        AnimationEditText amount = purse.findViewById(R.id.common_edit_wd_money);
        amount.setText("0");
        purse.findViewById(R.id.tv_submit).performClick();
        // A zero amount is refused with this toast.
        assertEquals("无效球钻", ShadowToast.getTextOfLatestToast());

        amount.setText("100");
        purse.findViewById(R.id.tv_submit).performClick();
        // The dialog's root is the first child of the content frame: child 1 is the password
        // field, and child 2 is the button row whose second child confirms.
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) dialog.getChildAt(1)).setText("123456");
        ((ViewGroup) dialog.getChildAt(2)).getChildAt(1).performClick();
        // Worked numbers: the screen showed 120.5 and 100 is withdrawn, so the backend should
        // leave 20.50. The wait fails after 5 s of real time.
        Idle.until(() -> "20.50".equals(user.get("balance").getAsString()), 5_000);
    }

    /** An amount of 128.14 is sent as 12814 fen, not one fen less. */
    @Test
    public void aWithdrawalTakesTheAmountEnteredToTheFen() {
        UserTests.loginAs(backend, 10001);
        JsonObject user = UserTests.storedUser(backend, 10001);
        // The balance is saved, set to a known 200.00, and restored in finally, so later tests
        // against the same backend see the original.
        String stored = user.get("balance").getAsString();
        user.addProperty("balance", "200.00");
        // Dropping any code left by an earlier test makes the wait below see only the code sent in
        // this run.
        user.remove("smsCode");
        try {
            // The purse is opened directly with an account extra, skipping the list.
            Activity purse = UserTests.start(com.fennovik.android1.user.ui.account.activity.WdConsumerPurseActivity.class,
                    new Intent().putExtra("bindType", 1).putExtra("account", "alex@example.com"));
            UserTests.waitForText(purse.getWindow().getDecorView(), "200.00");
            UserTests.tap(purse.findViewById(R.id.get_auth_code));
            UserTests.passCaptcha();
            Idle.until(() -> user.has("smsCode"), 5_000);
            ((EditText) purse.findViewById(R.id.common_edit_spend_code)).setText(user.get("smsCode").getAsString());
            ((AnimationEditText) purse.findViewById(R.id.common_edit_wd_money)).setText("128.14");
            UserTests.tap(purse.findViewById(R.id.tv_submit));
            ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
            ((EditText) dialog.getChildAt(1)).setText("123456");
            ((ViewGroup) dialog.getChildAt(2)).getChildAt(1).performClick();
            // Waiting for any change and then asserting the exact value gives a clear failure.
            // 200.00 − 128.14 = 71.86, while 12813 fen sent would leave 71.87.
            Idle.until(() -> !"200.00".equals(user.get("balance").getAsString()), 5_000);
            assertEquals("71.86", user.get("balance").getAsString());
        } finally {
            user.addProperty("balance", stored);
        }
    }
}
