/*
 * A paged feed of community posts loaded through a view model, with the fragment as the owner of
 * its LiveData observers. Refresh and load-more results come back through LiveData and are written
 * into the adapter, after posts are dropped by circle name when a config flag is off. Posts
 * arriving on an event bus are copied and inserted into the same list. The publish button checks
 * login and a freeze flag, which the view model's freeze check keeps up to date.
 */
package com.fennovik.android1.information.ui.community.view;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.baserx.OnRxMainListener;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.config.index.IndexCommunityConfig;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.ui.community.CommunityHotAdapter;
import com.fennovik.android1.information.ui.community.presenter.CommunityHotVM;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.manager.VibratorManager;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Route(path = "/INFORMATION/CommunityHotFragmentNew")
public class CommunityHotFragmentNew extends CommunityBaseFragment {

    /**
     * Assigned in initVM; every loading and observing method below dereferences it, so they depend
     * on initVM having run first.
     */
    private CommunityHotVM viewModel;
    /**
     * True only until the first refreshData call, so only that first refresh asks the view model
     * to read from cache.
     */
    private boolean firstLoad = true;
    /**
     * Written only by a successful freeze-state result and read in onClick; until that result
     * arrives it stays false and publishing is allowed.
     */
    private boolean userFrozen = false;

    @Override
    public void onLoadMore() {
        // Paging always bypasses the cache, whatever the state of firstLoad.
        viewModel.setFromCache(false);
        viewModel.loadMore();
    }

    @Override
    public void refreshData() {
        // First call: setFromCache(true), refresh, then firstLoad becomes false; each later call
        // passes false.
        viewModel.setFromCache(firstLoad);
        viewModel.refresh();
        if (firstLoad) {
            firstLoad = false;
        }
        // Re-checked on every refresh, so userFrozen follows the latest server answer.
        viewModel.checkUserFreeze();
    }

    @Override
    public String getEmptyText() {
        String text = getString(R.string.e_v);
        return text;
    }

    public static CommunityHotFragmentNew newInstance() {
        return new CommunityHotFragmentNew();
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(CommunityHotVM.class);
        viewModel.observeRefresh(this);
    }

    @Override
    protected void initView() {
        super.initView();
        publishButton.setVisibility(View.GONE);
    }

    @Override
    public CommunityHotAdapter createAdapter() {
        return new CommunityHotAdapter(new ArrayList());
    }

    @Override
    protected void observeEvents() {
        super.observeEvents();
        // Each posted CommunityPost goes to onAuthorReplyTie, which ignores null posts and calls
        // made before the adapter exists.
        LiveEventBus.get("key_author_replay_tie", CommunityPost.class).observe(this, new Observer<CommunityPost>() {
            @Override
            public void onChanged(@Nullable CommunityPost post) {
                onAuthorReplyTie(post);
            }
        });
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        publishButton.setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:  //滑动中
                        publishButton.setVisibility(View.GONE);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        publishButton.setVisibility(View.GONE);
                        break;
                }
            }
        });
        VibratorManager.INSTANCE.attachFeedback(publishButton);
    }

    @Override
    public void observeViewModel() {
        viewModel.freezeState.observe(this, new LiveDataObserver<Boolean>() {

            @Override
            public void onSuccess(Boolean obj) {
                userFrozen = obj.booleanValue();
            }

            // Errors leave userFrozen at its last value.
            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });

        // 刷新结果监听
        viewModel.resultLiveData.observe(this, result -> handleRefreshResult(result));

        // 加载更多结果监听
        viewModel.loadMoreData.observe(this, result -> handleLoadMoreResult(result));
    }

    @Override
    public void onClick(@NonNull View view) {
        int viewId = view.getId();

        // Without a logged-in user this returns early and skips super.onClick. A frozen user gets
        // a toast instead of the publish screen. Clicks on other views go straight to
        // super.onClick.
        if (R.id.iv_publish == viewId) {
            if (LoginManager.getUserInfo() == null) {
                if (getActivity() != null)
                    NavigateToDetailUtil.toLogin(getActivity());
                return;
            }
            if (!userFrozen) {
                CommunityNewActivity.start(getContext());
            } else {
                ToastUtils.show("用户已冻结");
            }
        }
        super.onClick(view);
    }

    /**
     * Edits the list in place through its iterator and only runs when the banner config flag is
     * off. Removes CommunityPost items whose non-empty circleName contains the string from
     * getJCai, and keeps all other items. A null list throws inside the try and is only logged.
     */
    private void filterBlockedPosts(List list) {
        if (!IndexCommunityConfig.isCommunityBannerEnabled()) {
            try {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (item != null && (item instanceof CommunityPost)) {
                        CommunityPost postItem = (CommunityPost) item;
                        if (!TextUtils.isEmpty(postItem.circleName) && postItem.circleName.contains(StringChartEncrypt.getJCai())) {
                            iterator.remove();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onAuthorReplyTie(CommunityPost post) {
        if (post == null || adapter == null)
            return;
        // The copy arrives on the main thread, so the adapter can be changed inside the callback.
        CommunityPost.clone(post, new OnRxMainListener<CommunityPost>() {
            @Override
            public void onMainThread(@Nullable CommunityPost communityPost) {
                if (communityPost != null) {
                    communityPost.setItemViewType(2);
                    // Finds the first item of view type 2 and inserts the copy before it. For
                    // example, with types [1, 1, 2, 2] the copy goes to index 2, after the leading
                    // items. With no type-2 item it is appended.
                    int i = -1;
                    if (adapter.getData() != null && adapter.getData().size() > 0) {
                        int size = adapter.getData().size();
                        for (int index = 0; index < size; ++index) {
                            if (2 == adapter.getData().get(index).getItemType()) {
                                i = index;
                                break;
                            }
                        }
                    }
                    if (i > -1)
                        adapter.addData(i, communityPost);
                    else
                        adapter.addData(communityPost);

                }

            }
        });

    }

    private void handleRefreshResult(LiveDataResult result) {
        // Called before the null check so loading always stops, even when no result is given.
        finishLoading();
        if (result == null) {
            return;
        }

        // 成功刷新
        if (result.isSuccessed()) {
            // Filtering mutates the result list itself, so the adapter receives the filtered
            // posts.
            filterBlockedPosts((List) result.getData());
            adapter.setNewData((List) result.getData());
            // Counted after filtering, so a page whose posts were all removed still shows the
            // empty state and disables paging.
            boolean hasResult = adapter.getData() != null && adapter.getData().size() > 0;
            setLoadMoreEnabled(hasResult);
            if (!hasResult) {
                showPageEmpty();
            }
        } else if (result.getErrorCode() == Integer.MIN_VALUE) {
            // 数据为空
            adapter.setNewData(new ArrayList<>());
            setLoadMoreEnabled(false);
            showPageEmpty();
        } else {
            // 刷新出错
            boolean hasMobileNet = NetWorkUtils.isNetworkAvailable(AppContext.getContext());
            // While a network is available, a failed refresh is shown as an empty page; only with
            // no network is the error message shown.
            if (hasMobileNet) {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty();
            } else {
                showPageError(result.getErrorMsg());
            }
        }

    }

    private void handleLoadMoreResult(LiveDataResult result) {
        // Like refresh, loading stops before the null check.
        finishLoading();
        if (result == null) {
            return;
        }

        if (result.isSuccessed()) {
            List list = (List) result.getData();
            filterBlockedPosts(list);
            if (list != null && list.size() > 0) {
                int size = list.size();
                for (int i = 0; i < size; ++i) {
                    // The cast assumes every item is a CommunityPost. Each item is marked view
                    // type 2, the type that onAuthorReplyTie looks for.
                    CommunityPost qaPostItem = (CommunityPost) list.get(i);
                    qaPostItem.setItemViewType(2);
                }
                // If the adapter has no list yet, the page replaces it. Otherwise the page is
                // appended to the existing list in place and the whole list is redrawn.
                if (adapter.getData() == null) {
                    adapter.replaceData(list);
                } else {
                    adapter.getData().addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (result.getErrorCode() == Integer.MAX_VALUE) {
            // 数据为空
            loadMoreEnd();
        }
    }

}
