package com.fennovik.android1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.AnimationEditText;
import com.fennovik.android1.common.manager.LoginManager;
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
 * The settings as the mine tab's gear opens them (AccountSettingActivity): logging out asks first,
 * then ends the session; the spend password is set with the SMS code sent, once both entries agree.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class AccountSettingsTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    @Test
    public void logoutAsksAndThenLogsOut() throws Exception {
        UserTests.loginAs(backend, 10001);
        Activity settings = UserTests.start(com.fennovik.android1.user.ui.account.activity.AccountSettingActivity.class, new Intent());
        settings.findViewById(R.id.tv_user_exit_login).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_widget_dialog_sure).performClick();
        Idle.until(() -> !LoginManager.isLoggedIn(), 5_000);
        assertFalse(LoginManager.isLoggedIn());
    }

    @Test
    public void theSpendPasswordTakesTheCodeSentAndTwoEqualEntries() {
        UserTests.loginAs(backend, 10002);
        Activity settings = UserTests.start(com.fennovik.android1.user.ui.account.activity.AccountSettingActivity.class, new Intent());
        settings.findViewById(R.id.set_spend_password).performClick();
        Activity spend = UserTests.startNext(com.fennovik.android1.user.ui.account.activity.SpendPwActivity.class);
        spend.findViewById(R.id.get_auth_code_spend_password).performClick();
        UserTests.passCaptcha();
        JsonObject user = UserTests.storedUser(backend, 10002);
        Idle.until(() -> user.has("smsCode"), 5_000);
        ((EditText) spend.findViewById(R.id.common_edit_spend_code)).setText(user.get("smsCode").getAsString());
        AnimationEditText password = spend.findViewById(R.id.edit_spend_password);
        AnimationEditText again = spend.findViewById(R.id.edit_return_spend_password);
        password.setText("246810");
        again.setText("246811");
        spend.findViewById(R.id.tv_center_amend_password).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("", user.get("payPassword").getAsString());

        again.setText("246810");
        Idle.run(1_000);
        spend.findViewById(R.id.tv_center_amend_password).performClick();
        Idle.until(() -> !user.get("payPassword").getAsString().isEmpty(), 5_000);
        assertEquals(StringParser.encode("246810"), user.get("payPassword").getAsString());
    }
}
