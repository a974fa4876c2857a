/*
 * Shows a match animation page in a list row and tracks whether it loaded. The web view's client
 * sets the flags: onPageStarted clears the failure, onReceivedError marks main-frame failures, and
 * onPageFinished turns the outcome into loadSuccess and the error text's visibility. loadAnimUrl
 * starts loads and skips a page already loaded, and reset clears everything for a recycled row.
 * With a click listener set, touches are taken from the web view and become clicks, except while
 * the error text shows, so a tap there can retry.
 */
package com.fennovik.android1.common.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The match animation page inside a list row: a web view over a loading spinner and an error
 * text that retries on tap. A tap on the loaded page goes to the click listener (the row opens
 * the match); the page itself takes no touches.
 */
public class MatchWebView extends FrameLayout {

    /** Taps on the page or on the error text. */
    public interface OnViewClickListener {
        void onClick(View view);
    }

    private final WebView webView;
    private final ProgressBar loadingView;
    private final TextView errorView;
    private boolean loadingEnabled = true;
    /**
     * True only after a page finished with no main-frame error; loadAnimUrl uses it to skip
     * loading the same address again.
     */
    private boolean loadSuccess;
    /**
     * Set by a main-frame error during the current load and cleared when the next page starts;
     * onPageFinished reads it.
     */
    private boolean loadFailed;
    private String url;
    private int sportType;
    private OnViewClickListener clickViewListener;
    private OnViewClickListener pageErrorRetryListener;

    public MatchWebView(Context context) {
        this(context, null);
    }

    public MatchWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public MatchWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String u, Bitmap favicon) {
                // Cleared here so that a failure of the previous load does not mark this one as
                // failed.
                loadFailed = false;
                showLoading(true);
            }

            @Override
            public void onPageFinished(WebView view, String u) {
                showLoading(false);
                loadSuccess = !loadFailed;
                errorView.setVisibility(loadFailed ? VISIBLE : GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame errors fail the page; a failed image or script inside it still
                // lets the page count as loaded.
                if (request == null || request.isForMainFrame()) {
                    loadFailed = true;
                    loadSuccess = false;
                }
            }
        });
        // Children are added as web view, spinner, then error text, so the later ones draw above
        // the page.
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorView = new TextView(context);
        errorView.setText("加载失败，点击重试");
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(GONE);
        // A retry listener takes the tap. Otherwise the last address is loaded again, and the
        // same-page check lets it through because loadSuccess is false after a failure.
        errorView.setOnClickListener(v -> {
            if (pageErrorRetryListener != null) {
                pageErrorRetryListener.onClick(v);
            } else if (url != null) {
                loadAnimUrl(url, sportType, false);
            }
        });
        addView(errorView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Loads the animation page of a match; {@code force} loads again even when it is the same page. */
    public void loadAnimUrl(String animUrl, int sportType, boolean force) {
        this.sportType = sportType;
        // sportType is stored before this check, so it is kept even when the address is missing;
        // the kept url stays as it was.
        if (animUrl == null || animUrl.isEmpty()) {
            loadFailed = true;
            loadSuccess = false;
            errorView.setVisibility(VISIBLE);
            return;
        }
        // Example: for a second call with the same address and force false, this returns at once
        // only if the first load finished without a main-frame error.
        if (!force && animUrl.equals(url) && loadSuccess) {
            return;
        }
        url = animUrl;
        loadSuccess = false;
        errorView.setVisibility(GONE);
        webView.loadUrl(animUrl);
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    /** Forgets the page shown, for a recycled row. */
    public void reset() {
        url = null;
        loadSuccess = false;
        loadFailed = false;
        errorView.setVisibility(GONE);
        showLoading(false);
        // Stopping first and then loading a blank page keeps the previous match from showing in
        // the recycled row.
        webView.stopLoading();
        webView.loadUrl("about:blank");
    }

    public void setLoadingEnabled(boolean enabled) {
        loadingEnabled = enabled;
        if (!enabled) {
            loadingView.setVisibility(GONE);
        }
    }

    /** The row shows no title bar over the page; the text is kept for a page that has one. */
    public void setTitleBarEnabled(boolean enabled, String title) {
    }

    public void setClickViewListener(OnViewClickListener listener) {
        clickViewListener = listener;
    }

    public void setPageErrorRetryListener(OnViewClickListener listener) {
        pageErrorRetryListener = listener;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every touch from the children hands the whole gesture to onTouchEvent. While the
        // error text is visible, touches pass through so that it gets the retry tap.
        return clickViewListener != null && errorView.getVisibility() != VISIBLE;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each ACTION_UP counts as a click, whatever gesture came before it.
        if (clickViewListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            clickViewListener.onClick(this);
        }
        // Returning true while a listener is set keeps the later events of the gesture, ACTION_UP
        // included, coming here.
        return clickViewListener != null || super.onTouchEvent(event);
    }

    private void showLoading(boolean show) {
        loadingView.setVisibility(show && loadingEnabled ? VISIBLE : GONE);
    }
}
