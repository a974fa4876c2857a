/*
 * Wraps teardown, pause and resume of the one WebView given at construction. Each method does
 * nothing when that WebView is null.
 */
package com.fennovik.android1.baselib.newWeb;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * WebView生命周期管理类
 */
public class WebViewLifecycleManager {
    
    private final WebView webView;
    
    public WebViewLifecycleManager(WebView webView) {
        this.webView = webView;
    }
    
    /**
     * 销毁WebView
     */
    public void destroy() {
        if (webView != null) {
            // The WebView is detached from its parent first, so the view tree holds no destroyed
            // view. Loading is then stopped and JavaScript turned off before destroy, and the
            // WebView must not be used after this call.
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            webView.destroy();
        }
    }
    
    /**
     * 暂停WebView
     */
    public void pause() {
        if (webView != null) {
            webView.onPause();
            // pauseTimers and resumeTimers act on every WebView in the process, so pausing here
            // also pauses JavaScript timers in other pages.
            webView.pauseTimers();
        }
    }
    
    /**
     * 恢复WebView
     */
    public void resume() {
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }
}
