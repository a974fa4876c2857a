package com.fennovik.android.xmsport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Observer;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.SocketException;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;

import rxhttp.RxHttp;
import server.BackendServer;

/**
 * Rules JgtyApp sets up at start: a response with code 9530 while a user is logged in (the account
 * was signed in elsewhere) posts the server's message as KEY_LOGOUT_CODE_9530__; RxJava's global
 * error handler drops network and interrupt errors, hands NullPointer / IllegalArgument /
 * IllegalState errors to the thread's uncaught handler and only logs the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class JgtyAppRulesTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Test
    public void code9530WhileLoggedInPostsTheLogout() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof JgtyApp);
        backend.server().get("-test/session", r -> {
            throw new BackendServer.Reply(9530, "signed in on another device", null);
        });
        AtomicReference<String> posted = new AtomicReference<>();
        Observer<String> observer = posted::set;
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).observeForever(observer);
        try {
            LoginManager.logout(); // the signed-in user is static: an earlier test may have left one
            request();
            assertNull("nobody logged in: no logout", posted.get());

            LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":7}", UserInfo.class));
            request();
            Idle.until(() -> posted.get() != null, 5_000);
            assertEquals("signed in on another device", posted.get());
        } finally {
            // the main screen that acts on the event is not running here: leave nobody signed in
            LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).removeObserver(observer);
            LoginManager.logout();
        }
    }

    private void request() {
        RxHttp.u(backend.baseUrl() + "-test/session").q(String.class).blockingSubscribe(s -> {
        }, e -> {
        });
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rxJavaErrorsAreDroppedForwardedOrLogged() {
        AtomicReference<Throwable> uncaught = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.set(e));
        try {
            // RxJava hands these on wrapped in an UndeliverableException, which the handler unwraps
            RxJavaPlugins.onError(new IOException("network"));
            RxJavaPlugins.onError(new SocketException("socket"));
            RxJavaPlugins.onError(new InterruptedException("interrupted"));
            RxJavaPlugins.onError(new RuntimeException("other"));
            assertNull(uncaught.get());

            IllegalStateException state = new IllegalStateException("state");
            RxJavaPlugins.onError(state);
            assertSame(state, uncaught.get());
            NullPointerException npe = new NullPointerException("npe");
            RxJavaPlugins.onError(npe);
            assertSame(npe, uncaught.get());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
    }
}
