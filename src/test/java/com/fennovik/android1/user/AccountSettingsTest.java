/*
 * Exercises the account settings screens in Robolectric against a test backend. Most tests start
 * AccountSettingActivity or one of its follow-up screens and click a row. Then they poll with
 * Idle.until for the effect: the login state, a field of the user's record on the server, a toast,
 * a file or a stored preference. The tests that change a user use their own ids, 10002 and 10003.
 * The tests that need a code read the SMS code from the server's stored user after the captcha
 * step.
 */
package com.fennovik.android1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.AnimationEditText;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.skin.SkinUpdateManager;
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

import java.io.File;
import java.io.FileOutputStream;

/**
 * The settings as the mine tab's gear opens them (AccountSettingActivity): logging out asks first,
 * then ends the session; the spend password is set with the SMS code sent, once both entries agree; the cache
 * is cleared after asking; the skin and float-window switches; about; unregistering with the code sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class AccountSettingsTest {
    /**
     * The rule is static, so every test shares one backend. A user changed in one test stays
     * changed, which is why each test that changes a user takes its own id.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        // Runs after every test, even a failing one, so UserTests.leave's cleanup happens before
        // the next test starts.
        UserTests.leave();
    }

    @Test
    public void logoutAsksAndThenLogsOut() throws Exception {
        UserTests.loginAs(backend, 10001);
        Activity settings = UserTests.start(com.fennovik.android1.user.ui.account.activity.AccountSettingActivity.class, new Intent());
        settings.findViewById(R.id.tv_user_exit_login).performClick();
        // The first click must open a confirm dialog. The logout is only awaited after the
        // dialog's sure button is pressed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_widget_dialog_sure).performClick();
        // The login state is polled, not checked at once, so the logout may finish after the click
        // returns.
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
        // The captcha is passed before waiting for smsCode, which the server's stored user gains
        // once the code is sent.
        UserTests.passCaptcha();
        // user is the server's live record. Later reads of smsCode and payPassword see the
        // server's updates without fetching the record again.
        JsonObject user = UserTests.storedUser(backend, 10002);
        Idle.until(() -> user.has("smsCode"), 5_000);
        ((EditText) spend.findViewById(R.id.common_edit_spend_code)).setText(user.get("smsCode").getAsString());
        AnimationEditText password = spend.findViewById(R.id.edit_spend_password);
        AnimationEditText again = spend.findViewById(R.id.edit_return_spend_password);
        password.setText("246810");
        again.setText("246811");
        spend.findViewById(R.id.tv_center_amend_password).performClick();
        // With 246810 and 246811 the screen refuses at once with a toast. The stored payPassword
        // stays the empty string, so no request changed it.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("", user.get("payPassword").getAsString());

        // The entries now match, and one second passes before the second submit.
        again.setText("246810");
        Idle.run(1_000);
        spend.findViewById(R.id.tv_center_amend_password).performClick();
        Idle.until(() -> !user.get("payPassword").getAsString().isEmpty(), 5_000);
        // The server holds the password as StringParser.encode gives it, so the expected value
        // encodes 246810 the same way.
        assertEquals(StringParser.encode("246810"), user.get("payPassword").getAsString());
    }

    private static Activity openSettings() {
        return UserTests.start(com.fennovik.android1.user.ui.account.activity.AccountSettingActivity.class, new Intent());
    }

    @Test
    public void clearingTheCacheAsksThenEmptiesIt() throws Exception {
        // A 4096-byte file in the cache directory makes the shown size non-zero before clearing.
        File cached = new File(com.fennovik.android1.baselib.utils.StorageUtil.getInstance().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        Activity settings = openSettings();
        TextView size = settings.findViewById(R.id.tvCacheSize);
        // The size text fills in after the screen opens, so the test waits for it before clearing.
        Idle.until(() -> size.getText().length() > 0, 5_000);
        settings.findViewById(R.id.fasClearData).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_widget_dialog_sure).performClick();
        // After the confirm, the label must read 0.00K and the toast must be string z_8v. The file
        // itself must also be gone, not just the label reset.
        Idle.until(() -> "0.00K".contentEquals(size.getText()), 5_000);
        assertEquals(settings.getString(R.string.z_8v), ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    @Test
    public void switchingTheSkinOffPutsTheDefaultSkinBack() throws Exception {
        // The stored skin's path points at a real temp file. SP_CURRENT_SKIN is written before the
        // screen opens, so the screen starts with this skin on.
        File skinFile = File.createTempFile("skin", ".skin");
        SpUtil.putString("SP_CURRENT_SKIN", "{\"name\":\"green.skin\",\"showName\":\"绿色\",\"path\":\"" + skinFile.getPath() + "\",\"enabled\":true}");
        Activity settings = openSettings();
        // The label shows the stored name field, green.skin, not showName.
        assertEquals("green.skin", ((TextView) settings.findViewById(R.id.tv_skin)).getText().toString());
        CheckBox skin = settings.findViewById(R.id.cb_setting_skin);
        assertTrue(skin.isChecked());
        // One click on the checked switch must turn skins off and leave no current skin.
        skin.performClick();
        assertFalse(SkinUpdateManager.getInstance().isSkinEnabled());
        assertNull(SkinUpdateManager.getInstance().getCurrentSkin());
        // Skins are turned back on so that this setting does not reach later tests.
        SkinUpdateManager.getInstance().setSkinEnabled(true);
    }

    @Test
    public void theFloatWindowSwitchIsKeptAndItsPermissionAsked() {
        Activity settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_setting_float_warn).getVisibility());
        settings.findViewById(R.id.tv_setting_open_float_permission).performClick();
        // The open link starts the system's overlay-permission screen for a result.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(settings).getNextStartedActivityForResult().intent.getAction());
        CheckBox floatPlay = settings.findViewById(R.id.cb_setting_float_play);
        // The switch starts checked, which matches the default of true used when
        // SP_FLOAT_WINDOW_SWITCH is read below; a click stores false.
        assertTrue(floatPlay.isChecked());
        floatPlay.performClick();
        assertFalse(SpUtil.getBoolean("SP_FLOAT_WINDOW_SWITCH", true));
        // Restores the preference so later tests see the switch on.
        SpUtil.putBoolean("SP_FLOAT_WINDOW_SWITCH", true);
    }

    /** From the start's 我的 tab: the gear opens the settings, whose rows say what they are, and about. */
    @Test
    @Config(application = com.fennovik.android.xmsport.JgtyApp.class)
    public void theGearOpensTheSettingsAndAbout() {
        UserTests.loginAs(backend, 10001);
        // Reaches the settings through the mine tab's gear under the full app class, not by a
        // direct start.
        Activity settings = UserTests.fromMineTab(R.id.iv_setting, com.fennovik.android1.user.ui.account.activity.AccountSettingActivity.class);
        for (int row : new int[]{R.id.set_spend_password, R.id.set_choose_skin, R.id.stvToNotice, R.id.stv_check_updata}) {
            TextView text = settings.findViewById(row);
            // Each row must be on screen with a height and a text, not just present in the layout.
            assertTrue(text.isShown() && text.getHeight() > 0 && text.getText().length() > 0);
        }
        UserTests.tap(settings.findViewById(R.id.stvAboutUsFL));
        Activity about = UserTests.startNext(com.fennovik.android1.user.ui.account.activity.AboutUsActivity.class);
        // About must show "V " followed by the version name that AppUtils reports at test time.
        UserTests.waitForText(about.getWindow().getDecorView(), "V " + com.fennovik.android1.baselib.utils.AppUtils.getVersionName());
    }

    @Test
    public void aboutShowsTheContacts() {
        Activity settings = openSettings();
        UserTests.tap(settings.findViewById(R.id.stvAboutUsFL));
        Activity about = UserTests.startNext(com.fennovik.android1.user.ui.account.activity.AboutUsActivity.class);
        UserTests.waitForText(about.getWindow().getDecorView(), "service@example.com");
        UserTests.waitForText(about.getWindow().getDecorView(), "business@example.com");
    }

    /** Nothing in the app opens the unregister screen; it is started as the manifest declares it. */
    @Test
    public void unregisteringTakesTheCodeSentAndLogsOut() {
        UserTests.loginAs(backend, 10003);
        // Started directly with an empty intent.
        Activity unregister = UserTests.start(com.fennovik.android1.user.ui.account.activity.UnregisterActivity.class, new Intent());
        unregister.findViewById(R.id.getAuthCode).performClick();
        UserTests.passCaptcha();
        JsonObject user = UserTests.storedUser(backend, 10003);
        Idle.until(() -> user.has("smsCode"), 5_000);
        TextView code = unregister.findViewById(R.id.cetAuthCode);
        // A wrong code first: the server rejects it with a toast and the user stays logged in.
        code.setText("000000");
        UserTests.tap(unregister.findViewById(R.id.btSend));
        // Each submit opens a confirm dialog, and its sure button is pressed before the result is
        // awaited.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_widget_dialog_sure).performClick();
        Idle.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5_000);
        assertTrue(LoginManager.isLoggedIn());

        code.setText(user.get("smsCode").getAsString());
        // 1 100 ms pass before the second submit with the real code.
        Idle.run(1_100);
        UserTests.tap(unregister.findViewById(R.id.btSend));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_widget_dialog_sure).performClick();
        Idle.until(() -> !LoginManager.isLoggedIn(), 5_000);
        // The correct code ends the session and deletes the server's record, so storedUser now
        // returns null.
        assertNull(UserTests.storedUser(backend, 10003));
    }
}
