/*
 * Lists what one user has published, paged and refreshable, with video autoplay and likes; it runs
 * as a tab page inside the information zone or on its own. initView reads the arguments and builds
 * the views and adapter. initVM supplies the presenter, and initData sets the load parameters and
 * starts the first refresh. Refresh and load-more results arrive through the presenter's LiveData:
 * a refresh result replaces the rows and posts the total count to the parent, and a load-more
 * result appends rows. On the user's own profile, the logged-in user's editor flag decides whether
 * the button or the floating icon is shown. Bus events update comment counts and likes and trigger
 * refreshes. Autoplay is released when the page pauses or is hidden, and destroyed with the
 * fragment.
 */
package com.fennovik.android1.information.ui.personal.view.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.InfoPublishPopView;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.InfoNews;
import com.fennovik.android1.information.data.PersonalInfo;
import com.app.android1.information.http.PersonalHttpApi;
import com.fennovik.android1.information.ui.auth.SpecialAuthActivity;
import com.fennovik.android1.information.ui.community.bean.InfoPlayInfo;
import com.fennovik.android1.information.ui.community.presenter.AutoPlayPresenter;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.information.ui.personal.adapter.ItemPraiseAdapterHelper;
import com.fennovik.android1.information.ui.personal.adapter.info.InfoZonePublishAdapter;
import com.fennovik.android1.information.ui.personal.bean.info.InfoPublishLoadParams;
import com.fennovik.android1.information.ui.personal.constant.PraiseCallbackListener;
import com.fennovik.android1.information.ui.personal.vm.ItemPraisePresenter;
import com.fennovik.android1.information.ui.personal.vm.info.InfoZonePublishPresenter;
import com.fennovik.android1.information.utils.ShareTextUitl;
import com.fennovik.android1.information.widget.GoodView;
import com.fennovik.android1.information.widget.listener.OnElementClickListener2;
import com.fennovik.android1.micro_video.bean.Count;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.Response;

/**
 * 个人资料中“信息发表”列表的 Fragment。
 * <p>
 * 负责展示用户发表的资讯以及视频点赞数据，并支持：
 * <ul>
 *     <li>根据是否当前用户使用不同的加载参数；</li>
 *     <li>记录编辑权限，决定是否展示发布按钮（如 BT_KT/iv_publish）；</li>
 *     <li>通过 LiveEventBus 响应收藏、点赞和特殊认证成功等事件；</li>
 *     <li>分页加载，并通过 AutoPlayPresenter 处理视频播放。</li>
 * </ul>
 * 该页面既可在个人主页直接展示，也可作为 InfoZoneFragment 中某个 Tab 的子页。
 * </p>
 */
@Route(path = "/INFORMATION/InfoZonePublishFragment")
public class InfoZonePublishFragment extends BaseRefreshFragment
{
    /**
     * Read from the "type" argument; 100 sends "1" in the load parameters, and it skips both the
     * editor check and the scroll listener.
     */
    private int type;
    private String userId;

    private Button publishButton;//发布按钮
    private ImageView publishIcon;
    /**
     * Written only by a successful loadEditorStatus; the scroll listener reads it to decide
     * whether the floating icon may be toggled.
     */
    private boolean isEditor; //标识是否是认证编辑用户
    private InfoPublishPopView publishPopView;

    /**
     * Tab position and parent hashCode from the arguments; together they address the Count posted
     * after each refresh result.
     */
    private int index;
    private int parentHashCode;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private InfoZonePublishAdapter adapter;
    private InfoZonePublishPresenter presenter;
    /**
     * Sends the like request for taps on rlLike; the praise helper bound in bindEvent receives a
     * separate presenter instance.
     */
    private ItemPraisePresenter praisePresenter = new ItemPraisePresenter();
    private GoodView goodView;

    private AutoPlayPresenter autoPlayPresenter;
    /**
     * Read from "isHomePageJump", defaulting to false when absent; when true, the floating icon is
     * never shown and the scroll listener does nothing.
     */
    private boolean isHomePage;

    /**
     * 通过用户后台检测发表用户是否特殊编辑。
     * 如果是，则隐藏认证按钮并显示发布浮标。
     */
    private void loadEditorStatus()
    {
        // Returns at once for the video listing, and does nothing when no user is logged in.
        if(type == 100) return;
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null)
        {
            // Fetches the profile of the logged-in uid, not of userId; the callback is tied to
            // this fragment's lifecycle.
            new PersonalHttpApi().getPersonalInfo("" + userInfo.getUid(), new LifecycleCallback<PersonalInfo>(this)
            {
                @Override
                public void onSuccess(PersonalInfo personalInfo)
                {
                    if (personalInfo != null)
                    {
                        // An editor hides the button and shows the floating icon unless on the
                        // home page; any other value shows the button and hides the icon.
                        if (personalInfo.getIsEditor() == 1)
                        {
                            publishButton.setVisibility(View.GONE);
                            if(!isHomePage)
                             publishIcon.setVisibility(View.VISIBLE);
                            isEditor = true;
                        } else
                        {
                            publishButton.setVisibility(View.VISIBLE);
                            publishIcon.setVisibility(View.GONE);
                            isEditor = false;
                        }
                    }
                }

                // A failed request leaves the visibility and isEditor as they were.
                @Override
                public void onFailed(int code, String message)
                {
                }
            });

        }
    }

    /**
     * 监听 ViewModel 中刷新与加载更多数据的 LiveDataResult，驱动列表刷新。
     */
    private void observeData()
    {

        // Both streams are observed with this fragment as owner, so results stop arriving once its
        // lifecycle ends.
        presenter.refreshData.observe(this, result -> handleRefreshResult(result));
        presenter.loadMoreData.observe(this, result -> handleLoadMoreResult(result));

    }

    /**
     * 判断传入用户是否当前登录用户。
     *
     * @param userId 目标 userId
     * @return true 表示同一账号
     */
    private boolean isCurrentUser(String userId)
    {
        if (TextUtils.isEmpty(userId))
        {
            return false;
        }
        long uid = LoginManager.getUid2();
        if (uid == 0)
        {
            return false;
        }
        return String.valueOf(uid).equals(userId);
    }

    /**
     * 收藏/评论数变化后，更新列表中对应条目的评论数并刷新该项。
     *
     * @param newsId 资讯 id
     */
    private void updateCommentCount(String newsId)
    {
        // Only the first row whose id equals newsId gains one comment and is redrawn, e.g. 3
        // becomes 4; with no match nothing changes.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0)
        {
            List<InfoNews> data = adapter.getData();
            int size = data.size();
            for (int i = 0; i < size; i++)
            {
                InfoNews item = data.get(i);
                String id = item.getId();
                int count = item.getCommentCount();

                if (newsId.equals(id))
                {
                    count += 1;
                    item.setCommentCount(count);
                    try
                    {
                        adapter.notifyItemChanged(i);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    break;
                }
            }
        }
    }

    /**
     * 页面错误重试回调，重新请求数据。
     *
     * @param v 触发重试的视图
     */
    private void onRetry(View v)
    {
        presenter.refresh();
    }

    /**
     * 点赞成功事件，将对应条目标记为已点赞。
     *
     * @param newsId 资讯 id
     */
    private void markLiked(String newsId)
    {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0)
        {
            List<InfoNews> data = adapter.getData();
            int size = data.size();
            for (int i = 0; i < size; i++)
            {
                InfoNews item = data.get(i);
                String id = item.getId();

                if (newsId.equals(id))
                {
                    // Only the flag is set here; the like count stays as it was.
                    item.setIsLike(true);
                    try
                    {
                        adapter.notifyItemChanged(i);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                    break;
                }
            }
        }
    }

    /**
     * 刷新接口回调的统一处理。
     * <p>
     * 更新列表数据、空页提示，并向父 Fragment 通过 LiveEventBus 发送数量变化。
     *
     * @param result LiveDataResult 包含成功数据或错误码
     */
    private void handleRefreshResult(LiveDataResult result)
    {
        // Runs before the null check, so the loading state ends even when the result is null.
        finishLoading();
        if (result == null)
        {
            return;
        }
        if (result.isSuccessed())
        {
            // Every returned row has its gray flag cleared before it is shown.
            List<InfoNews> list = (List<InfoNews>) result.getData();
            // A successful empty page clears earlier rows. The empty view appears only
            // when the adapter holds nothing.
            if (list != null && list.size() > 0)
            {
                int size = list.size();
                for (int i = 0; i < size; i++)
                {
                    list.get(i).setGray(false);
                }

                adapter.setNewData(list);
            } else
            {
                adapter.setNewData(new ArrayList<>());
            }

            // Load-more is enabled only while rows exist; the empty page appears when the adapter
            // ends up with none.
            boolean hasContent = adapter.getData() != null && adapter.getData().size() > 0;
            setLoadMoreEnabled(hasContent);
            if(!hasContent)
                showPageEmpty(AppUtils.getString(R.string.no_data));
        } else
        {
            // An error code of Integer.MIN_VALUE, or any failure while the network is connected,
            // clears the rows and shows the empty page; the rows are kept only when offline.
            if (result.getErrorCode() == Integer.MIN_VALUE)
            {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString(R.string.no_data));
            } else if (NetWorkUtils.isNetworkConnected(AppContext.getContext()))
            {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString(R.string.no_data));
            } else
            {
                // Offline failures show the error page, whose retry listener calls onRetry and
                // refreshes again.
                showPageError(result.getErrorMsg());
            }
        }

        // Posted for every non-null refresh result, success or failure; the parent uses index to
        // choose the tab title to rewrite.
        LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, Count.class).post(new Count(presenter.getTotalCount(), index));
    }

    /**
     * 加载更多接口回调的统一处理。
     * <p>
     * 成功则将列表追加至 adapter，若无更多数据则通过刷新布局提示。
     *
     * @param result LiveDataResult 包含成功数据或错误码
     */
    private void handleLoadMoreResult(LiveDataResult result)
    {
        finishLoading();
        if (result == null)
        {
            return;
        }
        if (result.isSuccessed())
        {
            // Appended rows also have the gray flag cleared; an empty or null page adds nothing.
            List<InfoNews> list = (List<InfoNews>) result.getData();
            if (list != null && list.size() > 0)
            {
                int size = list.size();
                for (int i = 0; i < size; i++)
                {
                    list.get(i).setGray(false);
                }
                // With no backing list, the page replaces the data; otherwise it is appended and
                // the whole list redrawn.
                if (adapter.getData() == null)
                {
                    adapter.replaceData(list);
                } else
                {
                    adapter.getData().addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }

        } else
        {
            // Only the Integer.MAX_VALUE error code reaches the refresh layout; other failures
            // leave the list untouched.
            if (result.getErrorCode() == Integer.MAX_VALUE)
            {
                refreshLayout.o();
            }
        }
    }

    /**
     * Packs the arguments read back in initView; isHomePageJump is not set here, so it reads as
     * false.
     */
    public static InfoZonePublishFragment newInstance(String userId, int type, int index, int parentHashCode)
    {
        InfoZonePublishFragment fragment = new InfoZonePublishFragment();
        Bundle bundle = new Bundle();
        try
        {
            bundle.putString("personal_user_id", userId);
            bundle.putInt("type", type);
            bundle.putInt("index", index);
            bundle.putInt("parentHashCode", parentHashCode);
        } catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 隐藏加载动画并收起刷新状态。
     */
    private void finishLoading()
    {
        // Shared by both result handlers, so the page-loading view is hidden whether a refresh or
        // a load-more finished.
        hidePageLoading();
        refreshLayout.l();
        refreshLayout.p();
    }

    /**
     * 在不可见时停止自动播放，避免无谓的资源占用。
     *
     * @param isVisible 当前页面是否可见
     */
    private void toggleAutoPlay(boolean isVisible)
    {
        // Only the hidden case acts, releasing playback; becoming visible again does not restart
        // it here.
        if (autoPlayPresenter != null && !isVisible)
        {
            autoPlayPresenter.release();
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout()
    {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore()
    {
        presenter.loadMore();
    }

    @Override
    protected void onRefresh()
    {
        // Reloads the list, then repeats the editor check for a logged-in user viewing their own
        // profile.
        presenter.refresh();

        //如果当前登入账号是认证编辑者 则隐藏发布入口
        if(LoginManager.isLoggedIn()){
            if(isCurrentUser(userId)) {
                loadEditorStatus();
            }
        }
    }


    @Override
    protected void bindEvent()
    {
        observeData();

        //收藏评论成功 接收
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this, newsId -> updateCommentCount(newsId));
        // The retry listener reloads through the presenter, which answers through refreshData like
        // any refresh.
        placeholderView.setPageErrorRetryListener(v -> onRetry(v));
        refreshLayout.F(false);

        ItemPraiseAdapterHelper.bindPublishPraise(adapter, new ItemPraisePresenter(),goodView);

        //事件监听 处理点赞
        LiveEventBus.get("KEY_INFO_LIKE",String.class).observe(this, s -> markLiked(s));

        //资讯item点击事件
        adapter.setOnElementClickListener(new OnElementClickListener2<InfoNews>()
        {
            @Override
            public void onElementClick(InfoNews data, String type, int pageIndex, int itemIndex, List<String> videoArrayList)
            {
                try
                {
                    // Opens the video detail page at itemIndex in videoArrayList; failures are
                    // printed and the tap is dropped.
                    NavigateToDetailUtil.navigateToVideoDetail(getContext(), videoArrayList, itemIndex, ShareTextUitl.truncateTitle(data.getContent()), data.getWebShareUrl(), data.getContent(), data.getWebShareUrl(), data.getId(), "1");//跳转视频详情页
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        //视频点赞
        adapter.setOnElementLikeClickListener(new InfoZonePublishAdapter.OnElementLikeClickListener()
        {
            @Override
            public void onLikeClick( BaseQuickAdapter adapter, View view, int position)
            {
                // Only InfoNews rows tapped on rlLike are handled; other items or views are
                // ignored.
                Object item = adapter.getItem(position);
                if (item instanceof InfoNews)
                {
                    int viewId = view.getId();
                    if (viewId == R.id.rlLike)
                    {
                        // A logged-out user is sent to the login route and the row is not changed.
                        UserInfo userInfo = LoginManager.getUserInfo();
                        if (userInfo == null) { //未登录用户 跳转登入界面
                            ARouter.getInstance()
                                    .build("/USER/LoginRegisterActivity")
                                    .navigation(getContext());
                            return;
                        }
                        InfoNews video = (InfoNews) item;
                        String newsId = video.getId();
                        int likeCount = video.getLikeCount();
                        boolean isLike = video.isIsLike();

                        ImageView ivLike = view.findViewById(R.id.ivLike);
                        if (ivLike != null )
                        {
                           // Only an unliked item reacts. Its count and flag are raised and the
                           // row redrawn before the request, and a failure restores them. A
                           // liked item, or a row without ivLike, ignores the tap.
                           if(!isLike) {
                               likeCount += 1;
                               video.setLikeCount(likeCount);
                               video.setIsLike(true);
                               adapter.notifyItemChanged(position);
                               goodView.show(view);
                               praisePresenter.praise(newsId, 0, new PraiseCallbackListener()
                               {
                                   @Override
                                   public void onPraiseSuccess(Response response)
                                   {
                                       ToastUtils.show(AppUtils.getString(R.string.like_success));
                                   }

                                   @Override
                                   public void onPraiseFailure(String erroMsg)
                                   {
                                       // Example: 7 likes shows 8 after the tap; a failed request
                                       // sets it back to 7 and clears the flag.
                                       video.setLikeCount(video.getLikeCount() - 1);
                                       video.setIsLike(false);
                                       // The row is looked up again by identity, because a refresh
                                       // may have replaced the list since the tap; a row that is
                                       // gone (-1) is not redrawn.
                                       int pos = adapter.getData().indexOf(video);
                                       if (pos >= 0)
                                           adapter.notifyItemChanged(pos);
                                   }
                               });
                           }
                        }
                    }
                }
            }
        });
        adapter.setOnPlayItemChildClickListener(new InfoZonePublishAdapter.OnPlayItemChildClickListener()
        {
            @Override
            public void onPlayClick(int position)
            {
                // Playback starts only once initData has created the autoplay presenter.
                if (autoPlayPresenter != null)
                {
                    autoPlayPresenter.playAt(position);
                }
            }
        });

        //跳转认证编辑页
        publishButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A logged-out user goes to login; otherwise the special-auth screen opens.
                if (!LoginManager.isLoggedIn()){
                    //去登入
                    NavigateToDetailUtil.navigateToLogin(getActivity());
                    return;
                }
                SpecialAuthActivity.start(getActivity());
            }
        });
        publishIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //未登录,先去登入
                if (!LoginManager.isLoggedIn())
                {
                    NavigateToDetailUtil.navigateToLogin(getActivity());
                    return;
                }
                // The pop view is built once with the uid of the user logged in at the first tap
                // and reused after that.
                if (publishPopView == null)
                {
                    UserInfo userInfo = LoginManager.getUserInfo();
                    publishPopView = new InfoPublishPopView(getActivity(), userInfo.getUid()+"");
                }
                    publishPopView.show(v);
            }
        });

        //用于自己页面登录返回 检测编辑态
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>()
        {
            @Override
            public void onChanged(UserInfo userInfo)
            {
                // After login, the editor status is checked only when the list belongs to the user
                // who just logged in.
                if (isCurrentUser(userId))
                {
                    loadEditorStatus();
                }
            }
        });

        //非视频列表时，滚动中隐藏发布浮标，停止后恢复
        if(type !=100)
        {
            // The video listing never gets this listener, so its icon is not toggled while
            // scrolling.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
                {
                    super.onScrollStateChanged(recyclerView, newState);
                    if(isHomePage)return;
                    // Only idle and dragging change the icon, and only for editors; the settling
                    // state leaves it as it is.
                    switch (newState)
                    {
                        case RecyclerView.SCROLL_STATE_IDLE:
                        {
                            if(isEditor) {
                                publishIcon.setVisibility(View.VISIBLE); //恢复空闲 显示
                            }
                            break;
                        }
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                        {
                            if(isEditor) {
                                publishIcon.setVisibility(View.GONE); //拖动列表隐藏图标
                            }
                            break;

                        }
                    }
                }
            });
        }

        //特殊认证成功后重新检测编辑态
        LiveEventBus.get("KEY_SPECIAL_AUTH_SUCCESS_EVENT", Intent.class)
                .observe(this, new Observer<Intent>()
                {
                    @Override
                    public void onChanged(Intent event)
                    {
                     // Runs on any auth success event, without the own-profile check used
                     // elsewhere; loadEditorStatus still returns for type 100 or when logged out.
                     loadEditorStatus();
                    }
                });

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_info_zone_publish;
    }

    @Override
    public PlaceholderView getPlaceholderView()
    {
        return placeholderView;
    }

    @Override
    protected void initData()
    {
        // Without a userId the empty page is shown and no request is made, so no Count reaches the
        // parent tab.
        if (TextUtils.isEmpty(userId)) {
            showPageEmpty(AppUtils.getString(R.string.no_data));
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Created here rather than in initView, so toggleAutoPlay, onPlayClick and onDestroy check
        // it for null.
        autoPlayPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        autoPlayPresenter.attach(getActivity(), recyclerView);
        // Type 100 sends "1" and others send ""; the third value is "" for the user's own list and
        // "2" for anyone else's.
        InfoPublishLoadParams newInfoParams = new InfoPublishLoadParams(userId,
                100 == type ? "1" : "", isCurrentUser(userId) ?  "" : "2");
        presenter.applyFilters(newInfoParams);
        presenter.refresh();

    }

    @Override
    protected void initVM()
    {
        super.initVM();
        // initData and bindEvent use the presenter, so it must be in place before they run.
        presenter = getViewModel(InfoZonePublishPresenter.class);
    }

    @Override
    protected void initView()
    {
        // Without arguments, userId stays null and the numeric fields stay 0, so initData shows
        // the empty page.
        Bundle mine = getArguments();
        if(mine!=null){
            userId = mine.getString("personal_user_id");
            type = mine.getInt("type");
            index = mine.getInt("index");
            parentHashCode = mine.getInt("parentHashCode");
            isHomePage = mine.getBoolean("isHomePageJump",false); //是否个人主页跳转
        }
        publishButton = findView(R.id.bt_kt);
        publishIcon = findView(R.id.iv_publish);
        if(isHomePage)
            publishIcon.setVisibility(View.GONE); //个人主页跳转时隐藏发布浮标
        refreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholderView = findView(R.id.placeholder);
        findView(R.id.lyPlaceView).setVisibility(View.GONE);

        setUpRefreshLayout();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with an empty mutable list, so later load-more pages can be appended
        // to it with addAll.
        adapter = new InfoZonePublishAdapter(getContext(), new ArrayList<>(), false,userId);
        recyclerView.setAdapter(adapter);
        goodView = new GoodView(mContext);
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.ic_good_plus));
        placeholderView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));

        // The first editor check happens while the views are built, so the button and icon state
        // is set before any refresh.
        if(LoginManager.isLoggedIn()){
           if(isCurrentUser(userId)) {
               loadEditorStatus();
           }
        }
    }

    /**
     * 监听 LiveEventBus 中的外部事件，收到作者列表刷新通知时重新加载。
     */
    @Override
    protected void observeEvent()
    {
        super.observeEvent();
        // A refresh-author-list event reloads the data and repeats the editor check, just as a
        // pull to refresh does.
        LiveEventBus.get("REFRESH_MISSION_AUTHOR_LIST", Boolean.class).observe(this, new Observer<Boolean>()
        {
            @Override
            public void onChanged(Boolean aBoolean)
            {
                onRefresh();
            }
        });
    }

    /**
     * 释放 AutoPlayPresenter 资源，避免泄漏。
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The fragment itself is destroyed first, then the autoplay presenter, if initData created
        // one.
        if (autoPlayPresenter != null)
        {
            autoPlayPresenter.destroy();
        }
    }

    /**
     * Fragment 不可见时停止自动播放。
     */
    @Override
    public void onPause()
    {
        super.onPause();
        // Pausing always releases playback, whatever the visibility hint.
        toggleAutoPlay(false);
    }

    /**
     * 不可见时停止视频播放。
     *
     * @param isVisibleToUser 当前 Fragment 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        toggleAutoPlay(isVisibleToUser);
    }

    @Override
    public boolean enableLazyData()
    {
        return true;
    }

    @Override
    protected void processClick(View view)
    {

    }


}
