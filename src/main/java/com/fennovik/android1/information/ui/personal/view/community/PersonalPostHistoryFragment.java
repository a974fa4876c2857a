/*
 * Shows a user's community posts in a paged, pull-to-refresh list and keeps each row in sync with
 * events posted elsewhere in the app. Arguments supply a ZoneParams that initVM hands to
 * PersonalPostHistoryPresenter. initData starts the first refresh, and the presenter's refreshData
 * and loadMoreData LiveData feed handleRefreshResult and handleLoadMoreResult, which filter the
 * page, update the PostHistoryAdapter and choose between the list, empty and error states.
 * LiveEventBus observers for comments, likes and admin deletions search the list field by post id
 * and patch a single row. Row taps go to detail, profile, share, like, vote, block and video
 * playback helpers, and the AutoPlayPresenter is released whenever the fragment pauses or becomes
 * invisible.
 */
package com.fennovik.android1.information.ui.personal.view.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.data.bean.VoteItem;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.sharesdk.ShareSdkParamBean;
import com.fennovik.android1.common.sharesdk.ShareSdkUtils;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.config.index.IndexCommunityConfig;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.data.ZoneParams;
import com.fennovik.android1.information.helper.PersonalInfoHelper;
import com.fennovik.android1.information.ui.community.bean.CommunityPlayInfo;
import com.fennovik.android1.information.ui.community.data.CommunityBlockBean;
import com.fennovik.android1.information.ui.community.presenter.AutoPlayPresenter;
import com.fennovik.android1.information.ui.community.presenter.VotePresenter;
import com.fennovik.android1.information.ui.community.view.CommunityBlockProvider;
import com.fennovik.android1.information.ui.community.view.TopicDetailActivity;
import com.fennovik.android1.information.ui.personal.adapter.community.PostHistoryAdapter;
import com.fennovik.android1.information.ui.personal.view.InformationPersonalActivityNew;
import com.fennovik.android1.information.ui.personal.vm.community.PersonalPostHistoryPresenter;
import com.fennovik.android1.information.utils.CommunityLikeUtil;
import com.fennovik.android1.information.utils.ShareTextUitl;
import com.fennovik.android1.information.widget.OnVoteItemClickListener;
import com.fennovik.android1.information.widget.VoteLayout;
import com.fennovik.android1.micro_video.bean.Count;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PersonalPostHistoryFragment extends BaseRefreshFragment {
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private PersonalPostHistoryPresenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * Posts currently shown. The field is replaced on every refresh and searched by the event
     * observers and updateLikeState to find a row index by post id. It starts empty so the adapter
     * built in initView has a list before the first page arrives.
     */
    private List<CommunityPost> list = new ArrayList<>();
    private PostHistoryAdapter adapter;
    private ZoneParams zoneParams;
    private VotePresenter<CommunityPost> votePresenter;
    private AutoPlayPresenter autoPlayPresenter;
    private CommunityBlockProvider blockProvider;

    /**
     * Removes, in place, every CommunityPost whose circleName contains the string returned by
     * StringChartEncrypt.getJCai(), but only while IndexCommunityConfig.isCommunityBannerEnabled()
     * is false; otherwise the list is untouched. Null and non-post items are kept. Removal goes
     * through the Iterator, and any exception stops filtering with the items already removed
     * staying gone.
     */
    private void filterBlockedPosts(List communityInPosts) {
        if (!IndexCommunityConfig.isCommunityBannerEnabled()) {
            try {
                Iterator iterator = communityInPosts.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (item != null && item instanceof CommunityPost) {
                        CommunityPost obj = (CommunityPost) item;
                        if (!TextUtils.isEmpty(obj.circleName) && obj.circleName.contains(StringChartEncrypt.getJCai())) {
                            iterator.remove();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    protected void onRefresh() {
        presenter.refresh();
    }

    @Override
    protected void bindEvent() {
        // This method dereferences adapter and presenter, so it must run after initVM and initView
        // have created them.
        observeLiveData();
        bindRetryListener();
        // A new comment raises the reply count of the matching row. The id taken from the event
        // depends on its type: for postType 1 it is the replyId, otherwise the post's own id. So a
        // reply event with replyId 42 turns sonNum of the row whose getPostId() is "42" from 3
        // into 4. Only the first match is changed.
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class).observe(this, new Observer<CommunityPost>() {
            @Override
            public void onChanged(CommunityPost communityInPost) {
                String postId = communityInPost.getPostType() == 1 ? String.valueOf(communityInPost.getReplyId()) : String.valueOf(communityInPost.getId());

                if (list.size() == 0) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    CommunityPost communityInPost1 = list.get(i);
                    int n = communityInPost1.getSonNum();
                    if (postId.equals(communityInPost1.getPostId())) {
                        communityInPost1.setSonNum(n + 1);
                        try {
                            adapter.notifyItemChanged(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                }
            }
        });
        LiveEventBus.get("KEY_TOPIC_LIKE", String.class).observe(this, this::updateLikeState);
        // An admin deletion removes the first row whose post id matches, taking it out of
        // adapter.getData() and reporting position i, found by scanning the list field, to the
        // RecyclerView.
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class).observe(
            this, new Observer<String>() {
                @Override
                public void onChanged(String postId) {
                    if (list.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < list.size(); i++) {
                        CommunityPost communityInPost1 = list.get(i);
                        if (postId.equals(communityInPost1.getPostId())) {
                            try {
                                adapter.getData().remove(communityInPost1);
                                adapter.notifyItemRemoved(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    }
                }
            }
        );
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view,
                int position) {
                try {
                    CommunityPost communityInPost = (CommunityPost) baseQuickAdapter.getData().get(position);
                    // A bad position or a failed cast is caught, and the tap is then ignored.
                    TopicDetailActivity.start(mContext, communityInPost.getPostId() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setOnVoteItemClickListener(new OnVoteItemClickListener<CommunityPost>() {
            @Override
            public void onVoteItemClick(VoteLayout voteLayout, CommunityPost postInfo, VoteItem voteItem) {
                // votePresenter is only built in initView, so the null check drops vote taps that
                // arrive before that.
                if (votePresenter != null) {
                    votePresenter.vote(voteLayout, postInfo, voteItem);
                }
            }
        });
    }

    private void bindRetryListener() {
        placeholderView.setPageErrorRetryListener(this::onErrorRetry);
    }

    /**
     * Marks the first row with the given post id as liked and raises its like count by one, for
     * example from 10 to 11, then redraws only that row.
     */
    private void updateLikeState(String postId) {
        if (this.list.size() == 0) {
            return;
        }

        for (int i = 0; i < this.list.size(); i++) {
            CommunityPost communityInPost = this.list.get(i);
            if (postId.equals(communityInPost.getPostId())) {
                communityInPost.setLike(true);
                communityInPost.setLikeCount(communityInPost.getLikeCount() + 1);

                try {
                    adapter.notifyItemChanged(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
        }
    }

    /**
     * Dispatches child-view taps by view id. If the position is out of range or the item is not a
     * CommunityPost, post stays null and the tap is dropped.
     */
    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        CommunityPost post = null;
        try {
            post = (CommunityPost) baseQuickAdapter.getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (post == null) {
            return;
        }

        if (view.getId() == R.id.rlLike) {
            // Liking needs a logged-in user; without one the login screen is opened through
            // ARouter. A post already marked as liked is not liked again from here.
            if (LoginManager.getUserInfo() == null) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                return;
            } else {
                if (!post.isLike()) {
                    doLike(post, position, view);
                }
            }
        } else if (view.getId() == R.id.rlShare) {
            try {
                // The share uses the post content, truncated by ShareTextUitl, as the title and
                // the full content as the description. The web share URL fills two slots. Any
                // failure while building or sending the share is swallowed.
                ShareSdkParamBean bean = new ShareSdkParamBean(
                    ShareTextUitl.truncateTitle(post.getContent()),
                    post.getWebShareUrl(),
                    post.getContent(),
                    post.getImgUrl(),
                    post.getWebShareUrl(),
                    post.getPostId(),
                    "2"
                );
                ShareSdkUtils.shareInfo(getActivity(), bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.ivShowBlock) {
            // The block popup is anchored to the row's ivShowBlock view, looked up by position. If
            // that row is not laid out, the tap does nothing.
            View targetView = baseQuickAdapter.getViewByPosition(recyclerView, position, R.id.ivShowBlock);
            if (targetView != null) {
                CommunityBlockBean communityPostBlockEntity = new CommunityBlockBean();
                communityPostBlockEntity.setUserId(post.getPostUserId());
                communityPostBlockEntity.setNickName(post.getNickname());
                communityPostBlockEntity.setPostId(post.getPostId());
                blockProvider.showPopup(communityPostBlockEntity, targetView);
            }
        } else if (view.getId() == R.id.iv_user_head_info || view.getId() == R.id.tv_name_info || view.getId() == R.id.tv_date_info) {
            InformationPersonalActivityNew.start(mContext, String.valueOf(post.getPostUserId()), 1);
        }  else if (view.getId() == R.id.player_container) {
            if(autoPlayPresenter != null) {
                autoPlayPresenter.playAt(position);
            }
        }else if (view.getId() == R.id.rlComment) {
            TopicDetailActivity.start(mContext, post.getPostId()+ "");
        }
    }

    private void observeLiveData() {
        presenter.refreshData.observe(this, mResult -> handleRefreshResult(mResult));
        presenter.loadMoreData.observe(this, mResult -> handleLoadMoreResult(mResult));
    }

    /**
     * Handles the result of a full reload. The zone count is broadcast before the null check,
     * under a key built from the parent hash code. With a hash code of 123, observers of
     * "KEY_EVENT_COMMUNITY_ZONE_COUNT__123" receive Count(totalCount, index) even when the result
     * is null.
     */
    private void handleRefreshResult(LiveDataResult result) {
        finishRefreshing();
        LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + zoneParams.getParentHashCode(), Count.class)
            .post(new Count(presenter.getTotalCount(), zoneParams.getIndex()));
        if (result == null) {
            return;
        }

        if (result.isSuccessed()) {
            List list = (List) result.getData();
            // Filtering runs after the size check, so a page where every post is filtered out
            // still replaces the adapter data with an empty list. A null or empty page clears it.
            if (list != null && list.size() > 0) {
                filterBlockedPosts((List) result.getData());
                this.list = list;
                adapter.setNewData(list);
            } else {
                this.list = new ArrayList<>();
                adapter.setNewData(this.list);
            }
            // Load-more is enabled only when rows remain after filtering; otherwise the empty
            // placeholder is shown.
            boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
            setEnableLoadMore(hasData);
            if (!hasData) {
                showPageEmpty(AppUtils.getString(R.string.a_6));
            }
        } else {
            // On failure, two cases clear the rows and show the empty page: error code
            // Integer.MIN_VALUE, and any other error while the network is connected. Only a
            // disconnected network shows the error page with the result's message, and its retry
            // calls onErrorRetry.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<CommunityPost>());
                setEnableLoadMore(false);
                showPageEmpty(AppUtils.getString(R.string.a_6));
            } else {
                if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                    adapter.setNewData(new ArrayList<CommunityPost>());
                    setEnableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.a_6));
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        }
    }

    /**
     * Appends a further page. A null or empty page, or a failure, leaves the current rows as they
     * are. A page is filtered in place before it is appended, and a null adapter data list is
     * replaced rather than appended to.
     */
    private void handleLoadMoreResult(LiveDataResult result) {
        finishRefreshing();
        if (result == null) {
            return;
        }

        if (result.isSuccessed()) {
            List list = (List) result.getData();
            if (list != null && list.size() > 0) {
                filterBlockedPosts((List) result.getData());
                if (adapter.getData() == null) {
                    adapter.replaceData(list);
                } else {
                    adapter.getData().addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Only error code Integer.MAX_VALUE leads to the extra refreshLayout call; other
            // load-more errors are silent.
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                refreshLayout.o();
            }
        }
    }

    private void onErrorRetry(View view) {
        presenter.refresh();
    }

    private void doLike(CommunityPost post, int position, View view) {
        // CommunityLikeUtil.toggleLike receives the post, the tapped view and this fragment. The
        // position argument is not passed on.
        CommunityLikeUtil.toggleLike(post.getPostId(), view, post, this);
    }

    /** 创建一个片段对象，并传递一个可序列化对象 */
    public static PersonalPostHistoryFragment newInstance(ZoneParams params) {
        // The ZoneParams goes into the argument Bundle under "params", the key initVM reads it
        // back from.
        PersonalPostHistoryFragment newFragment = new PersonalPostHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    private void finishRefreshing() {
        // Both result handlers call this first, so the loading placeholder and the refresh layout
        // states are cleared whatever the outcome.
        hidePageLoading();
        refreshLayout.l();
        refreshLayout.p();
    }
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The loading placeholder covers the list until handleRefreshResult calls
        // finishRefreshing.
        showPageLoading();
        presenter.refresh();
        // Rows show the block button only when the current user's getIsNewsAdmin() equals 1.
        adapter.setShowBlockButton(1 == PersonalInfoHelper.getInstance().getPersonalInfo().getIsNewsAdmin());
    }


    @Override
    protected void initVM() {
        super.initVM();
        // A missing bundle, a missing key or a value of another type falls back to a default
        // ZoneParams, so zoneParams is non-null once this method returns.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable o = bundle.getSerializable("params");
            if (o != null && o instanceof ZoneParams) {
                zoneParams = (ZoneParams) o;
            }
        }
        if (zoneParams == null) {
            zoneParams = new ZoneParams();
        }
        presenter = getViewModel(PersonalPostHistoryPresenter.class);
        presenter.setZoneParams(zoneParams);
        // autoPlayPresenter is created here but attached in initView, which calls it without a
        // null check and so depends on this method having run first.
        autoPlayPresenter = new AutoPlayPresenter(new CommunityPlayInfo());
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholderView = findView(R.id.placeholder);
        initRefreshLayout();
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with the empty list field. votePresenter and blockProvider are
        // created after it, and votePresenter is passed the adapter.
        adapter = new PostHistoryAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        votePresenter = new VotePresenter<>(this, adapter);
        autoPlayPresenter.attach(getActivity(), recyclerView);
        placeholderView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));
        blockProvider = new CommunityBlockProvider(getActivity(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the auto-play resources when the fragment is destroyed.
        if (autoPlayPresenter != null) {
            autoPlayPresenter.destroy();
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_ef;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always releases playback, because false is passed as the visibility hint.
        pauseAutoPlay(false);
    }

    /**
     * Releases the player only when the hint is false; a true hint leaves playback as it is.
     */
    private void pauseAutoPlay(boolean userVisibleHint) {
        if (autoPlayPresenter != null && !userVisibleHint) {
            autoPlayPresenter.release();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden releases playback, while becoming visible does not start it again.
        pauseAutoPlay(isVisibleToUser);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
