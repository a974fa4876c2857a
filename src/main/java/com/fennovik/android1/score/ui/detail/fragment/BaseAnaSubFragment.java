/*
 * Base for analysis sub-pages: it supplies a shared frame with a refresh layout, a placeholder, a
 * scrolling container and a data details icon. A subclass returns a content layout id, which is
 * inflated into the container, or returns 0 and builds its content in initContent instead.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseAnaSubFragment extends BaseRefreshFragment {

    /**
     * These fields stay null until initView runs, so subclasses must call super.initView() before
     * using them.
     */
    protected SmartRefreshLayout refreshLayout;
    protected PlaceholderView placeholderView;
    protected NestedScrollView container;
    protected View techRootView;
    protected ImageView dataDetailsIcon;

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_yr;
    }

    /**
     * Subclasses may override this to change the background; BBProAnaFragment makes it
     * transparent.
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        placeholderView.setBackgroundResource(R.color.color_f3f3f3);
        return placeholderView;
    }

    protected abstract int getContentLayoutId();

    protected void initContent(NestedScrollView container) {

    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        container = (NestedScrollView) findView(R.id.container);
        dataDetailsIcon = (ImageView) findView(R.id.iv_data_details);
        initRefreshLayout();
        refreshLayout.F(false);
        // A non-zero id is inflated and attached straight to the container; with 0, the
        // initContent hook runs instead, and it does nothing unless overridden.
        if (getContentLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getContentLayoutId(), container, true);
        } else {
            initContent(container);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The feedback is attached again on every resume, after the icon has been found in
        // initView.
        VibratorManager.INSTANCE.attachFeedback(dataDetailsIcon);
    }
}
