/*
 * Shows the paged history of prize exchanges with pull-to-refresh and load-more. refreshData and
 * loadMoreData set page and the refreshing flag, then request that page from MemberVM. The
 * exchangeHistory observer uses the flag to replace or append the adapter's data. It moves page
 * back when a load-more fails.
 */
package com.fennovik.android1.user.ui.member.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.manager.RouteManager;
import com.fennovik.android1.user.adapter.PrizeHistoryAdapter;
import com.fennovik.android1.user.databinding.FragmentPrizeRedemtionHistoryBinding;
import com.fennovik.android1.user.ui.member.bean.MemberQiupiaoChangeQiuzuanHistoryiBean;
import com.fennovik.android1.user.ui.member.vm.MemberVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PrizeRedemtionHistoryFragment extends BaseRefreshFragment {
    private FragmentPrizeRedemtionHistoryBinding binding;
    private MemberVM viewModel;
    private PrizeHistoryAdapter adapter;
    /**
     * The 1-based number of the last page requested. initData and refreshData reset it,
     * loadMoreData increments it, and a failed load-more decrements it.
     */
    int page = 1;
    /**
     * True means the next result replaces the list; false means it is appended. It starts true, so
     * the first result from initData replaces the list.
     */
    private boolean refreshing = true;

    public static PrizeRedemtionHistoryFragment newInstance(
            String param1
    ) {
        Bundle args = new Bundle();

        PrizeRedemtionHistoryFragment fragment = new PrizeRedemtionHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    protected void initRefreshLayout() {
        // The listeners are attached only when a refresh layout exists. That requires binding to
        // be inflated already.
        if (getRefreshLayout() != null) {
            getRefreshLayout().R(isRefreshEnable());
            getRefreshLayout().P(isLoadMoreEnable());
            // 刷新行为
            getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(
                        @NonNull RefreshLayout refreshLayout
                ) {
                    refreshData();
                }
            });
            // 加载更多行为
            getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(
                        @NonNull RefreshLayout refreshLayout
                ) {
                    loadMoreData();
                }
            });
        }
    }

    @Override
    protected void loadMoreData() {
        refreshing = false;
        // Increments before the request. For example, with page 2 shown, load-more asks for page
        // 3; if that fails, the observer drops page back to 2.
        page++;
        viewModel.loadExchangeHistory(page);
    }

    @Override
    protected void refreshData() {
        refreshing = true;
        // Refreshing always restarts at the first page.
        page = 1;
        viewModel.loadExchangeHistory(page);
    }

    @Override
    protected void bindEvent() {
        viewModel.exchangeHistory.observe(this, new Observer<LiveDataResult<MemberQiupiaoChangeQiuzuanHistoryiBean>>() {
            @Override
            public void onChanged(
                    LiveDataResult<MemberQiupiaoChangeQiuzuanHistoryiBean> result
            ) {
                hideDialogLoading();
                hidePageLoading();
                binding.refreshLayout.p();
                binding.refreshLayout.l();
                try {
                    MemberQiupiaoChangeQiuzuanHistoryiBean data = result.getData();
                    if (result.isSuccessed() && data != null) {
                        int totalPage = data.getTotalPage();
                        // Compares totalPage with the page just loaded. For example, totalPage 3
                        // after loading page 3 counts as the last page.
                        if (totalPage == page) {
                            binding.refreshLayout.o();
                        }
                        List<MemberQiupiaoChangeQiuzuanHistoryiBean.ListBean> list = data.getList();
                        // A null or empty list shows the empty placeholder.
                        if (list == null || list.size() <= 0) {
                            binding.refreshLayout.F(false);
                            showPageEmpty();

                        } else {
                            if (refreshing) {
                                // On refresh the old rows are dropped and the new page becomes the
                                // whole list.
                                adapter.getData().clear();
                                adapter.setNewData(list);
                            } else {
                                // On load-more the new page is appended below the rows already
                                // shown.
                                adapter.addData(list);
                            }
                        }

                    } else if (!refreshing) {
                        // A failed load-more rolls page back, so the next attempt asks for the
                        // same page again.
                        page--;
                    } else {
                        // A failed refresh shows the empty placeholder.
                        binding.refreshLayout.F(false);
                        showPageEmpty();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return binding.placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        // The first load starts from page 1 and relies on refreshing already being true so that it
        // replaces the list.
        page = 1;
        viewModel.loadExchangeHistory(page);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MemberVM.class);
    }

    @Override
    protected void initView() {
        RouteManager.INSTANCE.inject(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PrizeHistoryAdapter(new ArrayList<MemberQiupiaoChangeQiuzuanHistoryiBean.ListBean>());
        binding.recyclerView.setAdapter(adapter);
        // initRefreshLayout needs binding, which viewBindRootView has set by now.
        initRefreshLayout();
        setRefreshEnable(true);
        setLoadMoreEnable(true);

    }

    @Override
    public View viewBindRootView() {
        binding = FragmentPrizeRedemtionHistoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
