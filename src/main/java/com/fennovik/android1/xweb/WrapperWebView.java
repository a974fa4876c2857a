/*
 * WebView subclass that adds no behavior; its three constructors pass straight to WebView, so it
 * can be built in code or inflated from XML.
 */
package com.fennovik.android1.xweb;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WrapperWebView extends WebView {
    public WrapperWebView(Context context) {
        super(context);
    }

    public WrapperWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapperWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
