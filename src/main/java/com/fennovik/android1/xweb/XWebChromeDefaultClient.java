/*
 * Chrome client that keeps the default WebChromeClient behavior, and its one override for the
 * before-unload JavaScript dialog passes straight to the superclass.
 */
package com.fennovik.android1.xweb;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class XWebChromeDefaultClient extends WebChromeClient {

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

}
