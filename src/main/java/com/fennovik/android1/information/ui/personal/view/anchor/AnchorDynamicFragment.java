/*
 * Shows one anchor's posts as a paged, refreshable list, with a publish button for the owner and
 * inline video playback. The presenter delivers data through refreshData, loadMoreData and
 * deleteData, and the observers registered in bindEvent write it into postAdapter's list, which
 * every handler edits in place. LiveEventBus keys from other screens insert, update or remove
 * posts in that same list without reloading. initVM must create the presenters before initView
 * attaches the auto-play helper, and bindEvent then wires the adapter, bus events and scroll
 * behaviour. Pause, visibility and destroy calls release or destroy the auto-play helper.
 */
package com.fennovik.android1.information.ui.personal.view.anchor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.entity.LogoutEvent;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.baserx.OnRxMainListener;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.sharesdk.ShareSdkParamBean;
import com.fennovik.android1.common.sharesdk.ShareSdkUtils;
import com.fennovik.android1.common.smartrefresh.CustomClassicsFooter;
import com.fennovik.android1.common.widget.dialog.ChoiceDialog;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.AnchorZoneParams;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.data.EventData;
import com.fennovik.android1.information.ui.community.CommunityHttpApi;
import com.fennovik.android1.information.ui.community.adapter.AnchorDynamicPostAdapter;
import com.fennovik.android1.information.ui.community.bean.CommunityPlayInfo;
import com.fennovik.android1.information.ui.community.presenter.AutoPlayPresenter;
import com.fennovik.android1.information.ui.community.view.TopicDetailActivity;
import com.fennovik.android1.information.ui.personal.view.InformationPersonalActivityNew;
import com.fennovik.android1.information.ui.personal.vm.anchor.AnchorDynamicPresenter;
import com.fennovik.android1.information.utils.CommunityLikeUtil;
import com.fennovik.android1.information.utils.ShareTextUitl;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主播动态
 */
@Route(path = "/LIVEzone/AnchorDynamicFragment")
public class AnchorDynamicFragment extends BaseRefreshFragment {

    private RecyclerView recyclerView;
    /**
     * Shared list source for every observer and click handler; position arguments and findPosition
     * results index into its data.
     */
    protected AnchorDynamicPostAdapter postAdapter;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private LinearLayoutManager layoutManager;
    protected ImageView publishView;
    /**
     * Decides whose posts are loaded and whether the viewer is the owner; filled from arguments in
     * initVM, or a blank instance when the stored value isn't an AnchorZoneParams.
     */
    protected AnchorZoneParams params;
    /**
     * Created in initVM with auto-play turned off, so video only starts through playVideo on a
     * tap.
     */
    private AutoPlayPresenter autoPlayPresenter;
    AnchorDynamicPresenter presenter;
    /**
     * Read from the "isHomePageJump" argument; newInstance sets only "params", so it stays false
     * unless a caller adds that key. When true, the publish button stays hidden and scrolling
     * never shows it.
     */
    private boolean isHomePageJump;

    /**
     * Stores params under "params", the key initVM reads back.
     */
    protected static Bundle buildArguments(AnchorZoneParams params) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        return bundle;
    }

    /**
     * Picks m_8 when the logged-in uid matches the anchor's user id, and m_6 otherwise, including
     * when no one is logged in.
     */
    private String getEmptyMessage() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            Long uid = userInfo.getUid();
            // The Long uid is turned into text so it can be compared with the String user id; uid
            // 55 matches "55".
            if (uid != null && (uid + "").equals(params.getUserId())) {
                return AppUtils.getString(R.string.m_8);
            }
        }

        return AppUtils.getString(R.string.m_6);
    }

    /**
     * Puts an anchor's reply to a main post at the top of the list. It clones the bus post first,
     * so the list holds its own copy rather than the shared event object.
     */
    private void observeAuthorReplay() {
        LiveEventBus.get("key_author_replay_tie", CommunityPost.class).observe(this, new Observer<CommunityPost>() {
            @Override
            public void onChanged(CommunityPost post) {
                if (null != post) {
                    CommunityPost.clone(post, new OnRxMainListener<CommunityPost>() {
                        @Override
                        public void onMainThread(@Nullable CommunityPost info) {
                            //主播回复主贴
                            if (info != null) {
                                // View type 2 matches the value the publish event sets, so both
                                // kinds of insert render with the same item layout.
                                info.setItemViewType(2);

                                List<CommunityPost> data = postAdapter.getData();
                                if (data == null) {
                                    data = new ArrayList<>();
                                }
                                // Inserted at index 0 so the newest reply shows first;
                                // notifyDataSetChanged then redraws all rows, and the page loader
                                // is hidden.
                                data.add(0, info);
                                postAdapter.notifyDataSetChanged();

                                hidePageLoading();
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * 是否本用户
     *
     * @return boolean true 是本人，false 不是本人
     */
    private boolean isSelfAnchor() {
        // Compares the anchor id with the logged-in uid as text; uid 123 and user id "123" give
        // true. An empty id gives false, and so does any exception thrown while reading the uid.
        boolean isSelf;
        try {
            long userId = LoginManager.getUid2();
            if (!TextUtils.isEmpty(params.getUserId()) && params.getUserId().equals(userId+"")) {
                isSelf=  true;
            } else {
                isSelf =  false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isSelf =false;
        }
        return isSelf;
    }

    /**
     * Asks the server whether the user is frozen before opening the publish screen. An unfrozen
     * user goes to AnchorPublishActivity, and a frozen one gets the b_5 toast.
     */
    private void checkUserFreezeAndPublish() {
        CommunityHttpApi httpApi = new CommunityHttpApi();
        httpApi.judgeUserFreeze(new LifecycleCallback<Boolean>(getActivity()) {
            @Override
            public void onSuccess(Boolean freeze) {
                if (!freeze) {
                    // circleId -1 is passed because a publish from here belongs to no circle.
                    ARouter.getInstance().build("/LIVE/AnchorPublishActivity")
                            .withLong("circleId", -1L)
                            .navigation(AnchorDynamicFragment.this.getActivity());
                } else {
                    ToastUtils.show(AppUtils.getString(R.string.b_5));
                }

            }

            @Override
            public void onFailed(int code, String error) {

            }
        });
    }
    /**
     * Dispatches clicks on child views of a row by view id. Any exception, such as a stale
     * position, is caught and printed so one bad click cannot crash the page.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            List<CommunityPost> data = postAdapter.getData();
            if (data == null || data.isEmpty()) {
                return;
            }

            // position comes from the adapter and indexes straight into its data list.
            final CommunityPost post = data.get(position);
            if (null == post) {
                return;
            }

            if (view.getId() == R.id.rlLike) {
                // Liking needs a logged-in user; without one, the login screen opens and nothing
                // is toggled.
                if (LoginManager.getUserInfo() == null) {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                } else {
                    CommunityLikeUtil.toggleLike(post.getId(), view, post, AnchorDynamicFragment.this);
                }
            } else if (view.getId() == R.id.rlShare) {
                try {
                    // The share title is the post content cut down by truncateTitle, and the web
                    // share URL is passed twice, once as the link and once in a later slot;
                    // failures are swallowed.
                    ShareSdkParamBean shareSdkParamBean = new ShareSdkParamBean(ShareTextUitl.truncateTitle(post.getContent()), post.getWebShareUrl(), post.getContent(), post.getImgUrl(), post.getWebShareUrl(), post.getId(), "3");
                    ShareSdkUtils.shareInfo(getActivity(), shareSdkParamBean);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (view.getId() == R.id.iv_user_head_info || view.getId() == R.id.tv_name_info || view.getId() == R.id.tv_date_info) {
                if (!TextUtils.isEmpty(post.getUserId())) {
                    InformationPersonalActivityNew.start(getContext(), post.getUserId(),4);
                }
            } else if (view.getId() == R.id.player_container) {
                playVideo(adapter, view, position);
            } else if (view.getId() == R.id.rlComment) {
                // Opens the detail screen with request code 10086; the post id is turned into text
                // first.
                TopicDetailActivity.openForResult(mContext, post.getId()+"", 10086);
            }else if (view.getId() == R.id.layout_delete) {
                // Deletion is confirmed in a dialog. Only sure() calls deleteDynamic, and its
                // outcome comes back through deleteData, where the row is removed.
                ChoiceDialog dialog = new ChoiceDialog(getActivity(), AppUtils.getString(R.string.m_7));
                dialog.show();
                dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                    @Override
                    public void cancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void sure() {
                        dialog.dismiss();
                        presenter.deleteDynamic(post.getId());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the first post whose id equals topicId as liked and adds one to its like count, then
     * redraws only that row. Nothing happens when the list is empty or no id matches.
     */
    private void onTopicLiked(String topicId) {
        List<CommunityPost> data = postAdapter.getData();
        if (data == null || data.size() == 0) {
            return;
        }

        for (int i = 0; i < data.size(); i++) {
            CommunityPost post = data.get(i);
            // The loop stops at the first match, so a duplicate id later in the list is left
            // unchanged.
            if (topicId.equals(post.getId())) {
                post.setLike(true);
                post.setLikeCount(post.getLikeCount() + 1);
                postAdapter.notifyItemChanged(i);

                break;
            }
        }
    }

    /**
     * Factory that attaches params through buildArguments so initVM can read them back.
     */
    public static AnchorDynamicFragment newInstance(AnchorZoneParams params) {
        AnchorDynamicFragment fragment = new AnchorDynamicFragment();
        fragment.setArguments(buildArguments(params));
        return fragment;
    }

    /**
     * Only the stop case acts: start false releases the player, and start true leaves it as it is.
     */
    private void updateAutoPlay(boolean start) {
        if (autoPlayPresenter != null && !start) {
            autoPlayPresenter.release();
        }
    }

    /**
     * Opens login for a result, with request code 3000.
     */
    private void gotoLogin() {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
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

    /**
     * Registers every listener and observer. It uses postAdapter, publishView, recyclerView and
     * presenter, so those must already exist from initView and initVM.
     */
    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.refresh();
            }
        });

        observeAuthorReplay();

        // Child clicks are routed through onItemChildClick; a tap on the row itself opens the post
        // detail.
        postAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        postAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Any lookup failure from a stale position is caught, so a bad tap does
                    // nothing.
                    CommunityPost post = postAdapter.getData().get(position);
                    TopicDetailActivity.open(mContext, post.getId() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        //主播中心 添加一条动态
        LiveEventBus.get("KEY_LIVE_ANCHOR_PUBLISH", CommunityPost.class).observe(this, new Observer<CommunityPost>() {
            @Override
            public void onChanged(CommunityPost post) {
                // Same view type as anchor replies. The post is added at index 0, and the
                // placeholder is hidden because the list is no longer empty.
                post.setItemViewType(2);
                postAdapter.addData(0, post);
                postAdapter.notifyDataSetChanged();
                placeholderView.hide();
            }
        });

        //帖子点赞、发表评论处理
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class).observe(this, new Observer<CommunityPost>() {
            @Override
            public void onChanged(CommunityPost commentInfo) {
                // For a reply (postType 1), the counter belongs to the parent, so replyId is used.
                // A reply with replyId 42 adds one to the sonNum of the post whose id is "42"; any
                // other type matches on its own id.
                String topicId = commentInfo.getPostType() == 1 ? (commentInfo.getReplyId() + "") : commentInfo.getId() + "";
                List<CommunityPost> tops = postAdapter.getData();
                if (tops == null || tops.size() == 0) {
                    return;
                }

                for (int i = 0; i < tops.size(); i++) {
                    CommunityPost topInfo = tops.get(i);
                    // The child count is read before the id check, but it is written only for the
                    // matching post, and the loop stops there.
                    int postCount = topInfo.getSonNum();
                    if (topicId.equals(topInfo.getId())) {
                        topInfo.setSonNum(postCount + 1);

                        try {
                            postAdapter.notifyItemChanged(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        });

        //帖子点赞处理
        LiveEventBus.get("KEY_TOPIC_LIKE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String topicId) {
                onTopicLiked(topicId);
            }
        });

        publishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getUserInfo() == null) {
                    gotoLogin();
                } else {
                    checkUserFreezeAndPublish();
                }
            }
        });

        // 添加滚动监听器
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On home-page jumps the button stays hidden, so scroll states are ignored.
                if (isHomePageJump) {
                    return;
                }
                switch (newState) {
                    // 滚动停止
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        // When scrolling stops, the button shows again only if shouldShowPublish
                        // allows; it is hidden while the user drags.
                        publishView.setVisibility(shouldShowPublish() ? View.VISIBLE : View.GONE);
                        break;
                    }
                    // 拖动状态
                    case RecyclerView.SCROLL_STATE_DRAGGING: {
                        publishView.setVisibility(View.GONE);
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        //删除动态
        LiveEventBus.get("KEY_EVENT_DELETE_TOPIC___", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object s) {
                // Any delete-topic event reloads the whole list from the first page.
                presenter.refresh();
            }
        });
        // Refresh result handler; the page loader and the l, p and C calls run before the null
        // check, so they happen on every emission.
        presenter.refreshData.observe(this, new Observer<LiveDataResult<List<CommunityPost>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommunityPost>> result) {
                hidePageLoading();
                getRefreshLayout().l();
                getRefreshLayout().p();
                getRefreshLayout().C();

                // The subclass hook runs even when the result is null.
                onDataRefreshed();

                if (result == null) return;

                if (result.isSuccessed()) {
                    // The old items are cleared and redrawn before setNewData, so no stale rows
                    // stay while the new list is installed.
                    if (postAdapter.getData() != null) {
                        postAdapter.getData().clear();
                        postAdapter.notifyDataSetChanged();
                    }

                    postAdapter.setNewData(result.getData());
                    // An empty successful page counts as no more data: hasMoreData false is passed
                    // to F and the empty message is shown.
                    boolean hasMoreData = postAdapter.getData() != null && postAdapter.getData().size() > 0;
                    getRefreshLayout().F(hasMoreData);

                    if (!hasMoreData) {
                        showPageEmpty(getEmptyMessage());
                    }
                } else {
                    // On failure, the list is replaced with an empty one and shown as empty, not
                    // as an error.
                    postAdapter.setNewData(new ArrayList<>());
                    getRefreshLayout().F(false);
                    showPageEmpty(getEmptyMessage());
                }
            }
        });

        // Load-more result handler; successful pages are appended to the existing list.
        presenter.loadMoreData.observe(this, new Observer<LiveDataResult<List<CommunityPost>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommunityPost>> result) {
                hidePageLoading();

                getRefreshLayout().l();
                getRefreshLayout().p();

                onMoreDataLoaded();
                if (result == null)
                    return;
                if (result.isSuccessed()) {
                    // With no list yet, the page becomes the list; otherwise it is appended in
                    // place and all rows are redrawn.
                    if (postAdapter.getData() == null) {
                        postAdapter.setNewData(result.getData());
                    } else {
                        postAdapter.getData().addAll(result.getData());
                        postAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Only the error code Integer.MAX_VALUE triggers o(); other load-more failures
                    // change nothing visible.
                    if (result.getErrorCode() == Integer.MAX_VALUE) {
                        getRefreshLayout().o();
                    }
                }
            }
        });
        // Login and logout redraw every row without reloading, so state that depends on the viewer
        // is updated.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, event -> {
            if (postAdapter != null) postAdapter.notifyDataSetChanged();

        });
        LiveEventBus.get("KEY_UserLoginSuccess", LogoutEvent.class).observe(this, event -> {
            if (postAdapter != null) postAdapter.notifyDataSetChanged();

        });
        //监听其他主播刷新列表，此页面不刷新
        LiveEventBus.get("KEY_DELETE_ANCHOR_DYNAMIC_", EventData.class).observe(this, new Observer<EventData>() {
            @Override
            public void onChanged(EventData event) {
                // The deleting fragment posts its own hashCode, so it skips its own event because
                // it has already removed the row. Any other instance removes the same post id if
                // it holds it.
                if (event != null && AnchorDynamicFragment.this.hashCode() != event.getCode()) {
                    String topicId = (String) event.getMsg();

                    int position = presenter.findPosition(topicId, postAdapter.getData());

                    if (position != -1) {
                        postAdapter.remove(position);
                    }
                }
            }
        });
        // Delete result. A success removes the row, shows the v_3 toast and tells other instances
        // to drop the post too; a failure shows the server's message.
        presenter.deleteData.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                if (result.isSuccessed()) {
                    int position = presenter.findPosition(result.getData(), postAdapter.getData());
                    if (position != -1) {
                        postAdapter.remove(position);
                        showToast(AppUtils.getString(R.string.v_3));

                        // The event is sent only when the row was found here, with this fragment's
                        // hashCode as the sender code.
                        LiveEventBus.get("KEY_DELETE_ANCHOR_DYNAMIC_", EventData.class).post(new EventData<String>(AnchorDynamicFragment.this.hashCode(), result.getData()));
                    }
                } else {
                    showToast(result.getErrorMsg());
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.w_0;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Hook a subclass can override; by default the button shows only on the viewer's own page.
     */
    protected boolean shouldShowPublish() {

        return isSelfAnchor();
    }

    @Override
    protected void initData() {
        // The first load shows the full-page loader, which the refreshData observer hides.
        showPageLoading();
        presenter.refresh();
    }

    @Override
    protected void initVM() {
        super.initVM();
        // Without arguments, params stays null and is passed to presenter.init as it is.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("params");
            isHomePageJump = bundle.getBoolean("isHomePageJump", false);
            if (serializable != null && serializable instanceof AnchorZoneParams) {
                params = (AnchorZoneParams) serializable;
            } else {
                params = new AnchorZoneParams();
            }
        }
        // The presenter is obtained from getViewModel, and init receives params before any
        // refresh.
        presenter = getViewModel(AnchorDynamicPresenter.class);
        presenter.init(params);

        // initView calls attach on this helper without a null check, so it has to be created here
        // first.
        autoPlayPresenter = new AutoPlayPresenter(new CommunityPlayInfo());
        autoPlayPresenter.setAutoPlayEnabled(false);


    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        publishView = (ImageView) findView(R.id.iv_publish);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);

        refreshLayout.R(createRefreshHeader());
        refreshLayout.P(createRefreshFooter());

        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with an empty mutable list, so the in-place add, addAll and clear
        // calls work before the first load.
        postAdapter = new AnchorDynamicPostAdapter(getActivity(), new ArrayList<CommunityPost>());

        recyclerView.setAdapter(postAdapter);

        // The helper is attached to this RecyclerView so playAt can play a video at a row
        // position.
        autoPlayPresenter.attach(getActivity(), recyclerView);

        initRefresh();

        // The footer shows m_e, in the opaque ARGB colour 0xFFD9D9D9, once there is nothing more
        // to load.
        CustomClassicsFooter foot = (CustomClassicsFooter) getRefreshLayout().getRefreshFooter();
        if (foot != null) {
            foot.setTextNothing(getString(R.string.m_e));
            foot.setTextNothingColor(0xFFD9D9D9);
        }
        // Home-page jumps always hide the button; otherwise it follows shouldShowPublish when the
        // view is built.
        if (isHomePageJump) {
            publishView.setVisibility(View.GONE);
        } else {
            publishView.setVisibility(shouldShowPublish() ? View.VISIBLE : View.GONE);
        }

        // Called after initRefresh; loads then come from initData, the retry button and bus
        // events.
        setRefreshEnabled(false);
    }

    protected void playVideo(BaseQuickAdapter adapter, View view, int position) {
        if (autoPlayPresenter != null) {
            autoPlayPresenter.playAt(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1001 with a non-null result Intent reloads the list.
        if (requestCode == 1001) {
            if (data != null) {
                presenter.refresh();
            }
        }
    }

    /**
     * Empty hooks that subclasses can override; they run after each refresh or load-more result,
     * even a null one.
     */
    protected void onDataRefreshed() {
    }

    protected void onMoreDataLoaded() {
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The auto-play helper is destroyed with the fragment; pause and loss of visibility only
        // release it.
        if (autoPlayPresenter != null) {
            autoPlayPresenter.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen releases any playing video.
        updateAutoPlay(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume passes true only while the fragment is visible; it is passed to updateAutoPlay,
        // which acts only on false.
        if (getUserVisibleHint()) {
            updateAutoPlay(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A page that becomes hidden in a pager releases its player through updateAutoPlay(false).
        updateAutoPlay(isVisibleToUser);
    }
}
