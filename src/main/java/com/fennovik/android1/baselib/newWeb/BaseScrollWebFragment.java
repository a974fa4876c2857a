/*
 * Fills in the base fragment's view lookups from one layout by view id, and turns two of its hooks
 * into second-level hooks for subclasses to override.
 */
package com.fennovik.android1.baselib.newWeb;

import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Web page fragment on the shared web layout (refresh layout, WebView, progress bar, placeholder).
 * Back goes back in the page history, then closes the host screen.
 */
public class BaseScrollWebFragment extends BaseNewWebFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.z_n;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return findView(R.id.smartRefreshLayout);
    }

    @Override
    public WebView getWebView() {
        return findView(R.id.baseWebView);
    }

    @Override
    public ProgressBar getProgressBar() {
        return findView(R.id.baseWebProgressBar);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return findView(R.id.placeholder_web);
    }

    @Override
    protected boolean isPullToRefreshEnabled() {
        // Goes through isPullRefreshEnabled so subclasses override that one, whose default returns
        // the base rule read from the arguments.
        return isPullRefreshEnabled();
    }

    protected boolean isPullRefreshEnabled() {
        return super.isPullToRefreshEnabled();
    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Same pattern: subclasses override shouldOverrideUrl, which by default lets the WebView
        // load everything.
        return shouldOverrideUrl(view, url);
    }

    protected boolean shouldOverrideUrl(WebView view, String url) {
        return false;
    }

    @Override
    protected void handleBackPressed() {
        // getWebView is non-null here, since isRootPage treats a missing WebView as the root.
        if (!isRootPage()) {
            getWebView().goBack();
        } else {
            finishActivity();
        }
    }

    @Override
    protected void finishActivity() {
        // A detached fragment has no activity, so there is nothing to finish.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
