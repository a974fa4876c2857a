/*
 * Shows one zone's reply posts in a RecyclerView. PersonalPostReplyPresenter serves both refresh
 * and load-more, and the results come back through its refreshData and loadMoreData LiveData. Each
 * page first loses the posts removed by removeBlockedPosts, then replaces (refresh) or extends
 * (load-more) the adapter data. A refresh also re-posts the zone's total count on a LiveEventBus
 * channel keyed by the parent hash code. A row click either sends a like through the presenter,
 * whose replyResult marks the post liked in place, or opens a block popup. Posts published on
 * another bus channel are put at the top when the zone is the logged-in user's own.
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
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.config.index.IndexCommunityConfig;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.data.ZoneParams;
import com.fennovik.android1.information.ui.community.data.CommunityBlockBean;
import com.fennovik.android1.information.ui.community.view.CommunityBlockProvider;
import com.fennovik.android1.information.ui.personal.adapter.community.PostReplyAdapter;
import com.fennovik.android1.information.ui.personal.vm.community.PersonalPostReplyPresenter;
import com.fennovik.android1.micro_video.bean.Count;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Lists the reply posts of one user's zone with refresh and load-more, both served by
 * PersonalPostReplyPresenter. The adapter is built on posts, but a refresh hands it a new list,
 * so changes go through adapter.getData() and show up after a notify call.
 */
public class PersonalPostReplyFragment extends BaseRefreshFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private LinearLayoutManager layoutManager;
    private PostReplyAdapter adapter;

    private List<CommunityPost> posts = new ArrayList<>();
    private PersonalPostReplyPresenter presenter;
    /**
     * Set by initVM from the "params" argument, or defaulted to an empty ZoneParams, so later
     * reads in isOwnZone and in the count events never see null.
     */
    private ZoneParams params;
    private CommunityBlockProvider blockProvider;

    /**
     * Removes, in place, each CommunityPost whose non-empty circleName contains the string from
     * StringChartEncrypt.getJCai(), but only while the community banner config is off. Null
     * entries and entries of other types are kept. The caller's list is changed directly, and that
     * same list object then goes to the adapter. Any exception during the walk is printed, and the
     * partly filtered list is left as it is.
     */
    private void removeBlockedPosts(List list) {
        if (!IndexCommunityConfig.isCommunityBannerEnabled()) {
            try {
                Iterator<Object> it = list.iterator();
                while (it.hasNext()) {
                    Object object = it.next();
                    if (object != null && object instanceof CommunityPost) {
                        CommunityPost post = (CommunityPost) object;
                        if (!TextUtils.isEmpty(post.circleName) && post.circleName.contains(StringChartEncrypt.getJCai())) {
                            // Iterator.remove lets the list shrink during the walk without a
                            // ConcurrentModificationException.
                            it.remove();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Both observers use this fragment as lifecycle owner, so results are delivered only while it
     * is active and stop once it is destroyed.
     */
    private void observeViewModel() {
        presenter.refreshData.observe(this, result -> handleRefreshResult(result));
        presenter.loadMoreData.observe(this, result -> handleLoadMoreResult(result));
    }

    private void bindRetryListener() {
        placeholderView.setPageErrorRetryListener(view -> onRetryClick(view));
    }

    /**
     * 是否我自己的帖子
     */
    private boolean isOwnZone() {
        // Both ids are turned into strings before comparing, so a numeric uid 42 matches a userId
        // of 42 held in another type.
        return String.valueOf(LoginManager.getUid2()).equals(String.valueOf(params.getUserId()));
    }

    private void handleRefreshResult(LiveDataResult result) {
        // Runs before the null check, so the loading indicators stop and the count is sent even
        // when the result is null.
        finishLoading();
        // Sends the presenter's current total with this tab's index, and the channel name ends in
        // the parent hash code, so a listener can tell which parent page and tab the count belongs
        // to.
        LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getParentHashCode(), Count.class)
                .post(new Count(presenter.getTotalCount(), params.getIndex()));
        if (result == null) return;

        if (result.isSuccessed()) {
            List list = (List) result.getData();
            // An empty successful page clears the current adapter data, so the empty page shows.
            if (list != null && list.size() > 0) {
                // Filtering happens after the size check, so a page whose posts are all filtered
                // out still reaches setNewData as an empty list and then falls through to the
                // empty page below.
                removeBlockedPosts((List) result.getData());
                adapter.setNewData(list);
            } else {
                adapter.setNewData(new ArrayList<>());
            }

            // hasData is read back from the adapter, so it reflects the list after filtering: a
            // page of 5 posts with 2 filtered out leaves 3, and load-more is enabled.
            boolean hasData = (adapter.getData() != null && adapter.getData().size() > 0);
            setLoadMoreEnabled(hasData);
            if (!hasData) {
                showPageEmpty(AppUtils.getString(R.string.a_6));
            }

        } else {
            // Error code Integer.MIN_VALUE clears the list and shows the empty page rather than
            // the error page.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString(R.string.a_6));
            } else {
                // Other errors also show the empty page while the network is up; only when offline
                // does the error page, with its retry listener, appear.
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

    /**
     * Appends a load-more page; unlike refresh, an empty or null page leaves the current data and
     * the load-more state unchanged.
     */
    private void handleLoadMoreResult(LiveDataResult result) {
        finishLoading();
        if (result == null) return;

        if (result.isSuccessed()) {
            List list = (List) result.getData();
            if (list != null && list.size() > 0) {
                removeBlockedPosts((List) result.getData());
                // With no adapter list yet, replaceData installs the page; otherwise the page is
                // appended and the whole list is redrawn.
                if (adapter.getData() == null) {
                    adapter.replaceData(list);
                } else {
                    adapter.getData().addAll(list);
                    adapter.notifyDataSetChanged();
                }

            }

        } else {
            // Only error code Integer.MAX_VALUE triggers the further refresh-layout call; any
            // other load-more error just ends loading.
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                refreshLayout.o();
            }
        }
    }

    /**
     * Retry restarts from the first page through refresh, whose answer comes back in
     * handleRefreshResult.
     */
    private void onRetryClick(View view) {
        //加载失败点重试
        presenter.refresh();
    }

    /**
     * Stores params under the "params" key that initVM reads back; ZoneParams must stay
     * Serializable for putSerializable.
     */
    public static PersonalPostReplyFragment newInstance(ZoneParams params) {
        PersonalPostReplyFragment fragment = new PersonalPostReplyFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Both result handlers call this first, so the full-page loading view is hidden whatever the
     * outcome.
     */
    private void finishLoading() {
        hidePageLoading();
        refreshLayout.l();
        refreshLayout.p();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // The presenter's answer arrives through loadMoreData in handleLoadMoreResult.
        presenter.loadMore();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        presenter.refresh();
    }

    @Override
    protected void bindEvent() {
        //绑定VM
        observeViewModel();
        //点击重试
        bindRetryListener();
        //点赞
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Object object = adapter.getItem(position);
                if (object instanceof CommunityPost) {
                    CommunityPost post = (CommunityPost) object;
                    // A post whose id parses to 0 gets a toast, and neither the like button nor
                    // the block button acts on it.
                    if (StringParser.parseInt(post.getId()) == 0) {
                        ToastUtils.showText(AppUtils.getString(R.string.s_r));
                        return;
                    }

                    boolean like = post.isLike();
                    // The like path checks, in this order: logged in (otherwise opens the login
                    // route), connected (otherwise a toast), and not a fast repeat click. Only a
                    // post not yet liked is sent, so tapping an already liked post does nothing.
                    if (view.getId() == R.id.rl_praise_root) {  //点赞
                        if (LoginManager.getUserInfo() == null) {
                            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                            return;
                        }
                        if (!NetWorkUtils.isConnected()) {
                            ToastUtils.showTextRes(R.string.z_f);
                            return;
                        }

                        if (ViewUtils.Companion.isFastClick()) {
                            return;
                        }

                        if (!like) {
                            // Hands the post and its row position to the presenter; the success
                            // path below expects them back in a tag map.
                            presenter.replyToPost(post, position);
                        }


                    } else if (view.getId() == R.id.ivShowBlock) { //拉黑
                        // The block popup anchors to the row's ivShowBlock view, and when that
                        // view cannot be found the click is ignored.
                        View viewByPosition = adapter.getViewByPosition(recyclerView, position, R.id.ivShowBlock);
                        if (viewByPosition != null) {
                            CommunityBlockBean blockBean = new CommunityBlockBean();
                            blockBean.setUserId(String.valueOf(post.getUserId()));
                            blockBean.setNickName(post.getNickname());
                            // The popup's post id is taken from the reply id.
                            blockBean.setPostId(post.getReplyId() + "");
                            blockProvider.showPopup(blockBean, viewByPosition);
                        }

                    }
                }
            }
        });


        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class)
                .observe(this, new Observer<CommunityPost>() {
                    @Override
                    public void onChanged(CommunityPost post) {
                        if (post != null) {
                            // Posts arriving on this channel are added only when isOwnZone is
                            // true; otherwise they are dropped.
                            if (isOwnZone()) {
                                // 2: video item, 1: plain item
                                if (!TextUtils.isEmpty(post.getVideoUrl())) {
                                    post.setItemViewType(2);
                                } else {
                                    post.setItemViewType(1);
                                }
                                // Inserting into the adapter's current list, which a refresh may
                                // have replaced.
                                // The total is then raised by one and re-posted so the tab count
                                // stays in step.
                                adapter.getData().add(0, post);
                                adapter.notifyDataSetChanged();
                                // For example, a total of 7 becomes 8, and 8 is posted with this
                                // tab's index.
                                presenter.setTotalCount(presenter.getTotalCount() + 1);
                                LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getParentHashCode(), Count.class)
                                        .post(new Count(presenter.getTotalCount(), params.getIndex()));
                            }
                        }
                    }
                });

        presenter.replyResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, String message) {
                showErrorToast(message);
            }

            @Override
            public void onSuccess(String data) {
                // Success carries no post of its own. The post and row come from a Map tag under
                // KEY_BEAN and KEY_POSITION, and nothing changes unless both have the expected
                // types.
                Object tag = getTag();
                if (tag instanceof Map) {
                    Map map = (Map) tag;
                    Object object = map.get("KEY_BEAN");
                    Object object1 = map.get("KEY_POSITION");
                    if (object instanceof CommunityPost && object1 instanceof Integer) {
                        CommunityPost post = (CommunityPost) object;
                        int position = (int) object1;
                        applyLikeLocally(post, position);
                    }
                }
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_77;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        // Needs the presenter created in initVM; the first page arrives in handleRefreshResult,
        // which hides the loading page shown just before.
        presenter.refresh();
        // The adapter's own load-more stays off (BRVAH fork's E(false), setEnableLoadMore): the
        // refresh layout pages this list, and the BRVAH stand-in has no load-more of its own.
    }

    @Override
    protected void initVM() {
        super.initVM();

        // Arguments are optional: a missing bundle, or a value of another type, leaves params null
        // until the default below is applied.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable obj = bundle.getSerializable("params");
            if (obj != null && obj instanceof ZoneParams) {
                params = (ZoneParams) obj;
            }
        }

        if (params == null) {
            params = new ZoneParams();
        }

        presenter = getViewModel(PersonalPostReplyPresenter.class);
        // The presenter gets params before any refresh or load-more call that reads them.
        presenter.setZoneParams(params);

    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholderView = findView(R.id.placeholder);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        initRefreshLayout();
        // The adapter starts on the empty posts list; bindEvent later attaches its click listener
        // and the observers that fill it.
        adapter = new PostReplyAdapter(posts, getActivity());
        recyclerView.setAdapter(adapter);
        placeholderView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));
        blockProvider = new CommunityBlockProvider(getActivity(), this);
    }

    @Override
    protected void processClick(View view) {

    }

    public void showErrorToast(String errorMessage) {
        ToastUtils.showText(errorMessage);
    }

    /**
     * Marks the post liked and adds one to its count (12 becomes 13), then redraws only the row at
     * position.
     */
    public void applyLikeLocally(CommunityPost posts, int position) {
        posts.setLike(true);
        posts.setLikeCount(posts.getLikeCount() + 1);
        adapter.notifyItemChanged(position);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
