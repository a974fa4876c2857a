package com.fennovik.android1.baselib.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;


import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.web.interact.CommonJsInterface;
import com.fennovik.testing.BackendRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * A web page asks for the next page through its JS bridge (goNextWebActivity): WebActivity opens,
 * loads the page and gives it the common bridge again.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebActivityTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Test
    public void nextPageOpensInWebActivityWithTheBridge() {
        Application app = RuntimeEnvironment.getApplication();
        String url = backend.baseUrl() + "h5/next.html";
        CommonJsInterface bridge = new CommonJsInterface();
        bridge.attachWebView(app, null);
        bridge.goNextWebActivity(url);

        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        WebView webView = activity.findViewById(R.id.baseWebView);
        ShadowWebView shadow = Shadows.shadowOf(webView);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertNotNull(shadow.getJavascriptInterface("publicInterfaceJs"));
    }
}
