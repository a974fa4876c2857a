/*
 * Builds a screen with a title bar, a pull-to-refresh area, a placeholder and a slot for the
 * subclass's own content, and drives it from an ItemTemplateVM. initView looks up the views in the
 * shared layout, sets up the title bar and refresh area, and inflates getContentLayoutId into
 * itemLayout. initData and the placeholder's retry button both show loading and then call loadData
 * on the view model. bindEvent subscribes to the view model's LiveData so that each result reaches
 * onLoadSuccess or onLoadFailed. reloadData and initData use placeholderView, which only initView
 * sets.
 */
package com.fennovik.android1.common.base.template;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.livedata.DataResultExt;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**带titlebar
 * 带刷新加载布局
 * 带item布局
 * @param <Bean>
 */

public abstract class ItemTemplateActivity<Bean extends TemplateBean> extends TitleBarActivity {
    protected CommonTitleBar titleBar;
    protected LinearLayout topLayout;
    protected SmartRefreshLayout refreshLayout;
    protected PlaceholderView placeholderView;
    protected LinearLayout itemLayout;

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public PlaceholderView getPlaceholder() {
        return placeholderView;
    }

    /**
     * Shows the loading state before asking for data. If getTemplateVM returns null, the
     * placeholder stays in loading.
     */
    protected void reloadData() {
        placeholderView.showLoading();
        if (getTemplateVM() != null)
            getTemplateVM().loadData();
    }

    @Override
    protected void bindEvent() {
        // getTemplateVM is called once for the null check and again to observe, so a subclass that
        // returns a new instance each time attaches the observer to a different object than the
        // one that was checked; a null view model leaves the screen with no observer at all.
        if (getTemplateVM() != null)
            getTemplateVM().getLiveData().observe(this, new LiveDataObserver<DataResultExt<Bean>>() {
                @Override
                public void onError(int code, String message) {
                    onLoadFailed(code, message);
                }

                @Override
                public void onSuccess(DataResultExt<Bean> data) {
                    onLoadSuccess(data);
                }
            });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public int getLayoutId() {
        // Every subclass shares this layout; a subclass adds its own views only through
        // getContentLayoutId, which is inflated into itemLayout.
        return R.layout.r;
    }

    public abstract ItemTemplateVM getTemplateVM();

    @Override
    protected void initData() {
        placeholderView.showLoading();
        if (getTemplateVM() != null)
            getTemplateVM().loadData();
    }

    /**
     * Returning 0 makes initView skip inflation and leaves itemLayout empty.
     */
    public abstract int getContentLayoutId();

    public abstract void onLoadSuccess(DataResultExt<Bean> dataResult);

    public abstract void onLoadFailed(int code, String msg);

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        // initTitleBar runs before the other views are looked up; it works through
        // getCommonTitleBar, not through the titleBar field.
        initTitleBar();
        topLayout = findViewById(R.id.topLayout);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        placeholderView = findViewById(R.id.placeholder);
        initRefreshLayout();
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadData();
            }
        });
        // Every screen built on this template starts with pull-to-refresh on and load-more off.
        setRefreshEnabled(true);
        setLoadMoreEnabled(false);

        itemLayout = findViewById(R.id.itemLayout);
        // Inflation is skipped when the layout has no itemLayout or the subclass returns 0;
        // inflate with a root attaches the content as a child of itemLayout.
        if (itemLayout != null && getContentLayoutId() != 0) {
            try {
                LayoutInflater.from(this).inflate(getContentLayoutId(), itemLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
