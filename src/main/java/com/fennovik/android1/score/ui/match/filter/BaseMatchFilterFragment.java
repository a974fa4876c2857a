/*
 * Base for each page in the match filter screen. The host calls the abstract select, clear,
 * confirm and page-shown methods on the current page. showError and showEmpty hide the loading
 * view before showing the message, and getFilterType is 0 unless overridden.
 */
package com.fennovik.android1.score.ui.match.filter;

import android.view.View;

import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.score.R;

public abstract class BaseMatchFilterFragment extends BaseRefreshFragment {
    public abstract void confirmFilter();

    public abstract void clearAll();

    public abstract void onPageShown();

    public abstract void selectAll();

    public int getFilterType() {
        return 0;
    }

    public void showError() {
        hidePageLoading();
        showPageError(getString(R.string.z_f));
    }

    public void showEmpty() {
        hidePageLoading();
        showPageEmpty(getString(R.string.c_n));
    }

    private void onRetry(View view) {
        initData();
    }

    @Override
    protected void bindEvent() {
        // Retry is wired only when the subclass supplies a placeholder view, and tapping retry
        // reruns initData.
        if (getPlaceholderView() != null) {
            getPlaceholderView().setPageErrorRetryListener(view -> onRetry(view));
        }
    }
}
