package com.fennovik.android1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.fennovik.android.xmsport.service.InitDataManager;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.AndroidSpUtils;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in by phone and SMS code, as every "log in" link does (ARouter "/USER/LoginRegisterActivity"):
 * the code the stand-in issued logs the user in; a wrong code is refused and nobody is logged in;
 * WeChat sign-in goes through the WeChat OpenSDK, which finds no WeChat app here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class UserLoginTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    private Activity openLogin() throws Exception {
        UserTests.router().a("/USER/LoginRegisterActivity").A();
        Activity login = UserTests.startNext(com.fennovik.android1.user.ui.login.UserLoginActivity.class);
        assertEquals("com.fennovik.android1.user.ui.login.UserLoginActivity", login.getClass().getName());
        ((android.widget.CheckBox) login.findViewById(R.id.rbRead)).setChecked(true);
        ((EditText) login.findViewById(R.id.cetInputPhone)).setText("13800000002");
        login.findViewById(R.id.getAuthCode).performClick();
        UserTests.passCaptcha();
        Idle.until(() -> UserTests.storedUser(backend, 10002).has("smsCode"), 5_000);
        return login;
    }

    private void submit(Activity login, String code) {
        ((EditText) login.findViewById(R.id.cetAuthCode)).setText(code);
        login.findViewById(R.id.btLogin).performClick();
    }

    @Test
    public void theIssuedCodeLogsIn() throws Exception {
        LoginManager.logout();
        Activity login = openLogin();
        submit(login, UserTests.storedUser(backend, 10002).get("smsCode").getAsString());
        Idle.until(LoginManager::isLoggedIn, 10_000);
        assertEquals(10002L, LoginManager.getUid2());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        LoginManager.logout();
        Activity login = openLogin();
        String issued = UserTests.storedUser(backend, 10002).get("smsCode").getAsString();
        submit(login, issued.equals("111111") ? "222222" : "111111");
        Idle.run(1500);
        assertFalse(LoginManager.isLoggedIn());
        assertTrue("the issued code stays valid", UserTests.storedUser(backend, 10002).has("smsCode"));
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
