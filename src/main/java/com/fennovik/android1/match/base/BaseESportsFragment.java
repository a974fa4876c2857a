/*
 * Base fragment for match screens that runs its setup hooks in a fixed order, keeps the host
 * BaseActivity, and hides page and dialog loading when its view is destroyed.
 */
package com.fennovik.android1.match.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.utils.DebugUtils;
import com.fennovik.android1.common.base.BaseActivity;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.scorenet.sncomponent.loglib.Logan;

public abstract class BaseESportsFragment extends BaseRefreshFragment {
    private BaseActivity parentActivity;

    protected BaseActivity getParentActivity() {
        return parentActivity;
    }

    protected void initSecondaryData() {

    }

    protected abstract void bindViewEvents();

    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    protected void bindEvent() {
        bindViewEvents();
    }

    @Override
    public final boolean enableLazyData() {
        // Final, so subclasses switch lazy loading through isLazyLoadEnabled, which defaults to
        // true.
        return isLazyLoadEnabled();
    }

    @Override
    public final void initViewData() {
        // A failing step skips every step after it; the exception is logged, then rethrown unless
        // in release mode, where the fragment carries on with a partial setup.
        try {
            active = true;

            getIntentData();
            initVM();
            initView();
            initData();
            observeEvent();
            initSecondaryData();
            bindEvent();
            onLazyLoadAfter();
            addScreenStatusReceiver();
        } catch (Exception e) {
            Logan.e(e.toString());
            if (!DebugUtils.isReleaseMode())
                throw e;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            // parentActivity stays null when the host is not a BaseActivity.
            parentActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onDestroyView() {
        hidePageLoading();
        hideDialogLoading();

        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {

    }

    protected void showEmptyState() {
        showPageEmpty("\u6682\u65e0\u6bd4\u8d5b\u6570\u636e");
    }
}
