package com.fennovik.android1.main.anchor.provider;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.baselib.web.provider.AnchorApplyJsProvider;

/**
 * The anchor application page's JS interface (type 204, added by WebViewJsManager), under the name the
 * app's pages call (as RegisterActivitiesJsInterface); the page asks nothing else of it.
 */
@Route(path = "/LIVE/AnchorApplyJsInterface")
public class AnchorApplyJsInterface implements AnchorApplyJsProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void attachWebView(Context context, WebView webView) {
    }

    @Override
    public String getName() {
        return "android_Js";
    }
}
