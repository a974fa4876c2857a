/*
 * Shows a refreshable list of records that RechargeVM.loadRecharge delivers, with a copy action on
 * each row. initView builds the views and adapter, and bindEvent relies on them to wire refresh,
 * retry, copy and the rechargeList observer; initData then starts the first request. All results
 * come back through the observer, which refills the adapter and switches the placeholder between
 * the list, the empty page and the error page. An activity result with the matching request code
 * triggers another load.
 */
package com.fennovik.android1.user.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.adapter.RechargeListAdapter;
import com.fennovik.android1.user.data.WallRechargeData;
import com.fennovik.android1.user.ui.presenter.RechargeVM;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class RechargeFragment extends BaseRefreshFragment {
    private RechargeVM viewModel;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RechargeListAdapter adapter;

    @Override
    public void initVM() {
        viewModel = getViewModel(RechargeVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return this.placeholderView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_ek;
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_spend);
        setEnableRefresh(true);
        setEnableLoadMore(true);
        initRefreshLayout();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_spend);
        adapter = new RechargeListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Assigned before bindEvent uses it for the retry listener and before getPlaceholderView
        // returns it.
        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        // B passes false and D passes true to loadRecharge; D also calls F(true) right after
        // requesting.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void B(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadRecharge(false);
            }

            @Override
            public void D(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadRecharge(true);
                RechargeFragment.this.refreshLayout.F(true);
            }
        });

        // Retry shows the loader and empties the list before requesting again, so old rows are not
        // kept when the reply arrives.
        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showPageLoading();
                clearData();
                viewModel.loadRecharge(true);

            }
        });

        // Runs for every result: it first hides the loader and calls p() and l() on the layout,
        // then branches on null, success and error code.
        viewModel.rechargeList.observe(this, new Observer<LiveDataResult<List<WallRechargeData.RecordsBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WallRechargeData.RecordsBean>> data) {
                hidePageLoading();
                refreshLayout.p();
                refreshLayout.l();
                // A null result is handled like an empty one: the empty placeholder is shown and F
                // receives false.
                if (data == null) {
                    showPageEmpty("暂无相关记录");
                    refreshLayout.F(false);
                    return;
                } else {
                    if (data.isSuccessed()) {
                        if (data.getData() != null) {
                            if (adapter.getData() == null) {
                                adapter.setNewData(data.getData());
                            } else {
                                // Existing rows are cleared and the new rows copied into the same
                                // list, so after a successful non-null result the adapter holds
                                // exactly that result's rows.
                                clearData();
                                adapter.getData().addAll(data.getData());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showPageEmpty("暂无相关记录");
                        }
                        // F receives true only when the adapter now holds at least one row; a
                        // successful but empty list passes false without the empty placeholder.
                        refreshLayout.F(adapter.getData() != null && !adapter.getData().isEmpty());
                    } else {
                        // For code 101 the empty placeholder appears only when the list holds no
                        // rows; existing rows stay visible.
                        if (data.getErrorCode() == 101) {
                            if (adapter.getData() != null && adapter.getData().isEmpty()) {
                                showPageEmpty("暂无相关记录");
                            }
                            refreshLayout.F(false);
                        } else if (data.getErrorCode() == 102) {
                            // For code 102 only o() is called; rows and page state are left as
                            // they are.
                            refreshLayout.o();
                        } else {
                            // Any other error code shows the error page with the result's message.
                            showPageError(data.getErrorMsg());
                            refreshLayout.F(false);
                        }
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the copy view react; the tapped row is cast to RecordsBean and its
                // pay order id goes to the clipboard as plain text.
                if (view.getId() == R.id.tv_copy) {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", ((WallRechargeData.RecordsBean) adapter.getItem(position)).getPayOrderId());
// 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShort(BaseCommonConstant.Y2);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // First load: shows the loader, empties the list and requests with true.
        showPageLoading();
        clearData();
        viewModel.loadRecharge(true);
    }

    /**
     * Empties the adapter's list in place without notifying the adapter, so the rows on screen
     * change only when the adapter is next notified.
     */
    private void clearData() {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getData().clear();
        }
    }

    /**
     * Any activity result carrying this request code reloads the list; nothing happens while
     * viewModel is still unset.
     */
    public static int requestCode = 1000;
    @Override
    public void onActivityResult(int resultRequest, int resultCode, Intent data) {
        super.onActivityResult(resultRequest, resultCode, data);
        if (resultRequest == requestCode) {
            if (viewModel != null) {
                viewModel.loadRecharge(true);
            }
        }
    }
}
