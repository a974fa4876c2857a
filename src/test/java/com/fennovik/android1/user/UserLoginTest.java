package com.fennovik.android1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.fennovik.android.xmsport.service.InitDataManager;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.AndroidSpUtils;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * Log in by phone and SMS code, or password, as every "log in" link does (ARouter "/USER/LoginRegisterActivity"):
 * the code the stand-in issued logs the user in; a wrong code is refused and nobody is logged in; a new
 * phone's code registers it and asks for a password;
 * WeChat sign-in goes through the WeChat OpenSDK, which finds no WeChat app here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class UserLoginTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    private Activity openLogin() {
        UserTests.router().a("/USER/LoginRegisterActivity").A();
        Activity login = UserTests.startNext(com.fennovik.android1.user.ui.login.UserLoginActivity.class);
        assertEquals("com.fennovik.android1.user.ui.login.UserLoginActivity", login.getClass().getName());
        return login;
    }

    /** Opens the log-in screen and has the stand-in send phone an SMS code. */
    private Activity openLoginWithCode(String phone) {
        Activity login = openLogin();
        ((android.widget.CheckBox) login.findViewById(R.id.rbRead)).setChecked(true);
        ((EditText) login.findViewById(R.id.cetInputPhone)).setText(phone);
        // a code an earlier test left issued must not pass for the one this request issues
        JsonObject stored = BackendServer.find(backend.server().array("user", "users"), "mobile", phone);
        if (stored != null) stored.remove("smsCode");
        login.findViewById(R.id.getAuthCode).performClick();
        UserTests.passCaptcha();
        Idle.until(() -> codeSent(phone) != null, 5_000);
        return login;
    }

    private String codeSent(String phone) {
        JsonObject user = BackendServer.find(backend.server().array("user", "users"), "mobile", phone);
        return user == null || !user.has("smsCode") ? null : user.get("smsCode").getAsString();
    }

    private void submit(Activity login, String code) {
        ((EditText) login.findViewById(R.id.cetAuthCode)).setText(code);
        UserTests.tap(login.findViewById(R.id.btLogin));
    }

    @Test
    public void theIssuedCodeLogsIn() {
        LoginManager.logout();
        Activity login = openLoginWithCode("13800000002");
        submit(login, codeSent("13800000002"));
        Idle.until(LoginManager::isLoggedIn, 10_000);
        assertEquals(10002L, LoginManager.getUid2());
    }

    @Test
    public void aWrongCodeIsRefused() {
        LoginManager.logout();
        Activity login = openLoginWithCode("13800000002");
        String issued = codeSent("13800000002");
        submit(login, issued.equals("111111") ? "222222" : "111111");
        Idle.run(1500);
        assertFalse(LoginManager.isLoggedIn());
        assertTrue("the issued code stays valid", UserTests.storedUser(backend, 10002).has("smsCode"));
    }

    /** Shown and with a size, or not shown at all. */
    private static boolean shows(Activity activity, int id) {
        android.view.View view = activity.findViewById(id);
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /**
     * From the start's 我的 tab, logged out: its log-in prompt opens the log-in screen, which shows the code
     * field or the password field, as its tabs choose, and the sign-in icons; the password logs in.
     */
    @Test
    @Config(application = com.fennovik.android.xmsport.JgtyApp.class)
    public void aPasswordLogsIn() {
        LoginManager.logout();
        Activity login = UserTests.fromMineTab(R.id.tvUsername, com.fennovik.android1.user.ui.login.UserLoginActivity.class);
        assertTrue(shows(login, R.id.cetAuthCode) && shows(login, R.id.getAuthCode));
        assertFalse(shows(login, R.id.etPass));
        assertTrue(shows(login, R.id.iv_wechat_single) && shows(login, R.id.iv_qq_single));
        UserTests.tap(login.findViewById(R.id.tv_pwd_login));
        assertTrue(shows(login, R.id.etPass));
        assertFalse(shows(login, R.id.cetAuthCode) || shows(login, R.id.getAuthCode));
        assertEquals("请输入密码", ((EditText) login.findViewById(R.id.etPass)).getHint().toString());

        JsonObject user = UserTests.storedUser(backend, 10001);
        UserTests.tap(login.findViewById(R.id.rbRead));
        ((EditText) login.findViewById(R.id.cetInputPhone)).setText(user.get("mobile").getAsString());
        ((EditText) login.findViewById(R.id.etPass)).setText(user.get("password").getAsString());
        UserTests.tap(login.findViewById(R.id.btLogin));
        UserTests.passCaptcha();
        Idle.until(LoginManager::isLoggedIn, 10_000);
        assertEquals(10001L, LoginManager.getUid2());
    }

    @Test
    public void aNewPhoneRegistersAndSetsItsPassword() {
        LoginManager.logout();
        Activity login = openLoginWithCode("13900000009");
        submit(login, codeSent("13900000009"));
        Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10_000);
        Activity setPassword = UserTests.startNext(com.fennovik.android1.user.ui.account.activity.AccountSetPwdActivity.class);
        ((EditText) setPassword.findViewById(R.id.et_set_pwd)).setText("newpass9");
        ((EditText) setPassword.findViewById(R.id.et_set_pwd_again)).setText("newpass9");
        UserTests.tap(setPassword.findViewById(R.id.btSend));
        JsonObject user = BackendServer.find(backend.server().array("user", "users"), "mobile", "13900000009");
        Idle.until(() -> user.has("password"), 10_000);
        assertEquals("newpass9", user.get("password").getAsString());
        assertEquals(user.get("uid").getAsLong(), LoginManager.getUid2());
    }

    /** A password log-in whose captcha is cancelled leaves a later code request sending a code, not logging in. */
    @Test
    public void aCodeRequestAfterACancelledPasswordCaptchaSendsACode() {
        LoginManager.logout();
        Activity login = openLogin();
        JsonObject user = UserTests.storedUser(backend, 10001);
        user.remove("smsCode");
        UserTests.tap(login.findViewById(R.id.tv_pwd_login));
        UserTests.tap(login.findViewById(R.id.rbRead));
        ((EditText) login.findViewById(R.id.cetInputPhone)).setText(user.get("mobile").getAsString());
        ((EditText) login.findViewById(R.id.etPass)).setText(user.get("password").getAsString());
        UserTests.tap(login.findViewById(R.id.btLogin));
        Idle.until(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null, 5_000);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        UserTests.tap(login.findViewById(R.id.tv_phone_login));
        UserTests.tap(login.findViewById(R.id.getAuthCode));
        UserTests.passCaptcha();
        Idle.until(() -> user.has("smsCode") || LoginManager.isLoggedIn(), 5_000);
        assertFalse(LoginManager.isLoggedIn());
        Idle.run(1_000); // the next test's code request is no double tap of this one
    }

    @Test
    public void weChatSignInWithoutTheWeChatAppLogsNobodyIn() throws Exception {
        LoginManager.logout();
        // the start's share set-up, once the user has agreed to the third-party SDKs
        AndroidSpUtils.putBoolean("init_thirdsdk_key", true);
        InitDataManager.initShareSDK(RuntimeEnvironment.getApplication());
        UserTests.router().a("/USER/LoginRegisterActivity").A();
        Activity login = UserTests.startNext(com.fennovik.android1.user.ui.login.UserLoginActivity.class);
        login.findViewById(R.id.iv_wechat_single).performClick();
        Idle.until(() -> ShadowToast.getTextOfLatestToast() != null, 5_000);
        assertFalse(LoginManager.isLoggedIn());
    }
}
