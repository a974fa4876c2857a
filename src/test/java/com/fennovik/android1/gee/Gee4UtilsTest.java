package com.fennovik.android1.gee;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fennovik.android1.user.R;
import com.fennovik.android1.user.UserTests;
import com.fennovik.android1.user.ui.login.UserLoginActivity;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The GeeTest captcha as the log-in screen runs it before it sends an SMS code: the captcha's answer
 * is checked by the server, and only a passed check sends the code (UserLoginTest); an empty answer
 * fails the server check and a cancelled captcha fails at once, and neither sends one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class Gee4UtilsTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    private static void answer(Activity login, int button) {
        login.findViewById(R.id.getAuthCode).performClick();
        AlertDialog captcha = ShadowAlertDialog.getLatestAlertDialog();
        captcha.getButton(button).performClick();
    }

    @Test
    public void anEmptyOrCancelledCaptchaSendsNoCode() {
        UserTests.router().a("/USER/LoginRegisterActivity").A();
        Activity login = UserTests.startNext(UserLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.rbRead)).setChecked(true);
        ((EditText) login.findViewById(R.id.cetInputPhone)).setText("13800000001");
        answer(login, DialogInterface.BUTTON_POSITIVE);
        Idle.run(1500);
        answer(login, DialogInterface.BUTTON_NEGATIVE);
        Idle.run(300);
        assertFalse(UserTests.storedUser(backend, 10001).has("smsCode"));
    }
}
