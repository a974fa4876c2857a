/*
 * Shows one circle's posts in a paged list backed by CircleVM. The starting filter comes from the
 * CircleSortBean in the fragment arguments. Later changes arrive over the event bus from the
 * circle screen; they are copied into the same sortBean and trigger refresh, which pushes the
 * filter into the view model before loading. Refresh and load-more answers come back through the
 * view model's two LiveData streams, and their posts are marked as item type 2 before they reach
 * the adapter. Replies posted elsewhere are added at the top of the list.
 */
package com.fennovik.android1.circle.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.circle.model.entity.CircleSortBean;
import com.fennovik.android1.circle.model.entity.Constants;
import com.fennovik.android1.circle.model.presenter.CircleVM;
import com.fennovik.android1.circle.ui.widget.AppBarStateChangeListener;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.baserx.OnRxMainListener;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.ui.community.CommunityHotAdapter;
import com.fennovik.android1.information.ui.community.view.CommunityBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CircleDetailFragment extends CommunityBaseFragment {

    private CircleVM viewModel;
    private boolean firstLoad = true;
    /**
     * Fallback when no arguments were given: id -1, recommendStatus ALL, sort RESP.
     */
    private CircleSortBean sortBean = new CircleSortBean(-1, Constants.RecommendStatus.ALL, Constants.Sort.RESP);

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(CircleVM.class);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        //评论成功的通知
        LiveEventBus.get("key_author_replay_tie", CommunityPost.class).observe(this, community -> onReplyReceived(community));

        //发贴排序切换通知
        LiveEventBus.get("KEY_COMMUNITY_CIRCLE_SORT", CircleSortBean.class).observe(this, bean -> onSortChanged(bean));

        //当圈子页的AppBar状态改变时的回调
        LiveEventBus.get("KEY_CIRCLE_ACTIVITY_APP_BAR_STATE",
                AppBarStateChangeListener.State.class).observe(this, state -> onAppBarStateChanged(state));

        //Tab重复点击的选择事件订阅
        LiveEventBus.get("KEY_CIRCLE_TAB_SELECT_EVENT", Integer.class).observe(this, new Observer<Integer>() {
            // Acts only when this page is visible and its list exists. It scrolls to the top and
            // then calls refreshLayout.j(); any exception is printed and swallowed.
            @Override
            public void onChanged(Integer integer) {
                if (isVisibleToUser && recyclerView != null) {
                    try {
                        recyclerView.scrollToPosition(0);
                        refreshLayout.j();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void observeData() {
        viewModel.refreshData.observe(this, result -> onRefreshResult(result));
        viewModel.loadMoreData.observe(this, result -> onLoadMoreResult(result));
    }

    /**
     * Pushes the current sortBean into the view model first, so each refresh uses the latest
     * filter, and it always bypasses the cache.
     */
    @Override
    public void refresh() {
        viewModel.setLoadParams(sortBean);
        viewModel.setFromCache(false);
        viewModel.refresh();
        if (firstLoad) {
            firstLoad = false;
        }
    }

    /**
     * Keeps the filter set by the last refresh and only resets the cache flag.
     */
    @Override
    public void onLoadMore() {
        viewModel.setFromCache(false);
        viewModel.loadMore();
    }

    /**
     * The bean is stored as a Serializable argument, so it travels with the fragment's arguments
     * when the fragment is recreated.
     */
    public static CircleDetailFragment newInstance(CircleSortBean circleInfo) {
        CircleDetailFragment fragment = new CircleDetailFragment();
        Bundle data = new Bundle();
        data.putSerializable("circleSortBean", circleInfo);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Arguments are read before super.initData runs, so sortBean is already set when the base
     * class continues.
     */
    @Override
    protected void initData() {
        Bundle data = getArguments();
        if (data != null) {
            sortBean = (CircleSortBean) data.getSerializable("circleSortBean");
        }

        super.initData();
    }

    @Override
    public CommunityHotAdapter createAdapter() {
        return new CommunityHotAdapter(new ArrayList<>());
    }

    /**
     * Clones the posted reply and, on the main thread, marks it as type 2. If the list has items,
     * the reply goes to position 0 and the whole list is redrawn. On an empty list it is appended
     * and the page loading view is hidden.
     */
    private void onReplyReceived(CommunityPost community) {
        if (community == null || adapter == null) return;
        CommunityPost.clone(community, new OnRxMainListener<CommunityPost>() {
            @Override
            public void onMainThread(@Nullable CommunityPost data) {
                if (data != null) {
                    data.setItemViewType(2);
                    int position = -1;
                    if (adapter.getData() != null && adapter.getData().size() > 0) {
                        position = 0;
                    }
                    if (position > -1) {
                        adapter.addData(position, data);
                        adapter.notifyDataSetChanged();
                    } else {
                        hidePageLoading();
                        adapter.addData(data);
                    }
                }
            }
        });
    }

    private void onSortChanged(final CircleSortBean bean) {
        // Copies the fields into the existing sortBean instead of replacing it; refresh then sends
        // it to the view model.
        sortBean.setCircleId(bean.getCircleId());
        sortBean.setRecommendStatus(bean.getRecommendStatus());
        sortBean.setSort(bean.getSort());
        refresh();
    }

    private void onAppBarStateChanged(AppBarStateChangeListener.State state) {
        // setSw gets true only for EXPANDED; COLLAPSED gives false.
        setSw(state == AppBarStateChangeListener.State.EXPANDED);
    }

    /**
     * Replaces the list with the first page. Success with no items disables load-more and shows
     * the empty page. On failure, error code Integer.MIN_VALUE, or any failure while the network
     * is connected, clears the list and shows the empty page. Only a failure while offline shows
     * the error page with the result's message.
     */
    private void onRefreshResult(LiveDataResult result) {
        finishLoading();
        if (result != null) {
            if (result.isSuccessed()) {
                List<CommunityPost> list = (List) result.getData();
                viewModel.ifShowCircleJc(list);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    list.get(i).setItemViewType(2);
                }
                adapter.replaceData(list);

                boolean hasData = false;
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    hasData = true;
                }
                setLoadMoreEnabled(hasData);
                if (!hasData) {
                    showPageEmpty();
                }
            } else {
                if (result.getErrorCode() == Integer.MIN_VALUE) {
                    adapter.setNewData(new ArrayList<>());
                    setLoadMoreEnabled(false);
                    showPageEmpty();
                } else if (NetWorkUtils.isNetConnected(AppContext.getContext())) {//有网络是接口的问题，无网络是没有网络的问题
                    adapter.setNewData(new ArrayList<>());
                    setLoadMoreEnabled(false);
                    showPageEmpty();
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        }
    }

    /**
     * Appends a page, and an empty or null page changes nothing. Failure with code
     * Integer.MAX_VALUE shows the no-more-data state; any other failure is ignored here.
     */
    private void onLoadMoreResult(LiveDataResult result) {
        finishLoading();
        if (result != null) {
            if (result.isSuccessed()) {
                List<CommunityPost> list = (List)result.getData();
                if (list != null && list.size() > 0) {
                    viewModel.ifShowCircleJc(list);
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        list.get(i).setItemViewType(2);
                    }
                    // With no backing list, the page becomes the list. Otherwise it is appended in
                    // place and the whole adapter is redrawn.
                    if (adapter.getData() == null) {
                        adapter.replaceData(list);
                    } else {
                        adapter.getData().addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                if (result.getErrorCode() == Integer.MAX_VALUE) {
                    showNoMoreData();
                }
            }
        }
    }
}
