package com.fennovik.android1.baselib.web.provider;

import android.content.Context;
import android.webkit.WebView;

import com.fennovik.android1.baselib.web.interact.BaseJsInterfaceProvider;

/** JS interface of the anchor application page (id 204, "/LIVE/AnchorApplyJsInterface"). */
public interface AnchorApplyJsProvider extends BaseJsInterfaceProvider {

    void attachWebView(Context context, WebView webView);

    String getName();
}
