/*
 * Shows the team results of a keyword search and opens a team's detail route when a row is tapped.
 * The keyword arrives through newInstance's "search" argument or through updateSearch and is
 * handed to LiveSearchResultTeamhVM. bindEvent observes the view model's refreshData, and
 * handleResult turns each result into adapter data, an empty page or an error page. initView
 * shifts the list down, sets the empty image and turns off pull-to-refresh and load-more.
 */
package com.fennovik.android1.main.search.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.data.live.data.entity.Teams;
import com.fennovik.android1.common.base.BaseRcvFragment;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.anchor.adapter.AnchorSearchTeamAdapter;
import com.fennovik.android1.main.search.vm.LiveSearchResultTeamhVM;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchResultTeamFragment extends BaseRcvFragment {

    private LiveSearchResultTeamhVM viewModel;
    private AnchorSearchTeamAdapter adapter = new AnchorSearchTeamAdapter(new ArrayList<Teams>());

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    private void handleResult(LiveDataResult livedata){

        // Stopping the refresh first means a null result still ends the loading state.
        finishRefresh();

        if (livedata == null){
            return;
        }

        if (livedata.isSuccessed()) {
            List<Teams> list =(List<Teams>) livedata.getData();
            if (list != null && list.size() > 0) {
                adapter.setNewData(list);
            } else {
                adapter.setNewData(new ArrayList<Teams>());
                showPageEmpty("暂无相关球队");
            }
        } else {
            // With a network, a failed request shows the same empty page as an empty result; the
            // error message is shown only when offline.
            if (NetWorkUtils.isNetworkAvailable(AppContext.getContext())){
                adapter.setNewData(new ArrayList<Teams>());
                showPageEmpty("暂无相关球队");
            } else {
                adapter.setNewData(new ArrayList<Teams>());
                showPageError(livedata.getErrorMsg());
            }
        }
    }

    public void updateSearch(String keyword) {
        // The keyword is set first, then refresh runs, so the request carries the new keyword;
        // viewModel must already be set by initVM.
        viewModel.setSearchKeyword(keyword);
        viewModel.refresh();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(LiveSearchResultTeamhVM.class);
        Bundle bundle = getArguments();
        if (bundle != null){
            String search = bundle.getString("search");
            viewModel.setSearchKeyword(search);
        }
    }

    /**
     * Child-view clicks are ignored; only a tap on the row navigates.
     */
    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position outside the data or a null team throws inside the try, so the tap is only
        // logged.
        try {
            Teams teams = this.adapter.getData().get(position);
            // Routes to the team-detail path, passing the team's sport id and team id to S under
            // "sportId" and "teamId".
            ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").S("sportId", teams.getSportId())
                    .S("teamId", teams.getTeamId()).navigation(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
    }

    @Override
    protected void initView() {
        super.initView();
        // The cast requires refreshLayout's parent to give it FrameLayout.LayoutParams. The list
        // gets a 10dp top margin.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) refreshLayout.getLayoutParams();
        lp.topMargin = DisplayUtil.dp2px(10.0F);
        refreshLayout.setLayoutParams(lp);
        placeholder.setEmptyImage(R.drawable.ic_empty_search);
        setLoadMoreEnable(false);
        setRefreshEnable(false);
    }

    @Override
    protected void onRefresh() {
        viewModel.refresh();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        viewModel.refreshData.observe(this, new Observer<LiveDataResult>() {
            @Override
            public void onChanged(@Nullable LiveDataResult liveDataResult) {
                handleResult(liveDataResult);
            }
        });
    }

    /**
     * The keyword is stored under "search", the key initVM reads back.
     */
    public static LiveSearchResultTeamFragment newInstance(String keyword){
        Bundle bundle = new Bundle();
        bundle.putString("search",keyword);
        LiveSearchResultTeamFragment fragment = new LiveSearchResultTeamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
