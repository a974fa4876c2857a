/*
 * Applies one fixed set of settings and view flags to the WebView it is given. JavaScript, DOM
 * storage and databases are turned on, zoom and multiple windows are supported, cookies are
 * accepted and mixed HTTP content on secure pages is refused. The settings apply to pages loaded
 * after configure runs. setDebuggingEnabled acts on the whole process because it calls a static
 * WebView method.
 */
package com.fennovik.android1.baselib.newWeb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fennovik.android1.baselib.utils.WebUtils;

/**
 * WebView配置类
 */
public class WebViewConfig {
    
    private final WebView webView;
    private final Context context;
    
    public WebViewConfig(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }
    
    /**
     * 配置WebView设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void configure() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(false);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setSupportMultipleWindows(true);
        // The shared helper runs before the mixed-content line, so that line's value is the one
        // that holds for mixed content.
        WebUtils.applyCommonSettings(settings);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        
        CookieManager.getInstance().setAcceptCookie(true);
        // Drops any JavaScript object registered under this name. Nothing happens if none exists.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.setLongClickable(true);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
    }
    
    /**
     * 设置是否调试WebView
     * @param enabled 是否启用调试
     */
    public void setDebuggingEnabled(boolean enabled) {
        // Static setting that affects every WebView in the app process, not only the wrapped one.
        WebView.setWebContentsDebuggingEnabled(enabled);
    }
}
