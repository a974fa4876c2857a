package com.fennovik.android1.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings as the mine tab's gear opens them (AccountSettingActivity): logging out asks first,
 * then ends the session.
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
}
