package com.fennovik.android1.common.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that shows an HTML document given as text.
 */
public class HtmlWebView extends WebView {
    public HtmlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDocHtml(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
