/*
 * Lets the user pick one circle from a list and hands the choice back to the caller as an activity
 * result. initVM gets the view model, initView finds the views and wires the shared list into a
 * CircleSelectAdapter, and initData shows the loading page and asks the view model for circles.
 * bindEvent observes the view model's LiveData and turns each result into an error, empty or
 * filled page. A tap on a row puts that circle's id, name and icon into the result intent and
 * closes the screen; retry and refresh ask for the list again.
 */
package com.fennovik.android1.circle.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.circle.model.entity.CircleHotItemBean;
import com.fennovik.android1.circle.model.presenter.CircleSelectVM;
import com.fennovik.android1.circle.ui.adapter.CircleSelectAdapter;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.config.index.IndexCommunityConfig;
import com.fennovik.android1.information.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The base class supplies the page states (loading, error, empty) and refresh switches; this class
 * feeds it the views it needs through the getters below.
 */
public class CircleSelectActivity extends BaseRefreshActivity {

    private CommonTitleBar titleBar;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Same list instance given to the adapter in initView; later data arrives through setNewData,
     * not by editing this field.
     */
    private List<CircleHotItemBean> circles = new ArrayList<>();
    private CircleSelectAdapter adapter;
    private CircleSelectVM viewModel;

    /**
     * The caller reads the pick in onActivityResult with this requestCode, under the extras
     * circleId, circleName and circleLogo set in onCircleItemClick.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CircleSelectActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_select;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        // The loading page stays up until the observer in bindEvent swaps it for content, empty or
        // error.
        showPageLoading();
        viewModel.getCircleSelectList();
    }

    @Override
    protected void initVM() {
        super.initVM();
        // initData, loadData, onRetry and bindEvent all use viewModel, so this must run before any
        // of them.
        viewModel = getViewModel(CircleSelectVM.class);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        RecyclerView rvCircle = findViewById(R.id.rvCircle);
        initRefreshLayout();
        // Pull-to-refresh is on and load-more is off, so the whole list comes back in one request.
        setEnableRefresh(true);
        setEnableLoadMore(false);
        setupRetryListener();
        placeholderView.setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));

        // bindEvent registers the item click on this adapter, so initView has to run before
        // bindEvent.
        adapter = new CircleSelectAdapter(circles);
        rvCircle.setAdapter(adapter);
    }

    private void setupRetryListener() {
        placeholderView.setPageErrorRetryListener(this::onRetry);
    }

    @Override
    protected void loadData() {
        // Requests the list again without showing the loading page, unlike initData and onRetry.
        viewModel.getCircleSelectList();
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(this::onTitleBarAction);
        adapter.setOnItemClickListener(this::onCircleItemClick);

        viewModel.circleList.observe(this, new LiveDataObserver<List<CircleHotItemBean>>() {
            @Override
            public void onError(int code, String msg) {
                // refreshLayout.p() is called first on both the error and success paths.
                refreshLayout.p();
                showPageError(msg);
            }

            @Override
            public void onSuccess(List<CircleHotItemBean> data) {
                refreshLayout.p();
                // Null and empty results both lead to the empty page, and the adapter keeps its
                // old rows.
                if (data == null || data.isEmpty()) {
                    showPageEmpty(getString(R.string.circle_select_empty));
                } else {
                    hidePageLoading();
                    // Only when the community banner config is off does the code drop every
                    // non-null circle whose name contains the string from
                    // StringChartEncrypt.getJCai(); null items are skipped and kept. The list is
                    // edited in place.
                    if (!IndexCommunityConfig.isCommunityBannerEnabled()) {
                        try {
                            Iterator<CircleHotItemBean> iterator = data.iterator();
                            while (iterator.hasNext()) {
                                CircleHotItemBean next = iterator.next();
                                if (next == null) {
                                    continue;
                                }
                                if (!TextUtils.isEmpty(next.circleName) && next.circleName.contains(StringChartEncrypt.getJCai())) {
                                    iterator.remove();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    adapter.setNewData(data);
                }
            }
        });
    }

    /**
     * Only direction 2 closes the screen; any other title bar action is ignored.
     */
    private void onTitleBarAction(View view, int direction, String action) {
        if (direction == 2) {
            finish();
        }
    }

    private void onCircleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Uses the field adapter, not the parameter, so position indexes the same data that was
        // last passed to setNewData.
        CircleHotItemBean circleHotItemBean = this.adapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("circleId", circleHotItemBean.id);
        intent.putExtra("circleName", circleHotItemBean.circleName);
        intent.putExtra("circleLogo", circleHotItemBean.icon);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onRetry(View v) {
        showPageLoading();
        viewModel.getCircleSelectList();
    }
}
