/*
 * Subclasses supply the refresh layout, WebView and progress bar; initView wires them together and
 * initData then loads the page. The WebView client tracks pageLoaded and loadError for the current
 * page, while the chrome client drives the progress bar and hands title and file-chooser events to
 * overridable hooks. Pause, resume and view destruction are forwarded to a
 * WebViewLifecycleManager, and back handling is left to subclasses through handleBackPressed.
 */
package com.fennovik.android1.baselib.newWeb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fennovik.android1.baselib.web.WebActivity;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.xweb.XWebChromeDefaultClient;
import com.fennovik.android1.xweb.XWebViewDefaultClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Web page fragment: sets the WebView up (WebViewConfig), injects the JS interfaces named by
 * KEY_WEB_JS_TYPE (WebViewJsManager), loads KEY_WEB_URL, shows the progress and reloads on pull.
 */
public abstract class BaseNewWebFragment extends BaseFragment {

    /**
     * Created in initView and set back to null in onDestroyView; the lifecycle callbacks check for
     * null and skip it outside that span.
     */
    private WebViewLifecycleManager lifecycleManager;
    /**
     * Both flags are reset when a page starts; onPageFinished sets pageLoaded and a main-frame
     * error sets loadError, and neither clears the other, so both can be true at once.
     */
    private boolean pageLoaded;
    private boolean loadError;

    public abstract SmartRefreshLayout getSmartRefreshLayout();

    public abstract WebView getWebView();

    public abstract ProgressBar getProgressBar();

    protected abstract void handleBackPressed();

    protected abstract void finishActivity();

    protected String getWebUrl() {
        Bundle args = getArguments();
        // Null when the fragment has no arguments or no KEY_WEB_URL, in which case initData loads
        // nothing.
        return args == null ? null : args.getString("KEY_WEB_URL");
    }

    @Override
    protected void initView() {
        WebView webView = getWebView();
        new WebViewConfig(webView, getContext()).configure();
        Bundle args = getArguments();
        // Defaults to -1 when the arguments or the key are missing; the value goes to
        // WebViewJsManager as given.
        int jsType = args == null ? -1 : args.getInt("KEY_WEB_JS_TYPE", -1);
        new WebViewJsManager(webView, getContext(), null, jsType).injectJsInterfaces();
        lifecycleManager = new WebViewLifecycleManager(webView);
        webView.setWebViewClient(new XWebViewDefaultClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return BaseNewWebFragment.this.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A new navigation clears the previous page's outcome before this page reports its
                // own.
                pageLoaded = false;
                loadError = false;
                hidePageLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded = true;
                // Ends the refresh animation started by a pull, which triggers the reload below.
                if (getSmartRefreshLayout() != null) {
                    getSmartRefreshLayout().finishRefresh();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures count; a failed image or script request leaves the
                // flags and the page alone.
                if (request.isForMainFrame()) {
                    loadError = true;
                    // getDescription returns a CharSequence, and String.valueOf turns it into
                    // text, giving "null" when it is null.
                    showPageError(String.valueOf(error.getDescription()));
                }
            }
        });
        webView.setWebChromeClient(new XWebChromeDefaultClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ProgressBar progressBar = getProgressBar();
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // For example, progress 40 shows the bar at 40, and 100 hides it until the
                    // next load reports less.
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                BaseNewWebFragment.this.onReceivedTitle(title);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                // Returning true tells the WebView that this fragment owns filePathCallback, so an
                // override of onShowFileChooser must answer it, with null to cancel.
                BaseNewWebFragment.this.onShowFileChooser(view, filePathCallback);
                return true;
            }
        });
        if (isBackKeyHandled()) {
            webView.setOnKeyListener((v, keyCode, event) -> {
                // Acting on ACTION_UP only makes one press go back once; with no history the event
                // falls through to normal back handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && getWebView().canGoBack()) {
                    getWebView().goBack();
                    return true;
                }
                return false;
            });
        }
        SmartRefreshLayout refreshLayout = getSmartRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.J(isPullToRefreshEnabled());
            refreshLayout.setOnRefreshListener(layout -> getWebView().reload());
        }
    }

    @Override
    protected void initData() {
        String url = getWebUrl();
        // Skips loading when there is no URL or the WebView isn't found.
        if (url != null && getWebView() != null) {
            getWebView().loadUrl(url);
        }
    }

    /** The page's own title; hosts that show no fixed title take it. */
    protected void onReceivedTitle(String title) {
        // Hosts other than WebActivity ignore the title.
        if (getActivity() instanceof WebActivity) {
            ((WebActivity) getActivity()).onPageTitle(title);
        }
    }

    protected void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback) {
    }

    /**
     * False lets the WebView load every URL itself; subclasses return true for URLs they handle.
     */
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    protected boolean isPullToRefreshEnabled() {
        // Pull-to-refresh stays on unless the arguments set KEY_WEB_REFRESH to false.
        return getArguments() == null || getArguments().getBoolean("KEY_WEB_REFRESH", true);
    }

    /** Whether the WebView's back key goes back in its history. */
    protected boolean isBackKeyHandled() {
        return true;
    }

    /** Whether the current page has finished loading. */
    public boolean isPageLoaded() {
        return pageLoaded;
    }

    /** Whether the current page failed to load. */
    public boolean isLoadError() {
        return loadError;
    }

    /** Whether the page's scripts can run, so that the page can be asked to handle back. */
    public boolean isJsBackEnabled() {
        // Reads the JavaScript switch from the WebView's settings; false when there is no WebView.
        return getWebView() != null && getWebView().getSettings().getJavaScriptEnabled();
    }

    /** True when the WebView has no page to go back to. */
    protected boolean isRootPage() {
        // A missing WebView also counts as the root page.
        return getWebView() == null || !getWebView().canGoBack();
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public boolean onBackPressed() {
        // Always consumes back and leaves the whole decision to handleBackPressed.
        handleBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lifecycleManager != null) {
            lifecycleManager.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifecycleManager != null) {
            lifecycleManager.resume();
        }
    }

    @Override
    public void onDestroyView() {
        if (lifecycleManager != null) {
            // Nulled after destroy so that a late onPause or onResume does nothing.
            lifecycleManager.destroy();
            lifecycleManager = null;
        }
        // The WebView is released before the base fragment tears the view down.
        super.onDestroyView();
    }
}
