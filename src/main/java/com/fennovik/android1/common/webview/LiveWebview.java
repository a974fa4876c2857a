package com.fennovik.android1.common.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A web page laid over a live player (the mask of a hidden anchor): scripts on, links stay here. */
public class LiveWebview extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public LiveWebview(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public void loadPage(String url) {
        loadUrl(url);
    }
}
