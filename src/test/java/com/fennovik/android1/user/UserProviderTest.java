/*
 * Logs user 10001 in, fetches UserProvider from its ARouter path, and gives it a resumed
 * FragmentActivity as its lifecycle owner. It then checks that the provider's logout leaves
 * LoginManager reporting nobody logged in.
 */
package com.fennovik.android1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The user module as other modules reach it (ARouter "/USER/info_http_api_provider"): logging out
 * through it ends the session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class UserProviderTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void leave() {
        UserTests.leave();
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        UserTests.loginAs(backend, 10001);
        // The route yields the provider object itself, and the cast fixes its type so that
        // setLifecycleOwner and logout can be called.
        com.fennovik.android1.user.ui.presenter.UserProvider provider = (com.fennovik.android1.user.ui.presenter.UserProvider) UserTests.router().a("/USER/info_http_api_provider").A();
        androidx.fragment.app.FragmentActivity owner = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        provider.setLifecycleOwner(owner);
        provider.logout();
        // The check follows logout with no wait, so it passes only if logout clears the login
        // before it returns.
        assertEquals(false, com.fennovik.android1.common.manager.LoginManager.isLoggedIn());
    }
}
