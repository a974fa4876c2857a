/*
 * Shows anchor (streamer) search results for a keyword and lets the user open an anchor's live
 * room or follow the anchor from the list. The keyword travels in the "search" argument from
 * newInstance to initVM, which hands it to the view model; refreshData then feeds handleResult,
 * which fills the adapter or shows an empty or error page. A follow tap calls followAnchor on the
 * view model and remembers the tapped item in followingAnchor, and the follow-result observer uses
 * that item to flip its state and fan count. Follow changes are also broadcast through
 * FollowState, and changes posted elsewhere are applied to matching rows here. viewModel is only
 * assigned in initVM, so every method that uses it relies on initVM having run first.
 */
package com.fennovik.android1.main.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearchAnchor;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.base.BaseRcvFragment;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.data.bean.FollowState;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.search.vm.LiveSearchResultAnchorVM;
import com.fennovik.android1.main.ui.adapter.LiveSearchResultAnchorAdapter;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播搜索主播
 *
 */
public class LiveSearchResultAnchorFragment extends BaseRcvFragment {

    /**
     * Starts with an empty list; handleResult replaces its data on every result, so stale rows
     * never mix with new ones.
     */
    private LiveSearchResultAnchorAdapter adapter = new LiveSearchResultAnchorAdapter(new ArrayList<>());
    private LiveSearchResultAnchorVM viewModel;

    /**
     * Stores the keyword under the "search" key, which initVM reads back when the fragment is set
     * up.
     */
    public static LiveSearchResultAnchorFragment newInstance(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("search", keyword);
        LiveSearchResultAnchorFragment fragment = new LiveSearchResultAnchorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        List<LiveSearchAnchor> list = ((LiveSearchResultAnchorAdapter) quickAdapter).getData();
        // Guards against a tap on a position that no longer exists after the data was replaced.
        if (list == null || position >= list.size()) {
            return;
        }
        LiveSearchAnchor selectItem = list.get(position);
        if (selectItem == null) {
            return;
        }
        // 直播状态 1 表示正在直播
        String type = "1".equals(selectItem.getIsLive()) ? "聊天" : "主播";
        // An anchor whose isLive is "1" opens with type "聊天"; any other value, including null,
        // opens with type "主播".
        LiveLauncher.startLive(getActivity(), new LiveParams(selectItem.getAnchorId(), type));
    }

    @Override
    protected void onRefresh() {
        viewModel.refresh();
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        try {
            // Any failure here, such as an out-of-range position or a row of another type, is
            // caught and only printed.
            LiveSearchAnchor selectItem = (LiveSearchAnchor) quickAdapter.getData().get(position);
            if (view.getId() == R.id.layout_follow) {

                // isAttention（1：关注；0：未关注）
                if ("1".equals(selectItem.getIsAttention())) {
                    // An anchor that is already followed is not unfollowed from here; the tap is
                    // passed on to the item click listener, if one is set.
                    BaseQuickAdapter.OnItemClickListener listener = quickAdapter.getOnItemClickListener();
                    if (listener != null) {
                        listener.onItemClick(quickAdapter, view, position);
                    }
                } else {
                    UserInfo info = LoginManager.getUserInfo();
                    if (info != null) {
                        showDialogLoading();
                        // The item is remembered so the follow-result observer knows which row to
                        // update; it stays set after the response and is overwritten by the next
                        // follow tap.
                        viewModel.followAnchor(info.getUid(), selectItem.getUserId());
                        followingAnchor = selectItem;
                    } else {
                        // With no logged-in user the login screen is opened with request code 3000
                        // instead of sending a follow request.
                        navigateToLogin();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Each refresh or search result replaces the whole list through handleResult.
        viewModel.refreshData.observe(this, result -> handleResult(result));
        viewModel.getFollowResult().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, String msg) {
                hideDialogLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    hideDialogLoading();
                    List<LiveSearchAnchor> anchorList = adapter.getData();
                    // The contains check skips the update when the list was replaced by a new
                    // search while the request was pending.
                    if (followingAnchor != null && anchorList.contains(followingAnchor)) {
                        String followStr = followingAnchor.getIsAttention();
                        followingAnchor.setIsAttention("1".equals(followStr) ? "0" : "1");
                        boolean isFollow = "1".equals(followingAnchor.getIsAttention());
                        // The fan count moves by one in the same direction as the new state; for
                        // example fans "12" with isAttention "0" becomes isAttention "1" and fans
                        // "13".
                        long fanCount = StringParser.parseLong(followingAnchor.getFans());
                        fanCount = isFollow ? (fanCount + 1) : (fanCount - 1);
                        followingAnchor.setFans(String.valueOf(fanCount));
                        adapter.notifyDataSetChanged();
                        // The third argument is this fragment's hash code, passed along with the
                        // new follow state and the anchor's user id.
                        FollowState.postFollowChangeEvent("1".equals(followingAnchor.getIsAttention()), followingAnchor.getUserId(), LiveSearchResultAnchorFragment.this.hashCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                // Events whose hash code equals this fragment's hash code are dropped before any
                // row is touched.
                if (followState == null || adapter == null) return;
                if (LiveSearchResultAnchorFragment.this.hashCode() == followState.hashCode()) return;

                List<LiveSearchAnchor> data = adapter.getData();
                if (data == null || data.size() <= 0) {
                    return;
                }
                for (LiveSearchAnchor item : data) {
                    if (item == null) {
                        continue;
                    }
                    String userId = item.getUserId();
                    if (!TextUtils.isEmpty(userId)) {
                        if (userId.equals(followState.getUserId())) {
                            // Only a row whose follow state differs from the event is changed, so
                            // an event that matches the current state leaves the fan count alone.
                            if (followState.isFollow() != "1".equals(item.getIsAttention())) {
                                item.setIsAttention(followState.isFollow() ? "1" : "0");

                                boolean isFollow = "1".equals(item.getIsAttention());
                                long fanCount = StringParser.parseLong(item.getFans());
                                fanCount = isFollow ? (fanCount + 1) : (fanCount - 1);
                                item.setFans(String.valueOf(fanCount));

                                adapter.notifyDataSetChanged();
                                // Stops after the first changed row; a later row with the same
                                // user id is left as it is.
                                return;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * On failure the page shows the empty message while the device has a network connection, and
     * the error message only when it has none; in each case the list is cleared.
     */
    private void handleResult(LiveDataResult result) {
        finishRefresh();

        if (result == null) return;
        if (result.isSuccessed()) {
            List<LiveSearchAnchor> list = (List<LiveSearchAnchor>) result.getData();
            if (list != null && list.size() > 0) {
                adapter.setNewData(list);
            } else {
                adapter.setNewData(new ArrayList<>());
                showPageEmpty("暂无相关主播");
            }
        } else {
            if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                adapter.setNewData(new ArrayList<>());
                showPageEmpty("暂无相关主播");
            } else {
                adapter.setNewData(new ArrayList<>());
                showPageError(result.getErrorMsg());
            }
        }
    }

    /**
     * Replaces the keyword kept by the view model and reloads, so the list is rebuilt without
     * recreating the fragment.
     */
    public void updateSearch(String keyword) {
        viewModel.setKeyword(keyword);
        viewModel.refresh();
    }

    /**
     * The anchor whose follow request is in flight; written in onItemChildClick and read in the
     * follow-result observer.
     */
    private LiveSearchAnchor followingAnchor;

    @Override
    public void initVM() {
        viewModel = getViewModel(LiveSearchResultAnchorVM.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String keyword = arguments.getString("search");
            viewModel.setKeyword(keyword);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        placeholder.setEmptyImage(R.drawable.z_nv);
        //禁用刷新
        setRefreshEnabled(false);
        //禁用加载更多
        setLoadMoreEnabled(false);
    }

    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
    }

    /**
     * Request code 3000 is what the login result will come back with in this fragment's activity.
     */
    private void navigateToLogin() {
        ARouter.getInstance().build("/USER/LoginRegisterActivity")
                .navigation(getActivity(), 3000);
    }
}
