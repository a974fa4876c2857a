/*
 * Drives UserFindPassActivity in two tests: the area-code picker popup, and the reset flow. In the
 * reset flow, the phone number requests an SMS code, and the code the backend stored on user 10003
 * is typed back. The new password is then entered twice and submitted. Success is read from the
 * backend's stored user record, not from the screen.
 */
package com.fennovik.android1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Find the password as the login screen's "forgot password" opens it (UserFindPassActivity): the
 * SMS code the stand-in issued lets the user set a new password, which then logs in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class FindPasswordTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    /** A tap on the area code opens the country picker; the country picked sets the code shown. */
    @Test
    public void theAreaCodeTapPicksAnotherCountry() {
        Activity find = UserTests.start(com.fennovik.android1.user.ui.login.UserFindPassActivity.class, new Intent());
        UserTests.tap(find.findViewById(R.id.tvAreaCode));
        // The picker is a PopupWindow, found as the latest one the Robolectric application shadow
        // recorded. Its content view holds a header at index 0 and the country list at index 1.
        android.widget.PopupWindow picker = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker != null && picker.isShowing());
        android.view.ViewGroup root = (android.view.ViewGroup) picker.getContentView();
        android.widget.ListView list = (android.widget.ListView) root.getChildAt(1);
        // Rows exist only once the list has been laid out, so the test waits for at least two
        // before reading row 1.
        Idle.until(() -> list.getChildCount() > 1, 5_000);
        android.view.View row = list.getChildAt(1);
        assertTrue(row.isShown() && row.getWidth() > 0 && row.getHeight() > 0 && UserTests.texts(row).contains("+852"));
        // Selects row 1, the "+852" row, by position and id 1. Tapping the header's second child
        // afterwards confirms the choice, and then the area-code view shows "+852".
        list.performItemClick(row, 1, 1);
        UserTests.tap(((android.view.ViewGroup) root.getChildAt(0)).getChildAt(1));
        assertEquals("+852", ((android.widget.TextView) find.findViewById(R.id.tvAreaCode)).getText().toString());
    }

    @Test
    public void theIssuedCodeSetsANewPassword() throws Exception {
        Activity find = UserTests.start(com.fennovik.android1.user.ui.login.UserFindPassActivity.class, new Intent());
        ((EditText) find.findViewById(R.id.cetInputPhone)).setText("13800000003");
        find.findViewById(R.id.getAuthCode).performClick();
        // The code request passes through a captcha first. Once past it, the backend records an
        // smsCode on user 10003, the account this phone number maps to in the test data.
        UserTests.passCaptcha();
        Idle.until(() -> UserTests.storedUser(backend, 10003).has("smsCode"), 5_000);
        ((EditText) find.findViewById(R.id.cetAuthCode)).setText(UserTests.storedUser(backend, 10003).get("smsCode").getAsString());
        UserTests.tap(find.findViewById(R.id.btSubmitForget));
        // lySubmit turning GONE signals that the code was accepted and the new-password step is
        // showing.
        Idle.until(() -> find.findViewById(R.id.lySubmit).getVisibility() == android.view.View.GONE, 5_000);
        ((EditText) find.findViewById(R.id.etPass)).setText("newpass1");
        ((EditText) find.findViewById(R.id.etAffirmNewPassword)).setText("newpass1");
        UserTests.tap(find.findViewById(R.id.btSubmitReset));
        // The stored password is compared with the plain text typed, so the backend keeps it as
        // given.
        Idle.until(() -> "newpass1".equals(UserTests.storedUser(backend, 10003).get("password").getAsString()), 5_000);
        assertEquals("newpass1", UserTests.storedUser(backend, 10003).get("password").getAsString());
    }
}
