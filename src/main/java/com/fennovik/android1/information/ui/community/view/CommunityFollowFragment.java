/*
 * Shows the follow feed as a tab page. Refresh and load-more requests go to CommunityFollowVM, and
 * its two LiveData streams come back into handleRefreshResult and handleLoadMoreResult, which fill
 * the adapter made by createAdapter. Every post is tagged with item view type 2, after the view
 * model's ifShowCircleJc has been applied to the batch. Login and logout events on LiveEventBus
 * both trigger a refresh.
 */
package com.fennovik.android1.information.ui.community.view;

import android.view.View;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.entity.LogoutEvent;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.ui.community.CommunityFollowAdapter;
import com.fennovik.android1.information.ui.community.CommunityHotAdapter;
import com.fennovik.android1.information.ui.community.presenter.CommunityFollowVM;

import java.util.ArrayList;
import java.util.List;

public class CommunityFollowFragment extends CommunityBaseFragment {
    private CommunityFollowVM viewModel;

    public static CommunityFollowFragment newInstance() {
        return new CommunityFollowFragment();
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(CommunityFollowVM.class);
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        // The base class's top view is hidden for this tab.
        topView.setVisibility(View.GONE);

        // The observers are tied to this fragment's lifecycle, so events stop arriving once it is
        // destroyed.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                onRefresh(); // 获取数据
            }
        });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                onRefresh(); // 获取数据
            }
        });
    }

    @Override
    public CommunityHotAdapter createAdapter() {
        return new CommunityFollowAdapter(new ArrayList<>());
    }

    @Override
    public void onRefresh() {
        viewModel.refresh();
    }

    @Override
    public void onLoadMore() {
        viewModel.loadMore();
    }

    @Override
    public void observeData() {
        viewModel.refreshData.observe(this, result -> handleRefreshResult(result));
        viewModel.loadMoreData.observe(this, result -> handleLoadMoreResult(result));
    }

    private void handleRefreshResult(LiveDataResult<List<CommunityPost>> result) {
        // finishRefresh runs before the null check so the refresh indicator stops even when no
        // result is delivered.
        finishRefresh();
        if (result == null) return;

        if (result.isSuccessed()) {
            List<CommunityPost> data = result.getData();
            viewModel.ifShowCircleJc(data);
            int length = data.size();
            for (int i = 0; i < length; i++) {
                data.get(i).setItemViewType(2);
            }
            adapter.replaceData(data);

            // Emptiness is judged from the adapter after the replacement. An empty list disables
            // load-more and shows the empty page.
            boolean hasData = (adapter.getData() != null) && (adapter.getData().size() > 0);
            setEnableLoadMore(hasData);
            if (!hasData) {
                showPageEmpty();
            }
        } else {
            // Error code Integer.MIN_VALUE means no data. For other errors a connected network is
            // also treated as empty, and only a missing connection shows the error page with the
            // message.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                // 没有数据
                adapter.setNewData(new ArrayList<>());
                setEnableLoadMore(false);
                showPageEmpty();
            } else {
                if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                    adapter.setNewData(new ArrayList<>());
                    setEnableLoadMore(false);
                    showPageEmpty();
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        }
    }

    private void handleLoadMoreResult(LiveDataResult<List<CommunityPost>> result) {
        finishRefresh();
        if (result == null) return;
        if (result.isSuccessed()) {
            List<CommunityPost> data = result.getData();
            if (data != null && data.size() > 0) {
                viewModel.ifShowCircleJc(data);
                int length = data.size();
                for (int i = 0; i < length; i++) {
                    data.get(i).setItemViewType(2);
                }

                // With no existing list the batch replaces it; otherwise it is appended in place
                // and the whole list is redrawn.
                if (adapter.getData() == null) {
                    adapter.replaceData(data);
                } else {
                    adapter.getData().addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Only error code Integer.MAX_VALUE shows the no-more-data state; other load-more
            // failures change nothing on screen.
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                showNoMoreData();
            }
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.e_w);
    }
}
