/*
 * Exercises the LoginHelper that the router returns for "/USER/LoginHelper" through refreshToken
 * and logout. The callback writes into two AtomicReference fields, one for a new token and one for
 * a failure code. refresh blocks until either is set or five seconds pass. JUnit builds a new
 * instance for each test, so both fields start empty.
 */
package com.fennovik.android1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.user.ui.login.LoginHelper;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * What the main screen's 9527-9529 handler asks of "/USER/LoginHelper": a token refresh gives the
 * session a new token (a session the server does not know is refused with 9527), logout ends the session here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class LoginHelperTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    /**
     * Set only by onSuccess, so it stays null when the refresh fails.
     */
    private final AtomicReference<String> token = new AtomicReference<>();
    /**
     * Set only by onFailed. 9527 is the code expected for a session the server does not know.
     */
    private final AtomicReference<Integer> failure = new AtomicReference<>();

    private LoginHelper helper() {
        return (LoginHelper) UserTests.router().a("/USER/LoginHelper").A();
    }

    private void refresh(LoginHelper helper) {
        // setup drives the activity to the resumed state, giving the callback a live lifecycle
        // owner.
        FragmentActivity owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        helper.refreshToken(new LifecycleCallback<String>(owner) {
            @Override
            public void onSuccess(String data) {
                token.set(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                failure.set(code);
            }
        });
        // The wait ends on either outcome, so callers check which field was set.
        Idle.until(() -> token.get() != null || failure.get() != null, 5_000);
    }

    @Test
    public void refreshGivesANewTokenAndLogoutEndsTheSession() throws Exception {
        // The helper is fetched before login, so the refresh has to use whatever token is current
        // when it is called.
        LoginHelper helper = helper();
        String old = UserTests.loginAs(backend, 10001).getToken();
        refresh(helper);
        // The refreshed token differs from the login token, and LoginManager holds it afterwards.
        assertNotEquals(old, token.get());
        assertEquals(token.get(), LoginManager.getToken());

        helper.logout();
        assertFalse(LoginManager.isLoggedIn());
    }

    @Test
    public void aSessionTheServerDoesNotKnowIsRefused() throws Exception {
        LoginHelper helper = helper();
        UserTests.loginAs(backend, 10001);
        // Replacing the token with "stale" keeps the user logged in locally but gives the server a
        // token it refuses.
        LoginManager.setToken("stale");
        refresh(helper);
        assertEquals(Integer.valueOf(9527), failure.get());
        // A refused refresh reports 9527 but does not log out by itself. Logging out is left to
        // the caller.
        assertTrue(LoginManager.isLoggedIn());
    }
}
