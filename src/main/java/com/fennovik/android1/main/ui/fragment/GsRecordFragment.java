/*
 * Shows a paged list of records filtered by a day range (3, 7 or 30 days) and by one of two status
 * tabs, and lets a row's cancel button cancel an order. initView builds the range selector, the
 * two tabs (binding.g and binding.h), the list and its footer. initData, the tab listeners and the
 * range listener each ask GsRecordVM to refresh, passing the day count and the status "2" when
 * binding.g is selected or "1" otherwise. Results come back on three LiveData streams observed in
 * bindEvent. The refresh stream replaces the rows, the more stream appends them, and the cancel
 * stream updates the loading dialog and then resets the page state one second later.
 */
package com.fennovik.android1.main.ui.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fennovik.android1.baselib.data.live.data.entity.BtingInfo;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.databinding.V4Binding;
import com.fennovik.android1.main.ui.adapter.GsRecordAdapter;
import com.fennovik.android1.main.vm.GsRecordVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import rxhttp.wrapper.entity.PageList;

public class GsRecordFragment
        extends BaseRefreshFragment {
    /**
     * These labels serve as the selector items and as the switch cases in getSelectedDayRange.
     * They can be case labels because final fields with constant initializers are compile-time
     * constants.
     */
    private final String threeDaysLabel = "近3天";
    private final String sevenDaysLabel = "近7天";
    private final String monthLabel = "近一月";
    private
    V4Binding binding;
    private
    GsRecordVM viewModel;
    private
    GsRecordAdapter adapter;

    /**
     * Clears both loaders and calls l() and p() on the refresh layout. It runs after each result,
     * and after a cancel result it runs one second later.
     */
    private
    void resetPageState() {
        hidePageLoading();
        hideDialogLoading();
        getRefreshLayout().l();
        getRefreshLayout().p();
    }


    @Override
    protected
    int getLayoutId() {
        // No layout resource id is given; the root view is inflated through V4Binding in
        // viewBindRootView.
        return 0;
    }

    @Override
    public
    View viewBindRootView() {
        binding = V4Binding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    public static
    GsRecordFragment newInstance() {
        return new GsRecordFragment();
    }

    @Override
    public
    boolean enableLazyData() {
        return true;
    }

    private
    int getSelectedDayRange() {
        String currentSelectedName = binding.i.getCurrentSelectedName();
        // Any selected name that matches none of the three labels keeps this default of 3. For
        // example, "近7天" gives 7 and "近一月" gives 30.
        int days = 3;
        switch (currentSelectedName) {
            case threeDaysLabel:
                days = 3;
                break;
            case sevenDaysLabel:
                days = 7;
                break;
            case monthLabel:
                days = 30;
                break;
        }
        return days;
    }

    private
    void onRecordsLoaded(LiveDataResult result) {
        // Runs on both success and failure, so the loaders are always taken down before the
        // outcome is shown.
        resetPageState();
        getRefreshLayout().C();
        if (result.isSuccessed()) {
            List list = ((PageList) result.getData()).a();
            // A null or empty page shows the empty placeholder without calling setNewData, so any
            // earlier rows stay in the adapter.
            if (list != null && !list.isEmpty()) {
                adapter.setNewData(list);
            } else showPageEmpty("暂无数据");
        } else {
            // With no rows on screen, a failure shows the full-page error. When rows are already
            // shown, only a toast appears, so the list stays visible.
            if (adapter.getData().isEmpty()) showPageError(result.getErrorMsg());
            else showToast(result.getErrorMsg());
        }
    }

    @Override
    protected
    SmartRefreshLayout getRefreshLayout() {
        return binding.f;
    }

    @Override
    protected
    void bindEvent() {
        // Each stream has its own handler, and observing with this ties all three to the
        // fragment's lifecycle.
        viewModel.recordData.observe(this, this::onRecordsLoaded);
        viewModel.moreRecordData.observe(this, this::onMoreRecordsLoaded);
        viewModel.cancelResult.observe(this, this::onCancelResult);
    }

    private
    void onMoreRecordsLoaded(LiveDataResult result) {
        if (result.isSuccessed()) {
            List list = ((PageList) result.getData()).a();
            // Only a non-empty page clears the loaders and appends rows. An empty page calls o()
            // instead, and a failure only shows a toast.
            if (list != null && !list.isEmpty()) {
                resetPageState();
                adapter.addData(list);
            } else getRefreshLayout().o();
        } else {
            showToast(result.getErrorMsg());
        }
    }

    private
    void onCancelResult(LiveDataResult result) {
        try {
            // The dialog is reached through a reference, and both the reference and its target are
            // checked before use. If either is null, nothing is shown.
            if (getLoadingDialog() != null &&
                    getLoadingDialog().get() != null) {
                getLoadingDialog().get().stopLoading();

                if (result.isSuccessed()) {
                    // 成功状态
                    getLoadingDialog().get()
                            .getIconView()
                            .setImageResource(R.drawable.t_8z);

                    getLoadingDialog().get()
                            .getMessageView()
                            .setText("取消成功");

                    // resetPageState hides the dialog after 1000 ms. It is posted on the message
                    // view, so it runs on that view's thread. The list is not reloaded here.
                    getLoadingDialog().get().getMessageView()
                            .postDelayed(
                                    this::resetPageState,
                                    1000
                            );
                } else {
                    getLoadingDialog().get()
                            .getIconView()
                            .setImageResource(R.drawable.z_mv);

                    getLoadingDialog().get()
                            .getMessageView()
                            .setText("取消失败");
                    getLoadingDialog().get().getMessageView()
                            .postDelayed(
                                    this::resetPageState,
                                    1000
                            );
                }
            }

        } catch (Exception e) {
            // Any exception thrown while updating the dialog is logged and swallowed.
            Log.e("GsRecord", "bindEvent: ", e);
        }
    }

    @Override
    protected
    void onLoadMore() {
        super.onLoadMore();
        boolean nextPage;
        // Uses the same status rule as initData, so the next page matches the current tab. When
        // loadNextPage returns false, o() is called.
        if (binding.g.isSelected()) {
            nextPage = viewModel.loadNextPage(getSelectedDayRange(), "2");
        } else {
            nextPage = viewModel.loadNextPage(getSelectedDayRange(), "1");
        }
        if (!nextPage) getRefreshLayout().o();
    }

    @Override
    protected
    void onRefreshRequested() {
        super.onRefreshRequested();
        // A pull-to-refresh reloads from initData with the current range and tab.
        initData();
    }

    @Override
    public
    PlaceholderView getPlaceholderView() {
        binding.d.setBackgroundResource(R.color.transparent);
        return binding.d;
    }


    /**
     * The position is not used; getSelectedDayRange reads the new range back from the selector.
     */
    private
    void onDateRangeSelected(int position) {
        showDialogLoading();
        onRefreshRequested();
    }

    private
    void onUnfinishedTabSelected(boolean selected) {
        // Both tab handlers act only on true, so deselecting the opposite tab here cannot start a
        // second load.
        if (selected) {
            binding.h.setSelected(false);
            showDialogLoading();
            viewModel.refreshRecords(getSelectedDayRange(), "2");
        }
    }

    private
    void onFinishedTabSelected(boolean selected) {
        if (selected) {
            binding.g.setSelected(false);
            showDialogLoading();
            viewModel.refreshRecords(getSelectedDayRange(), "1");
        }
    }

    private
    void onCancelOrderClicked(View v) {
        // Only a BtingInfo stored under tag_first starts a cancel; any other tag is ignored
        // without a request.
        Object first = v.getTag(R.id.tag_first);
        if (first instanceof BtingInfo) {
            showDialogLoading("取消订单中");
            BtingInfo info = (BtingInfo) first;
            // The outcome returns through cancelResult to onCancelResult.
            viewModel.cancelOrder(info.getBttingNo());
        }
    }

    @Override
    protected
    void initData() {
        //刷新页面状态
        if (binding.g.isSelected()) {
            viewModel.refreshRecords(getSelectedDayRange(), "2");
        } else {
            viewModel.refreshRecords(getSelectedDayRange(), "1");
        }
    }

    @Override
    protected
    void initVM() {
        super.initVM();
        viewModel = getViewModel(GsRecordVM.class);
        viewModel.setOwner(this);
    }

    @Override
    protected
    void initView() {
        binding.g.setText("已" + StringChartEncrypt.js);
        binding.h.setText("未" + StringChartEncrypt.js);
        initRefreshLayout();
        setRefreshEnabled(true);
        // Load-more starts off.
        setLoadMoreEnabled(false);
        showPageLoading();
        binding.i.setItems(threeDaysLabel, sevenDaysLabel, monthLabel);
        binding.i.setOnItemClickListener(this::onDateRangeSelected);
        binding.g.addSelectedListener(this::onUnfinishedTabSelected);
        binding.h.addSelectedListener(this::onFinishedTabSelected);
        // The initial selection is made after the listeners are attached, with item 0 (three days)
        // and binding.g as the selected tab.
        binding.i.setSelectItemNoAction(0);
        binding.g.setSelected(true);
        binding.e.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GsRecordAdapter();
        adapter.setOnCanOrderListener(
                this::onCancelOrderClicked);
        // 追加一个 footer
        View footer = new View(binding.e.getContext());
        footer.setLayoutParams(
                new ViewGroup.LayoutParams(1,
                        getResources().getDimensionPixelSize(R.dimen.dp_34)));
        adapter.addFooterView(footer);
        binding.e.setAdapter(adapter);
        binding.d.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public
            void onSingleClick(View v) {
                // Retry shows the full-page loader and reloads with the same range and tab.
                showPageLoading();
                initData();
            }
        });
    }
}
