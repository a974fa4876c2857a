/*
 * Shows a paged list of InfoNews items for the user id in its arguments, fed by the refresh and
 * load-more LiveData of InfoAuditVM. Each page has its gray flag cleared and goes through
 * markShowDates before reaching the adapter. A refresh replaces the adapter data and a load-more
 * appends to it. An AutoPlayPresenter attached to the RecyclerView plays the row the adapter
 * reports. The player is released on pause or when the fragment is hidden, and destroyed with the
 * fragment.
 */
package com.fennovik.android1.information.ui.personal.view.info;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.smartrefresh.CustomClassicsFooter;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.InfoNews;
import com.fennovik.android1.information.ui.community.bean.InfoPlayInfo;
import com.fennovik.android1.information.ui.community.presenter.AutoPlayPresenter;
import com.fennovik.android1.information.ui.personal.adapter.info.InfoAuditAdapter;
import com.fennovik.android1.information.ui.personal.adapter.info.InfoZoneCollectionAdapter;
import com.fennovik.android1.information.ui.personal.vm.info.InfoAuditVM;
import com.fennovik.android1.information.widget.GoodView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class InfoAuditFragment extends BaseRefreshFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private InfoAuditAdapter adapter;
    private GoodView goodView;
    /**
     * Created in bindEvent and cleared in onDestroy.
     */
    private CompositeDisposable disposables;
    /**
     * Created in initData, so it is null before then; each use checks for null.
     */
    private AutoPlayPresenter autoPlayPresenter;

    private List<InfoNews> items = new ArrayList<>();
    private InfoAuditVM viewModel;


    private void observeViewModel() {
        viewModel.refreshData.observe(this, result -> handleRefreshResult(result));
        viewModel.loadMoreData.observe(this, result -> handleLoadMoreResult(result));
    }

    /**
     * Retry shows the loading page before refreshing, so that finishLoading in the result handler
     * has it to hide.
     */
    private void bindRetryListener() {
        //加载失败点重试
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                viewModel.refresh();
            }
        });
    }

    private void handleRefreshResult(LiveDataResult result) {
        finishLoading();
        if (result == null) return;

        if (result.isSuccessed()) {
            List list = (List) result.getData();
            if (list != null && list.size() > 0) {
                // Gray flags are cleared on the raw page, and markShowDates may return a different
                // list; its result, not the raw page, goes to the adapter.
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ((InfoNews) list.get(i)).setGray(false);
                }
                List<InfoNews> articleList = viewModel.markShowDates(list);
                adapter.setNewData(articleList);
            } else {
                adapter.setNewData(new ArrayList<>());
            }

            // hasData is read back from the adapter and decides load-more; an empty page turns
            // load-more off and shows the empty page.
            boolean hasData = (adapter.getData() != null && adapter.getData().size() > 0);
            setLoadMoreEnabled(hasData);
            if (!hasData) {
                showPageEmpty(AppUtils.getString(R.string.a_6));
            }

        } else {
            // Error code Integer.MIN_VALUE, and any other error while the network is available,
            // end like an empty page; only an offline error shows the error page with retry.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString(R.string.a_6));
            } else {
                if (NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
                    adapter.setNewData(new ArrayList<>());
                    setLoadMoreEnabled(false);
                    showPageEmpty(AppUtils.getString(R.string.a_6));
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        }
    }

    private void handleLoadMoreResult(LiveDataResult result) {
        finishLoading();
        if (result == null) return;

        if (result.isSuccessed()) {
            List list = (List) result.getData();
            if (list != null && list.size() > 0) {
                // markShowDates sees only this new page, not the items already shown.
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ((InfoNews) list.get(i)).setGray(false);
                }
                List<InfoNews> articleList = viewModel.markShowDates(list);
                if (adapter.getData() == null) {
                    adapter.replaceData(articleList);
                } else {
                    adapter.getData().addAll(articleList);
                    adapter.notifyDataSetChanged();
                }
            }

        } else {
            // Only error code Integer.MAX_VALUE triggers the extra refresh-layout call.
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                refreshLayout.o();
            }
        }
    }

    /**
     * The id goes under the "userId" key that initVM reads.
     */
    public static InfoAuditFragment newInstance(String userId) {
        InfoAuditFragment fragment = new InfoAuditFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        fragment.setArguments(args);

        return fragment;
    }

    private void finishLoading() {
        hidePageLoading();
        refreshLayout.l();
        refreshLayout.p();
    }

    /**
     * Only a false value has an effect: it releases the player, while becoming visible does
     * nothing here.
     */
    private void updateAutoPlay(boolean isVisibleToUser) {
        if (autoPlayPresenter != null && !isVisibleToUser) {
            autoPlayPresenter.release();
        }
    }

    @Override
    protected RefreshFooter createRefreshFooter() {
        return new CustomClassicsFooter(getActivity());
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        // Goes straight to the view model without calling the base method; the page comes back in
        // handleLoadMoreResult.
        viewModel.loadMore();
    }

    @Override
    protected void onRefresh() {
        viewModel.refresh();
    }

    @Override
    protected void bindEvent() {
        disposables = new CompositeDisposable();
        observeViewModel();
        bindRetryListener();

        // A play click on a row starts playback at that adapter position, and it is ignored until
        // initData has created the player.
        adapter.setOnPlayItemChildClickListener(new InfoZoneCollectionAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onPlayItemChildClick(int position) {
                if (autoPlayPresenter != null) {
                    autoPlayPresenter.playAt(position);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_y;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.refresh();
        // The player is created after the first refresh request and attached to the recycler view.
        autoPlayPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        autoPlayPresenter.attach(getActivity(), recyclerView);

    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(InfoAuditVM.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With arguments present but no "userId" entry, getString returns null, and that null
            // is passed on.
            viewModel.setUserId(arguments.getString("userId"));
        }
    }


    @Override
    protected void initView() {
        goodView = new GoodView(getActivity());
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.e_kw));

        placeholderView = findView(R.id.placeholder);
        refreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        initRefreshLayout();
        // The adapter starts on the empty items list, with an empty string as its third argument.
        adapter = new InfoAuditAdapter(getActivity(), items, "");
        recyclerView.setAdapter(adapter);
        refreshLayout.F(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on bindEvent having created disposables.
        disposables.clear();
        if (autoPlayPresenter != null) {
            autoPlayPresenter.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing counts as hidden, so the player is released whenever the fragment leaves the
        // foreground.
        updateAutoPlay(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateAutoPlay(isVisibleToUser);
    }

}
