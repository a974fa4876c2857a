/*
 * Each test first makes a page start, either through CommonJsInterface.goNextWebActivity, a
 * screen's launch or start helper, or taps from the mine tab. It then reads the result through
 * openStarted, which takes the started intent off the shadow application's queue, builds that
 * activity with setup(), idles 200 ms and returns the ShadowWebView of R.id.baseWebView. The
 * checks look at the last loaded URL and the JavaScript interfaces registered under their names.
 * The page field keeps the controller so closePage can tear it down, and UserTests.leave runs
 * after every test.
 */
package com.fennovik.android1.baselib.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.web.interact.CommonJsInterface;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.main.ui.activity.RegisterInfoWebActivity;
import com.fennovik.android1.user.ui.account.activity.WalletWebActivity;
import com.fennovik.android1.user.UserTests;
import com.fennovik.android1.user.ui.account.activity.AboutUsActivity;
import com.fennovik.android1.user.ui.account.activity.AccountSettingActivity;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.fennovik.android1.xweb.WrapperWebView;
import com.fennovik.android1.xweb.XWebViewDefaultClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * Web pages (xweb WebView and client) and the JS bridges they get: the common bridge (publicInterfaceJs) of WebActivity, the
 * wallet pages' KJPaymentJs and the live activity pages' android_Js.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class WebActivityTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    /**
     * Holds only the latest page; each openStarted call overwrites it, so a test that opens two
     * pages destroys the first itself.
     */
    private ActivityController<? extends Activity> page;

    @After
    public void closePage() {
        if (page != null) page.pause().stop().destroy();
        UserTests.leave();
    }

    /** Starts the activity the last start() asked for and gives its loaded WebView. */
    private <T extends Activity> ShadowWebView openStarted(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        // Removes the intent from the queue, so the next call sees the following start.
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(type, started).setup();
        // Lets posted main-thread work run for 200 ms before the WebView is looked up.
        Idle.run(200);
        WebView webView = page.get().findViewById(R.id.baseWebView);
        return Shadows.shadowOf(webView);
    }

    private static AppCompatActivity caller() {
        // A bare activity that the launch helpers use as their starting context.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void nextPageOpensInWebActivityWithTheBridge() {
        Application app = RuntimeEnvironment.getApplication();
        String url = backend.baseUrl() + "h5/next.html";
        CommonJsInterface bridge = new CommonJsInterface();
        // Attached with the application and no WebView, so goNextWebActivity starts pages from the
        // application context.
        bridge.attachWebView(app, null);
        // asked for a page without an address, it opens one that loads nothing
        bridge.goNextWebActivity(null);
        assertNull(openStarted(WebActivity.class).getLastLoadedUrl());
        // The first page is torn down here because the next openStarted replaces the controller in
        // page.
        page.pause().stop().destroy();
        bridge.goNextWebActivity(url);

        ShadowWebView shadow = openStarted(WebActivity.class);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertNotNull(shadow.getJavascriptInterface("publicInterfaceJs"));
        // the page's WebView is the xweb wrapper, its resources asked of the xweb cache client first
        assertTrue(page.get().findViewById(R.id.baseWebView) instanceof WrapperWebView);
        assertTrue(shadow.getWebViewClient() instanceof XWebViewDefaultClient);
    }

    /** A page's WeChat payment link on a phone without WeChat keeps the page open, without a crash. */
    @Test
    public void aPaymentLinkWithNoAppToOpenItKeepsThePage() {
        CommonJsInterface bridge = new CommonJsInterface();
        bridge.attachWebView(RuntimeEnvironment.getApplication(), null);
        bridge.goNextWebActivity(backend.baseUrl() + "h5/next.html");
        ShadowWebView shadow = openStarted(WebActivity.class);
        // With activity checking on, Robolectric throws when no installed activity matches a
        // started intent, as a phone without WeChat would.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        WebView webView = page.get().findViewById(R.id.baseWebView);
        // True means the client dealt with the weixin link itself instead of letting the WebView
        // load it.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://wap/pay?prepayid=1"));
        assertFalse(page.get().isFinishing());
    }

    @Test
    public void walletPageGetsThePaymentBridge() {
        String url = backend.baseUrl() + "h5/pay.html";
        WalletWebActivity.launch(caller(), url, "10", "order-1");
        ShadowWebView shadow = openStarted(WalletWebActivity.class);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertNotNull(shadow.getJavascriptInterface("KJPaymentJs"));
    }

    @Test
    public void activityPageGetsTheActivityBridgeOnlyForALoggedInUser() {
        String url = backend.baseUrl() + "h5/activity.html?id=1";
        RegisterInfoWebActivity.start(caller(), "20003", url, false);
        // nobody logged in: the page needs the user's id and does not open
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The backend issues a token for user 10001; the user info built from it is what makes the
        // second start go through.
        String token = backend.server().login("10001");
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":10001,\"token\":\"" + token + "\"}", UserInfo.class));
        RegisterInfoWebActivity.start(caller(), "20003", url, false);
        ShadowWebView shadow = openStarted(RegisterInfoWebActivity.class);
        // The url already has the ?id=1 query, so uid and anchor id are appended with & under the
        // names chanel, userId and anchorId.
        assertEquals(url + "&chanel=1&userId=10001&anchorId=20003", shadow.getLastLoadedUrl());
        assertNotNull(shadow.getJavascriptInterface("android_Js"));
    }

    /**
     * From the start's 我的 tab, settings, about, the user agreement: the page's follow and unFollow add and
     * remove the follow at the server and answer the page's callback.
     */
    @Test
    @Config(application = com.fennovik.android.xmsport.JgtyApp.class)
    public void aPageFollowsAndUnfollowsThroughTheCommonBridge() {
        UserTests.loginAs(backend, 10002);
        UserTests.tap(UserTests.fromMineTab(R.id.iv_setting, AccountSettingActivity.class).findViewById(R.id.stvAboutUsFL));
        UserTests.tap(UserTests.startNext(AboutUsActivity.class).findViewById(R.id.tvBtn01));
        ShadowWebView shadow = Shadows.shadowOf((WebView) UserTests.startNext(WebActivity.class).findViewById(R.id.baseWebView));
        CommonJsInterface bridge = (CommonJsInterface) shadow.getJavascriptInterface("publicInterfaceJs");
        // Read once, before the calls; the later checks look at this same array after follow and
        // unFollow.
        JsonArray follows = UserTests.storedUser(backend, 10002).getAsJsonArray("follows");

        bridge.follow("10003", "cb");
        // The bridge answers by loading javascript:cb(...) into the WebView, so the test polls the
        // last loaded URL for up to 5 seconds.
        Idle.until(() -> shadow.getLastLoadedUrl().startsWith("javascript:cb("), 5_000);
        // The answer's JSON sits inside the script as an escaped string, so its quotes appear as
        // backslash-quote around code.
        assertTrue(shadow.getLastLoadedUrl().contains("\\\"code\\\":200"));
        assertTrue(follows.contains(new JsonPrimitive(10003)));

        bridge.unFollow("10003", "uncb");
        Idle.until(() -> shadow.getLastLoadedUrl().startsWith("javascript:uncb("), 5_000);
        assertTrue(shadow.getLastLoadedUrl().contains("\\\"code\\\":200"));
        assertTrue(!follows.contains(new JsonPrimitive(10003)));
    }
}
