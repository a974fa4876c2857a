/*
 * Shows a user's collected community posts in a pull-to-refresh list with sticky date headers,
 * using PostPersonalCollectionPresenter for paging. initVM reads the ZoneParams argument and
 * builds the presenters, initView builds the adapter and sticky list, and bindEvent wires
 * presenter LiveData and LiveEventBus events. bindEvent uses the adapter and placeholder view, so
 * initView must have run before it. Refresh and load-more results arrive through onRefreshResult
 * and onLoadMoreResult, which replace or extend the adapter data and broadcast the total count.
 * Events raised elsewhere (collect, uncollect, like, comment, admin delete) patch the list in
 * place by matching post ids.
 */
package com.fennovik.android1.information.ui.personal.view.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.fennovik.android1.common.widget.sticky.StickyRecycleviewUtil;
import com.fennovik.android1.common.widget.sticky.listener.PowerGroupListener;
import com.fennovik.android1.config.index.IndexCommunityConfig;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.data.ZoneParams;
import com.fennovik.android1.information.helper.PersonalInfoHelper;
import com.fennovik.android1.information.ui.community.adapter.PostCollectionAdapter;
import com.fennovik.android1.information.ui.community.bean.CommunityPlayInfo;
import com.fennovik.android1.information.ui.community.data.CommunityBlockBean;
import com.fennovik.android1.information.ui.community.presenter.AutoPlayPresenter;
import com.fennovik.android1.information.ui.community.presenter.VotePresenter;
import com.fennovik.android1.information.ui.community.view.CommunityBlockProvider;
import com.fennovik.android1.information.ui.community.view.TopicDetailActivity;
import com.fennovik.android1.information.ui.personal.view.InformationPersonalActivityNew;
import com.fennovik.android1.information.ui.personal.vm.community.PostPersonalCollectionPresenter;
import com.fennovik.android1.information.utils.CommunityLikeUtil;
import com.fennovik.android1.information.utils.ShareTextUitl;
import com.fennovik.android1.information.widget.OnVoteItemClickListener;
import com.fennovik.android1.information.widget.VoteLayout;
import com.fennovik.android1.micro_video.bean.Count;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PersonalPostCollectionFragment extends BaseRefreshFragment {
    /**
     * Zone settings taken from the "params" argument; initVM replaces a missing or wrongly typed
     * argument with a default ZoneParams, so later code can read it without a null check.
     */
    private ZoneParams params;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private PostCollectionAdapter adapter;
    /**
     * List the event handlers scan by index; after a non-empty refresh it is the same list object
     * passed to adapter.setNewData, so its indexes are used as adapter positions.
     */
    private List<CommunityPost> posts = new ArrayList<>();
    private PostPersonalCollectionPresenter presenter;
    /**
     * Created in bindEvent and cleared in onDestroy; holds the subscriptions made by
     * removePostById.
     */
    private CompositeDisposable disposables;
    private VotePresenter<CommunityPost> votePresenter;
    private AutoPlayPresenter autoPlayPresenter;
    private CommunityBlockProvider blockProvider;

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
        // Must be created before any uncollect event reaches removePostById, which adds to it.
        disposables = new CompositeDisposable();
        observeData();
        bindRetryListener();

        // An uncollect event removes the matching post, but onDeleteIndexResult only acts when
        // viewing one's own profile.
        LiveEventBus.get("KEY_TOPIC_REMOVE_COLLECT", String.class)
                .observe(this, (id) -> {
                    removePostById(id);
                });
        // A new collection is not present in the local list, so the whole page is reloaded instead
        // of patched.
        LiveEventBus.get("KEY_TOPIC_COLLECT", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String id) {
                        presenter.refresh();
                    }
                });
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class)
                .observe(this, new Observer<CommunityPost>() {
                    @Override
                    public void onChanged(CommunityPost post) {
                        // For postType 1 the reply id is used, otherwise the post id; either is
                        // compared with each item's post id, e.g. postType 1 with replyId 42
                        // matches the item whose getPostId is 42.
                        String id = post.getPostType() == 1 ? String.valueOf(post.getReplyId())
                                : String.valueOf(post.getId());
                        if (posts.size() == 0) {
                            return;
                        }
                        // Only the first matching item gets its sonNum raised by one and redrawn;
                        // the loop then stops.
                        for (int i = 0; i < posts.size(); i++) {
                            CommunityPost model = posts.get(i);
                            int sonNum = model.getSonNum();
                            if (id.equals(String.valueOf(model.getPostId()))) {
                                model.setSonNum(sonNum + 1);
                                try {
                                    adapter.notifyItemChanged(i);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                        }
                    }
                });
        LiveEventBus.get("KEY_TOPIC_LIKE", String.class)
                .observe(this, (id) -> {
                    onPostLiked(id);
                });
        // An admin delete removes the first matching item from the adapter data and animates its
        // removal at that index; return ends the scan.
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String id) {
                        if (posts.size() == 0) {
                            return;
                        }
                        for (int i = 0; i < posts.size(); i++) {
                            CommunityPost model = posts.get(i);
                            if (id.equals(String.valueOf(model.getPostId()))) {

                                try {
                                    adapter.getData().remove(model);
                                    adapter.notifyItemRemoved(i);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                        }
                    }
                });
        // All child-view clicks go through onItemChildClick, which dispatches on the clicked view
        // id.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The cast and lookup sit in a try so a position that no longer exists in the
                    // data is ignored.
                    CommunityPost post = (CommunityPost) adapter.getData().get(position);
                    TopicDetailActivity.start(mContext, "" + post.getPostId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setOnVoteItemClickListener(new OnVoteItemClickListener<CommunityPost>() {
            @Override
            public void onVoteItemClick(VoteLayout voteLayout, CommunityPost post, VoteItem item) {
                // votePresenter is only set in initView, so the check covers clicks arriving
                // before it exists.
                if (votePresenter != null) {
                    votePresenter.vote(voteLayout, post, item);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_e6;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void initData() {
        // The loading page shown here is hidden by finishLoading when the refresh result arrives.
        showPageLoading();
        presenter.refresh();
        // The block button is shown only when the cached personal info has an admin flag equal to
        // 1.
        adapter.setShowBlockButton(1 == PersonalInfoHelper.getInstance().getPersonalInfo().getIsNewsAdmin());
    }

    @Override
    protected void initVM() {
        super.initVM();

        // Reads the arguments stored by newInstance; anything that is not a ZoneParams is ignored
        // and a default is used.
        Bundle bundle = getArguments();
        if (null != bundle) {
            Serializable ser = bundle.getSerializable("params");
            if (null != ser && (ser instanceof ZoneParams)) {
                params = (ZoneParams) ser;
            }
        }
        if (null == params) {
            params = new ZoneParams();
        }

        presenter = getViewModel(PostPersonalCollectionPresenter.class);
        // The presenter gets the params before any refresh, since initData triggers the first
        // request.
        presenter.setZoneParams(params);

        autoPlayPresenter = new AutoPlayPresenter(new CommunityPlayInfo());
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);

        initRefreshLayout();

        // The adapter starts with the empty posts list; real data is set in onRefreshResult.
        adapter = new PostCollectionAdapter(getActivity(), posts);
        recyclerView.setAdapter(adapter);

        PowerGroupListener powerGroupListener = new PowerGroupListener() {
            @Override
            public String getGroupTitle(int i) {
                // The formatted date is cached in the post's tempDate, so formatShowDate runs once
                // per post; any failure yields an empty title.
                String dateName = "";
                try {
                    CommunityPost post = adapter.getData().get(i);
                    if (TextUtils.isEmpty(post.getTempDate())) {
                        post.setTempDate(presenter.formatShowDate(post.getPostDate()));
                    }
                    dateName = post.getTempDate();
                } catch (Exception e) {
                }
                return dateName;
            }

            @Override
            public View createHeaderView(int i) {
                // Each sticky header is a freshly inflated view whose title is filled from the
                // same cached date as getGroupTitle.
                View view = getLayoutInflater().inflate(R.layout.z_6m, null, false);
                try {
                    CommunityPost showCollectModel = adapter.getData().get(i);
                    if (TextUtils.isEmpty(showCollectModel.getTempDate())) {
                        showCollectModel.setTempDate(presenter.formatShowDate(showCollectModel.getPostDate()));
                    }
                    TextView date = view.findViewById(R.id.tvTitle);
                    date.setText(showCollectModel.getTempDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }


                return view;
            }
        };

        // Header height is 30dp converted to pixels; the layout manager is passed in here rather
        // than set on the RecyclerView directly.
        StickyRecycleviewUtil.init(recyclerView, DensityUtil.dp2px(getContext(), 30.0F),
                new LinearLayoutManager(getContext()), powerGroupListener);
        // Built after the adapter exists because the vote presenter is given the adapter.
        votePresenter = new VotePresenter<>(this, adapter);
        autoPlayPresenter.attach(getActivity(), recyclerView);

        placeholderView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));

        // Backs the block popup opened from the ivShowBlock child click.
        blockProvider = new CommunityBlockProvider(getActivity(), this);
    }

    private void observeData() {
        presenter.refreshData.observe(this, this::onRefreshResult);
        presenter.loadMoreData.observe(this, this::onLoadMoreResult);
    }

    private void onRefreshResult(LiveDataResult result) {
        finishLoading();
        // The count is posted before the null check, so even a null result rebroadcasts the
        // current total; the key ends with the parent's hash code so only the matching parent
        // screen receives it.
        LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getParentHashCode(), Count.class)
                .post(new Count(presenter.getTotalCount(), params.getIndex()));
        if (null == result) {
            return;
        }
        if (result.isSuccessed()) {
            List<CommunityPost> data = (List<CommunityPost>) result.getData();
            // A successful but empty response clears the adapter data, so the empty page shows.
            if (null != data && data.size() > 0) {
                // Blocked posts are stripped from the response list in place before it becomes the
                // adapter data.
                filterBlockedPosts((List) result.getData());
                adapter.setNewData(data);
                posts = data;
            } else {
                posts = new ArrayList<>();
                adapter.setNewData(posts);
            }
            // Load-more is enabled only while the list has items, and an empty list shows the
            // empty page.
            boolean getData = adapter.getData() != null && adapter.getData().size() > 0;
            setLoadMoreEnabled(getData);
            if (!getData) {
                showPageEmpty(AppUtils.getString(R.string.a_6));
            }
        } else {
            // An error code of Integer.MIN_VALUE is handled exactly like an empty result.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString(R.string.a_6));
            } else {
                // A failure while the network is connected also shows the empty page; only a
                // failure without network shows the error page, whose retry button calls refresh.
                if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                    adapter.setNewData(new ArrayList<>());
                    setLoadMoreEnabled(false);
                    showPageEmpty(AppUtils.getString(R.string.a_6));
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        }
    }

    private boolean isOwnProfile() {
        // Compares the logged-in uid as a string with the profile's userId, e.g. uid 1001 matches
        // userId "1001".
        return String.valueOf(LoginManager.getUid2()).equals(params.getUserId());
    }

    private void onLoadMoreResult(LiveDataResult result) {
        finishLoading();
        if (null == result) {
            return;
        }
        if (result.isSuccessed()) {
            List<CommunityPost> data = (List<CommunityPost>) result.getData();
            // Non-empty pages are filtered and then appended; an empty page changes nothing.
            if (null != data && data.size() > 0) {
                filterBlockedPosts((List) result.getData());
                if (null == adapter.getData()) {
                    adapter.replaceData(data);
                } else {
                    adapter.getData().addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                refreshLayout.o();
            }
        }
    }

    private void onRetryClick(View view) {
        presenter.refresh();
    }

    private void bindRetryListener() {
        // Retry from the error page starts a fresh first-page load.
        placeholderView.setPageErrorRetryListener((view) -> {
            onRetryClick(view);
        });
    }

    private void finishLoading() {
        // Both result handlers call this first, so the loading page is hidden even when the result
        // is null.
        hidePageLoading();
        refreshLayout.l();
        refreshLayout.p();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    private void updateAutoPlay(boolean resume) {
        // Only the pause case acts: a false flag releases playback, while true does nothing here.
        if (null == autoPlayPresenter) {
            return;
        }
        if (!resume) {
            autoPlayPresenter.release();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the visible tab stops playback through updateAutoPlay.
        updateAutoPlay(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        updateAutoPlay(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != disposables) {
            // Drops pending lookups from removePostById so they do not touch views after
            // destruction.
            disposables.clear();
        }
        if (null != autoPlayPresenter) {
            // Ends the player set up in initView.
            autoPlayPresenter.destroy();
        }
    }

    private Observable<Integer> observePostPositions(String postId) {
        // Emits every index whose post id matches, then -1 as a final value.
        return Observable.create(e -> findPostPositions(postId, e));
    }

    private void findPostPositions(String postId, ObservableEmitter<Integer> e) throws Exception {
        // For posts with ids 5, 7, 5 and postId "5", this emits 0, 2 and then -1.
        List<CommunityPost> models = posts;
        for (int i = 0; i < models.size(); i++) {
            CommunityPost model = models.get(i);
            if (postId.equals(String.valueOf(model.getPostId()))) {
                e.onNext(i);
            }
        }
        e.onNext(-1);
    }

    private void removePostById(String id) {
        // Each emitted index, including the trailing -1, is handed to onDeleteIndexResult.
        disposables.add(observePostPositions(id)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteIndexResult));
    }

    private void onDeleteIndexResult(Integer index) throws Exception {
        // Deletions are applied only on the viewer's own profile; on other profiles the list is
        // left as it is.
        if (isOwnProfile()) {
            deletePostAt(index);
        }
    }

    private void deletePostAt(int index) {
        // -1 表示未找到
        if (posts != null && index >= 0 && posts.size() > index) {
            CommunityPost removed = posts.get(index);
            if (posts.contains(removed)) {
                posts.remove(removed);
            }
            adapter.notifyDataSetChanged();
            if (posts.size() == 0) {
                // An emptied list switches the placeholder to the empty page.
                placeholderView.showEmpty(AppUtils.getString(R.string.a_6));//空白页
            }
            if (adapter.getData() != null) {
                // The presenter's total drops by one and is rebroadcast on the same key
                // onRefreshResult uses, keeping the parent's count in step.
                presenter.setTotalCount(presenter.getTotalCount() - 1);
                LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getParentHashCode(), Count.class)
                        .post(new Count(presenter.getTotalCount(), params.getIndex()));
            }

        }
    }

    private void onPostLiked(String id) {
        // Marks the first post with a matching id as liked, adds one to its like count and redraws
        // just that row.
        if (posts.size() == 0) {
            return;
        }
        for (int i = 0; i < posts.size(); i++) {
            CommunityPost model = posts.get(i);
            if (id.equals(String.valueOf(model.getPostId()))) {
                //更新点赞数据
                model.setLike(true);
                model.setLikeCount(model.getLikeCount() + 1);
                try {
                    adapter.notifyItemChanged(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CommunityPost post = null;
        try {
            // A failed lookup leaves post null, and the method returns without acting.
            post = (CommunityPost) adapter.getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (post == null) {
            return;
        }
        if (view.getId() == R.id.rlLike) {
            // Users who are not logged in are sent to the login screen instead of liking.
            if (LoginManager.getUserInfo() == null) {
                ARouter.getInstance()
                        .build("/USER/LoginRegisterActivity")
                        .navigation(getContext());
                return;
            }
            // 未点赞时才点赞
            if (!post.isLike()) {
                likePost(post, position, view);
            }

        } else if (view.getId() == R.id.rlShare) {
            try {
                // The title is the truncated content, the web share url fills two slots, and the
                // post id is passed along with the type "2".
                ShareSdkParamBean param = new ShareSdkParamBean(
                        ShareTextUitl.truncateTitle(post.getContent()),
                        post.getWebShareUrl(),
                        post.getContent(),
                        post.getImgUrl(),
                        post.getWebShareUrl(),
                        post.getPostId(),
                        "2"
                );
                ShareSdkUtils.shareInfo(getActivity(), param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.ivShowBlock) {
            // The popup needs the on-screen view as its anchor, so nothing opens when that row's
            // view cannot be found.
            View anchor = adapter.getViewByPosition(recyclerView, position, R.id.ivShowBlock);
            if (anchor != null) {
                CommunityBlockBean bean = new CommunityBlockBean();
                bean.setUserId(post.getPostUserId());
                bean.setNickName(post.getNickname());
                bean.setPostId(post.getPostId());
                blockProvider.showPopup(bean, anchor);
            }
        } else if (view.getId() == R.id.iv_user_head_info
                || view.getId() == R.id.tv_name_info
                || view.getId() == R.id.tv_date_info) {
            // Tapping the avatar, name or date opens that author's profile page, passing 1 as the
            // last argument.
            InformationPersonalActivityNew.start(mContext, String.valueOf(post.getPostUserId()), 1);
        } else if (view.getId() == R.id.player_container) {
            if (null != autoPlayPresenter) {
                // Playback starts at the tapped row's position.
                autoPlayPresenter.playAt(position);
            }
        } else if (view.getId() == R.id.rlComment) {
            // The comment button opens the same detail page as tapping the row.
            TopicDetailActivity.start(mContext, "" + post.getPostId());
        }
    }

    private void likePost(CommunityPost post, int position, View view) {
        // The like request and its UI update are handled by CommunityLikeUtil for this post and
        // view.
        CommunityLikeUtil.toggleLike(post.getPostId(), view, post, this);
    }

    /**
     * 配置关闭时，过滤掉指定版块（按版块名称匹配）的帖子
     *
     * @param postData 当前接口返回的帖子
     */
    private void filterBlockedPosts(List postData) {
        // Filtering happens only when the community banner config is off; when it is on, the list
        // is left unchanged.
        if (!IndexCommunityConfig.isCommunityBannerEnabled()) {
            try {

                // The iterator's remove lets items be dropped from the list during the walk; null
                // and non-CommunityPost items are kept.
                Iterator it = postData.iterator();
                while (it.hasNext()) {
                    Object item = it.next();
                    if (null != item && item instanceof CommunityPost) {
                        CommunityPost post = (CommunityPost) item;
                        if (!TextUtils.isEmpty(post.circleName)) {
                            // Posts whose circleName contains the string returned by
                            // StringChartEncrypt.getJCai() are removed; posts with an empty
                            // circleName are kept.
                            if (post.circleName.contains(StringChartEncrypt.getJCai())) {
                                it.remove();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An exception stops filtering partway, leaving any items already removed out of
                // the list.
                e.printStackTrace();
            }

        }
    }

    /** 创建一个片段对象，并传递一个可序列化对象 (read back as "params" when the page starts) */
    public static PersonalPostCollectionFragment newInstance(ZoneParams params) {
        // The params are set as arguments before the fragment is attached, and initVM reads them
        // back under the "params" key.
        PersonalPostCollectionFragment newFragment = new PersonalPostCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        newFragment.setArguments(bundle);
        return newFragment;
    }
}
