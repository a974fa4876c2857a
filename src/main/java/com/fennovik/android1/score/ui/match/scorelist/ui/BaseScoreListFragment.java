/*
 * Base fragment for one sport's score list. It loads the match schedule through ScoreListVM, shows
 * the rows in a RecyclerView whose adapter a subclass supplies, and handles follow and unfollow
 * taps through FollowedVM. The list reloads on pull, timer, login or logout, app-foreground and
 * sort events. initVM and initView must run before bindEvent and observeEvent, because those use
 * the handler, the view models and the views without null checks. refreshData does nothing until
 * the first schedule result, success or error, calls markInitialized. The two static fields are
 * shared by every list instance.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.event.TimeToRefreshScoreDataEvent;
import com.fennovik.android1.baselib.api.data.NotifyItemChangedEvent;
import com.fennovik.android1.score.common.event.AttentionMatchsEvent;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.match.FollowedResultBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayResponse;
import com.fennovik.android1.baselib.entity.LogoutEvent;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.baselib.widget.placeholder.HomePlaceholderView;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.UpdateDataCallback;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.base.LifecycleHandler;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.baseapp.AppFrontBack;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.AnimUtil;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.FilterHeaderView;
import com.fennovik.android1.common.widget.refresh.RecyclerViewNoBugLinearLayoutManager;
import com.fennovik.android1.common.widget.shinebutton.ShineButton;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.MatchFilterConstants;
import com.fennovik.android1.score.common.event.MatchCollectEvent;
import com.fennovik.android1.score.data.MatchEventFilterLeagueConfig;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;
import com.fennovik.android1.score.ui.match.manager.CurrMatchBean;
import com.fennovik.android1.score.ui.match.manager.MatchHomeDataManager;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchEventListResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.fennovik.android1.score.ui.match.scorelist.vm.FollowedVM;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;
import com.fennovik.android1.score.ui.match.scorelist.vm.ScoreListUtil;
import com.fennovik.android1.score.ui.match.scorelist.vm.ScoreListVM;
import com.fennovik.android1.score.ui.match.widget.MatchBasketFootBallTab;
import com.fennovik.android1.score.utils.Constants;
import com.fennovik.android1.utils.ClickQuitUtil;
import com.fennovik.android1.widget.DividerItemDecoration;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import rxhttp.wrapper.utils.LogUtil;

/**
 * 频道列表页 顶部可以有一个 筛选头， 重写 createHeaderView() 返回头视图，不需要时返回 null
 */

public abstract class BaseScoreListFragment extends BaseRefreshFragment implements
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Shared by all instances: holds the star button last tapped in any list. onDestroyView clears
     * it only when the button sits inside this fragment's RecyclerView.
     */
    static ShineButton starButton;
    /**
     * Shared by all instances and set when a star is tapped, so it always refers to the row most
     * recently tapped across lists.
     */
    static MatchScheduleScoreBean selectedScoreBean;
    private SmartRefreshLayout smartRefreshLayout;//刷新布局
    private FilterHeaderView filterHeaderView = null;//头布局
    //筛选头容器
    private LinearLayout headerView;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    /**
     * Returns 0 here; subclasses with a header may override it.
     */
    public int getHeaderHeight() {
        return 0;
    }

    //各种状态统一布局
    private HomePlaceholderView placeholderView;
    protected ScoreListVM scoreListVM;
    protected FollowedVM followedVM;//关注vm
    /**
     * Set to true in onResume and back to false in onStop.
     */
    private boolean resumed; //页面是否可见
    protected int screenWidth = 0; //手机屏幕宽度

    protected int tabIndex = 0;//当前tab下标值
    /**
     * -1 means no single-league filter; hasLeagueFilter and getLeagueParam both test against it.
     */
    protected int leagueId = -1;//包含联赛
    protected String leagueIds = null;//多包含联赛id，  比赛筛选联赛 用到多筛选
    protected boolean needLeagueFilter = false;//是否需要 联赛筛选服务
    /**
     * Gates refreshData. It is set by markInitialized when the first schedule response or error
     * arrives.
     */
    private boolean initialized = false; //数据列表是否初始化完成
    /**
     * Kept apart from the adapter's own list. updateItemsByMatch scans this list and notifies the
     * adapter at the same indexes, so the two must hold rows in the same order.
     */
    private List<MultiItemEntity> dataList = new ArrayList<>();
    /**
     * The schedule success observer assigns this field, because it has no local variable of that
     * name; it then holds the type of the last successful load.
     */
    private RefreshType refreshType = null;//记录当前请求类型
    protected ImageView scrollHotIcon;

    //频道切换栏
    protected MatchBasketFootBallTab matchTypeTab;//右悬浮切换
    /**
     * Both positions are updated on every scroll. visibleEndPosition is one past the last visible
     * row, and it keeps its default of 10 until the first scroll.
     */
    protected int firstVisiblePosition = 0;
    protected int visibleEndPosition = 10;
    /**
     * Created in initVM. It runs the delayed tab re-show and the post-login follow, and onDestroy
     * removes everything pending on it.
     */
    protected LifecycleHandler handler;
    /** The Other* lists' schedule loads, disposed with the view. */
    protected final CompositeDisposable scheduleDisposables = new CompositeDisposable();

    /**
     * Stamped on every loadNetData call, before the request is sent.
     */
    private long lastLoadTime = 0;//上次加载网络时间戳

    private BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;

    //延时显示切换栏和悬浮按钮
    private final Runnable showTabRunnable = new Runnable() {
        @Override
        public void run() {
            AnimUtil.showView(matchTypeTab, 400, getSportType());
            animateScrollHot(true);
        }
    };

    /**
     * 1, 2, 4 and 5 each have their own icon, and any other value is stored as 3 (see
     * setFilterType). The scroll-hot icon toggles between 4 and 5.
     */
    public int sortState = 1;//排序过滤状态

    /**
     * Starts at creation time, not 0. Because of that, a timer event within 15 s of creation is
     * skipped by shouldRefreshOnResume.
     */
    protected long lastRefreshTime = System.currentTimeMillis();

    /**
     * Timer refresh. It runs only when shouldRefreshOnResume allows it and the manager's current
     * match has this fragment's sport type and tab index. lastRefreshTime is reset before
     * refreshData, so the 15 s window restarts even when refreshData drops the call because the
     * list is not yet initialized.
     */
    Observer<TimeToRefreshScoreDataEvent> timeToRefreshObserver = new Observer<TimeToRefreshScoreDataEvent>() {
        @Override
        public void onChanged(TimeToRefreshScoreDataEvent refreshDataEvent) {
            if (refreshDataEvent != null) {
                if (!shouldRefreshOnResume()) {
                    return;
                }

                CurrMatchBean currMatch = MatchHomeDataManager.getInstance().getCurrMatch();
                if (currMatch.sportType == getSportType() && tabIndex == currMatch.tabIndex) {
                    lastRefreshTime = System.currentTimeMillis();
                    //刷新当前页面
                    refreshData(RefreshType.TIMER_LOADING);
                }
            }

        }
    };
    private Observer<LogoutEvent> logoutObserver = event -> onLogoutEvent(event);
    private Observer<UserInfo> loginObserver = userInfo -> onLoginSuccess(userInfo);

    /**
     * Built with this fragment. It supplies the collect-event observer registered in observeEvent
     * and a set of disposables cleared in onDestroyView.
     */
    private MatchCollectHelper collectHelper = new MatchCollectHelper(this);

    public BaseScoreListFragment() {
    }

    /**
     * Passes each non-null config to onFilterConfigChanged with forOds false. The odds variant
     * below is the one observeEvent registers.
     */
    public Observer<MatchEventFilterLeagueConfig> filterConfigObserver = new Observer<MatchEventFilterLeagueConfig>() {
        @Override
        public void onChanged(MatchEventFilterLeagueConfig config) {
            if (config != null) {
                onFilterConfigChanged(config, false);

            }
        }
    };
    Observer<MatchEventFilterLeagueConfig> filterConfigOdsObserver = new Observer<MatchEventFilterLeagueConfig>() {
        @Override
        public void onChanged(MatchEventFilterLeagueConfig config) {
            if (config != null) {
                onFilterConfigChanged(config, true);
            }
        }
    };

    /**
     * Saves an empty toast message for this sport and page type. It then restarts the delayed
     * re-show of the tab bar and hands the chosen index to the subclass.
     */
    private void onMatchTabSelected(String s, int i) {
        int sportType = getSportType();
        int sportPageType = getPageType();
        String msg = "";
        MatchFilterConstants.saveMatchToast(sportType, sportPageType, msg);
        handler.removeCallbacks(showTabRunnable);
        handler.postDelayed(showTabRunnable, ScoreListUtil.TAB_SHOW_DELAY);
        onFilterTabSelected(i);

    }

    /**
     * In sort state 4 or 5, a tap flips to the other state and tells the subclass. In any other
     * state, the tap hides the icon and the tab bar and schedules them back after
     * HOT_SCROLL_SHOW_DELAY.
     */
    private void onScrollHotClick(View view) {
        if (sortState == 4) {
            setFilterType(5);
            onFilterStateChanged(sortState);
        } else if (sortState == 5) {
            setFilterType(4);
            onFilterStateChanged(sortState);
        } else {
            resetHotScroll();
        }
    }

    /**
     * Refreshes silently only when the subclass allows event refreshes (canRefreshOnEvent is false
     * by default) and this tab is the current one.
     */
    private void onLogoutEvent(LogoutEvent o) {
        CurrMatchBean currMatch = MatchHomeDataManager.getInstance().getCurrMatch();
        if (canRefreshOnEvent()) {
            if (tabIndex == currMatch.tabIndex) {
                refreshData(RefreshType.NO_LOADING);
            }
        }

    }

    /**
     * Does the same silent refresh as on logout. It then replays a follow the user tapped before
     * logging in.
     */
    private void onLoginSuccess(UserInfo userInfo) {
        CurrMatchBean currMatch = MatchHomeDataManager.getInstance().getCurrMatch();
        if (canRefreshOnEvent()) {
            if (tabIndex == currMatch.tabIndex) {
                refreshData(RefreshType.NO_LOADING);
            }
        }

        //登录后补做登录前点击的关注
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                MatchScheduleListItemBean bean = AppContext.getCurrentMatchItem();
                if (bean != null) {
                    followedVM.follow(bean.matchId, bean.sportType, String.valueOf(bean.leagueId), bean.getMatchTime(), bean.getStatus());
                    AppContext.setCurrentMatchItem(null);
                }
            }
        }, 1500);

    }

    /**
     * needLeagueFilter keeps the icon hidden even when visible is true.
     */
    private void setScrollHotVisible(boolean visible) {
        if (!visible || needLeagueFilter) {
            setScrollHotVisibility(false);
        } else {
            setScrollHotVisibility(true);
        }
    }

    /**
     * Returns early when the icon is already in the target state, so the in or out animation is
     * not restarted. With needLeagueFilter set, the in animation is attached but the icon stays
     * hidden.
     */
    private void animateScrollHot(boolean visible) {
        if (visible) {
            if (scrollHotIcon.getVisibility() == View.VISIBLE) {
                return;
            }
            scrollHotIcon.setAnimation(AnimationUtils.makeInAnimation(mContext, false));
            setScrollHotVisible(true);
        } else {
            if (scrollHotIcon.getVisibility() == View.GONE) {
                return;
            }
            setScrollHotVisible(false);
            scrollHotIcon.setAnimation(AnimationUtils.makeOutAnimation(mContext, true));

        }
    }

    private void setScrollHotVisibility(boolean show) {
        if (show) {

            scrollHotIcon.setVisibility(View.VISIBLE);

        } else {
            scrollHotIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the icon and tab now, then re-shows both after HOT_SCROLL_SHOW_DELAY. Any earlier
     * pending re-show is removed first.
     */
    private void resetHotScroll() {
        animateScrollHot(false);
        AnimUtil.hideView(matchTypeTab, 400);
        handler.removeCallbacks(showTabRunnable);
        handler.postDelayed(showTabRunnable, ScoreListUtil.HOT_SCROLL_SHOW_DELAY);
    }

    /**
     * Without a logged-in user, opens the login screen with request code 3003 when the item's
     * focus is 0 and 3004 otherwise, and stores the item for onLoginSuccess. With a user, it shows
     * a dialog loader that the followedResult or followedCount observer hides.
     */
    private void toggleFollow(MatchScheduleListItemBean item) {
        if (LoginManager.getUserInfo() == null) {
            ARouter.getInstance().build("/USER/LoginRegisterActivity")
                    .navigation(getActivity(), item.getFocus() == 0 ? 3003 : 3004);
            AppContext.setCurrentMatchItem(item);
        } else {
            showDialogLoading();
            if (item.focus == 0) {
                followedVM.follow(item.matchId, item.sportType,
                        String.valueOf(item.leagueId), item.getMatchTime(), item.getStatus());
            } else {
                followedVM.unfollow(item.matchId, item.sportType);
            }
        }

    }

    /**
     * 处理列表收藏状态
     */
    @SuppressLint("CheckResult")
    protected void onMatchesLoaded(List<MatchScheduleListItemBean> matchList) {
        // Hands the loaded matches to MatchCollectHelper, which updates their collection state for
        // this fragment.
        collectHelper.handleCollectionData(this, matchList);
    }

    /**
     * FILTER_LOADING, LOADING and PULL_LOADING always end in the page error view. TIMER_LOADING
     * and NO_LOADING show it only when the adapter is empty and the placeholder is already
     * showing, so a failed background refresh keeps the rows on screen. Any other type only logs.
     */
    protected void showLoadError(String errorMsg, RefreshType refreshType) {
        Logan.log("scorelist--> errorMsg=" + errorMsg + ", refreshType=" + refreshType);
        if (refreshType == RefreshType.FILTER_LOADING || refreshType == RefreshType.LOADING) {
            showPageError(errorMsg);
        } else if (refreshType == RefreshType.PULL_LOADING) {
            if (getAdapter().getData().isEmpty()) {
                if (getPlaceholderView().isShowing()) {
                    showPageError(errorMsg);
                } else {
                    showPageError(errorMsg);
                }
            } else {
                showPageError(errorMsg);
            }
        } else if (refreshType == RefreshType.TIMER_LOADING || refreshType == RefreshType.NO_LOADING) {
            if (getAdapter().getData().isEmpty()) {
                if (getPlaceholderView().isShowing()) {
                    showPageError(errorMsg);
                }
            }
        }
    }

    /**
     * Default handling of a schedule result only hides the page loader; subclasses override this
     * to build their rows.
     */
    protected void onScheduleLoaded(MatchScheduleTodayResponse response, RefreshType refreshType) {
        hidePageLoading();
    }

    /**
     * These four callbacks pass each extra response, with this fragment, to
     * HandlerNetResultHelper, which applies it to the list.
     */
    protected void onExtendsLoaded(MatchListExtendsResponse response) {
        HandlerNetResultHelper.handleExtendsResult(this, response);
    }

    protected void onOdsLoaded(MatchListOdsResponse response) {
        HandlerNetResultHelper.handleOddsResult(this, response);
    }

    protected void onPeriodStatsLoaded(MatchListPeriodAndStatsResponse response) {
        HandlerNetResultHelper.handlePeriodAndStatsResult(this, response);
    }

    protected void onStaticInfoLoaded(MatchListStaticInfoResponse response) {
        HandlerNetResultHelper.handleStaticInfoResult(this, response);
    }

    /**
     * On a worker thread, scans getDataList for MatchScheduleScoreBean rows whose match id equals
     * the event's. It calls the callback for each match and collects the index. Back on the UI
     * thread, it calls notifyItemChanged for each collected index.
     */
    public void updateItemsByMatch(List<MultiItemEntity> data, NotifyItemChangedEvent event, UpdateDataCallback<MatchScheduleScoreBean, NotifyItemChangedEvent> updateDataCallback) {
        RxJavaUtils.execute(new RxAsyncTask<List<MultiItemEntity>, List<Integer>>(data) {
            @Override
            public List<Integer> doInThread(List<MultiItemEntity> list) {
                List<Integer> posList = new ArrayList<>();
                for (int index = 0; index < getDataList().size(); index++) {
                    MultiItemEntity entity = getDataList().get(index);
                    if (entity instanceof MatchScheduleScoreBean) {
                        MatchScheduleScoreBean bean = (MatchScheduleScoreBean) entity;
                        // A null bean or null match is skipped, since the match id cannot be read
                        // from it.
                        if (bean == null || bean.match == null) {
                            continue;
                        }
                        if (event.getMatchId() == bean.match.matchId) {

                            try {
                                if (updateDataCallback != null) {
                                    updateDataCallback.onDataUpdated(bean, event, index);
                                }
                                // Added only after the callback returns. A row whose callback
                                // throws is logged and not redrawn.
                                posList.add(index);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                //执行子线程耗时操作并return
                return posList;
            }

            @Override
            public void doInUIThread(List<Integer> result) {
                // The adapter is created in initView, so it can be null if this runs before that.
                if (getAdapter() != null) {
                    //执行UI操作
                    for (Integer index : result) {
                        getAdapter().notifyItemChanged(index);
                    }
                }
            }
        });
    }


    /**
     * 给外部调用的子tab通知
     */
    public void setTabViewState(int typeIndex) {
        // matchTypeTab is null before initView finds it.
        if (matchTypeTab != null) {
            matchTypeTab.setViewState(typeIndex);
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * True when a single league id other than -1 is set or leagueIds is non-empty.
     */
    public boolean hasLeagueFilter() {
        return leagueId != -1 || !TextUtils.isEmpty(leagueIds);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }

    //下拉刷新
    @Override
    protected void onRefresh() {
        // Pull-to-refresh loads with PULL_LOADING; on failure, showLoadError turns that into the
        // page error view.
        loadNetData(RefreshType.PULL_LOADING);
    }

    protected void reloadSilently() {
        loadNetData(RefreshType.NO_LOADING);
    }

    /**
     * Only FILTER_LOADING shows the page loader here. Params are rebuilt from createRequestParams
     * on every call, and the initialized flag is not checked.
     */
    protected void loadNetData(RefreshType refreshType) {
        if (refreshType == RefreshType.FILTER_LOADING) {
            showPageLoading();
        }
        lastLoadTime = System.currentTimeMillis();
        Logan.log("scorelist--> loadNetData, leagueId:" + leagueId + ", refreshType:" + refreshType + ", isInit:" + initialized);
        scoreListVM.loadMatchList(createRequestParams(), refreshType, getPageType());
    }

    /**
     * Builds a separate params map for each of the two requests.
     */
    protected void loadExtraData(RefreshType refreshType) {
        scoreListVM.loadPeriodAndStats(createRequestParams(), refreshType);
        scoreListVM.loadOds(createRequestParams(), refreshType);
    }

    /*
    供外部调用刷新数据，列表初始化完成后才生效
     */
    @CallSuper
    public void refreshData(RefreshType refreshType) {
        // Calls before the first schedule result are dropped, so external refreshes cannot race
        // the initial load.
        if (!initialized) {
            return;
        }
        // For FILTER_LOADING the loader is shown both here and in loadNetData. Both branches then
        // load.
        if (refreshType == RefreshType.FILTER_LOADING) {
            showPageLoading();
            loadNetData(refreshType);
        } else {
            loadNetData(refreshType);
        }
    }

    /**
     * Used by the error retry button. It goes straight to loadNetData, so it works even before the
     * list is initialized.
     */
    public void reloadWithLoading() {
        showPageLoading();
        loadNetData(RefreshType.LOADING);
    }

    /**
     * Maps type to sortState and the icon image: 1, 2, 4 and 5 keep their value, and anything else
     * becomes 3. The original type is still passed to the tab, so type 7 gives sortState 3 but tab
     * state 7. scrollHotIcon must already be found by initView.
     */
    public void setFilterType(int type) {

        if (type == 1) {
            sortState = 1;
            scrollHotIcon.setImageResource(R.drawable.z_gm);
        } else if (type == 2) {
            sortState = 2;
            scrollHotIcon.setImageResource(R.drawable.z_gx);
        } else if (type == 4) {
            sortState = 4;
            scrollHotIcon.setImageResource(R.drawable.z_gr);
        } else if (type == 5) {
            sortState = 5;
            scrollHotIcon.setImageResource(R.drawable.z_gj);
        } else {
            sortState = 3;
            scrollHotIcon.setImageResource(R.drawable.z_gy);
        }

        setTabViewState(type);
    }

    //子控件点击
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickQuitUtil.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.hisfrStarIv) {
            if (view instanceof ShineButton) {
                starButton = (ShineButton) view;
            }
            MultiItemEntity entity = getAdapter().getItem(position);
            if (entity instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean bean = (MatchScheduleScoreBean) entity;
                selectedScoreBean = bean;
                if (view.getId() == R.id.hisfrStarIv) {
                    toggleFollow(bean.getMatch());
                }
            }

        } else if (view.getId() == R.id.adapterRoot) {
            if (adapter.getItem(position) instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean info = (MatchScheduleScoreBean) adapter.getItem(position);
                RouterIntent.openMatch(mContext, info.match.matchId, getSportType());
                if (getSportType() == Constants.SportType.FOOTBALL) {
                    MatchAdapterHelper.postMatchEvent(info.match);
                }
            }
        }
    }

    //频道赛事数据列表初始化完成
    public void markInitialized() {
        // Called from both the success and error paths of the schedule observer.
        this.initialized = true;
    }

    //绑定事件
    @Override
    protected void bindEvent() {

        matchTypeTab.setOnMatchTabSelectedListener((s, index) -> {
            onMatchTabSelected(s, index);
        });

        //记录可见区域
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                getScrollOffset();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // +1 makes the end position exclusive. For example, rows 3 to 9 visible gives 3
                // and 10.
                visibleEndPosition = layoutManager.findLastVisibleItemPosition() + 1;
            }
        });
        // On the "overRefresh" message, calls p() on the refresh layout; the schedule observer
        // makes the same call whenever a result arrives.
        LiveEventBus.get("overRefresh", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s.equals("overRefresh")) {
                    smartRefreshLayout.p();
                }
            }
        });

        //网络异常重试
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadWithLoading();
            }
        });
        // The icon is optional in the layout. When present, its clicks go to onScrollHotClick, and
        // vibration feedback is attached to it and the tab bar.
        if (scrollHotIcon != null) {
            scrollHotIcon.setOnClickListener((v) -> onScrollHotClick(v));
            VibratorManager.INSTANCE.attachFeedback(scrollHotIcon, matchTypeTab);
        }
    }

    /**
     * Hides the loader and shows the empty view with an empty message when the adapter has no
     * rows.
     */
    protected void checkEmptyState() {
        hidePageLoading();
        if (getAdapter().getData().isEmpty()) {
            showPageEmpty("");
        }
    }

    //取数据
    @Override
    protected void getIntentData() {
        // Without arguments, every filter keeps its default. With arguments, index defaults to 0
        // and league_id to -1.
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            tabIndex = bundle.getInt("index");
            leagueId = bundle.getInt("league_id", -1);
            leagueIds = bundle.getString("league_ids", null);
            needLeagueFilter = bundle.getBoolean("isNeedLeagueFilter", false);

        }
    }

    //布局
    @Override
    protected int getLayoutId() {
        return R.layout.z_y5;
    }

    //运动类型
    public abstract int getSportType();

    public abstract int getPageType();

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Replaces the adapter's rows in place: the same list is cleared and refilled, and null data
     * leaves it empty. The list is then redrawn and checked for the empty state.
     */
    @MainThread
    protected void updateListData(List<MultiItemEntity> data, RefreshType refreshType) {
        getAdapter().getData().clear();
        if (data != null) {
            getAdapter().getData().addAll(data);
        }
        notifyAdapterChanged();
        checkEmptyState();
    }

    /**
     * Every branch ends in a full notifyDataSetChanged. The visible range only decides which
     * branch runs.
     */
    protected void notifyAdapterChanged() {
        if (layoutManager != null) {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            if (firstVisibleItem == lastVisibleItem || lastVisibleItem == 0) {
                getAdapter().notifyDataSetChanged();
            } else {
                getAdapter().notifyDataSetChanged();
            }
        } else {
            getAdapter().notifyDataSetChanged();
        }

    }

    /**
     * 供外部调用，根据选择的条件切换当前列表的筛选类型
     */
    public void onFilterTypeChanged(int typeIndex) {
        LogUtil.b("printFilterType:" + typeIndex);
        setTabViewState(typeIndex);
        if (scrollHotIcon != null) {
            setFilterType(typeIndex);
        }
    }

    //加载数据
    @Override
    protected final void initData() {
        if (!shouldSkipInitialLoad()) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        } else {
            onInitDataLoaded();
        }

    }

    @Override
    @CallSuper
    protected void initVM() {
        handler = new LifecycleHandler(this);
        scoreListVM = getViewModel(ScoreListVM.class);
        followedVM = getViewModel(FollowedVM.class);
        scoreListVM.setOwner(this);
        followedVM.setOwner(this);
    }

    @Override
    @CallSuper
    protected void initView() {
        screenWidth = DisplayUtil.getScreenWidth(getContext());
        headerView = (LinearLayout) findView(R.id.llHeaderView);
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        placeholderView = (HomePlaceholderView) findView(R.id.placeholder);
        //创建筛选头
        filterHeaderView = createHeaderView();
        if (filterHeaderView != null) {
            try {

                headerView.removeAllViews();
                headerView.addView(filterHeaderView);
            } catch (Exception e) {

            }
        }

        initRefreshLayout();
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // With change animations off, notifyItemChanged rebinds a row in place instead of
        // cross-fading it on every score update.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = createAdapter();
        adapter.setOnItemChildClickListener(this);
        layoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(adapter);

        scrollHotIcon = (ImageView) findView(R.id.ivMatchScrollHot);
        matchTypeTab = (MatchBasketFootBallTab) findView(R.id.basketFootmatchTypeTab);
        matchTypeTab.setSportType(getSportType());
        if (placeholderView != null) {
            placeholderView.setBackgroundColor(Color.TRANSPARENT);
        }
        if (tabIndex != 5 && tabIndex != 1 && tabIndex != 4
                && (getSportType() == Constants.SportType.FOOTBALL || getSportType() == Constants.SportType.BASKETBALL)) {
            if (!hasLeagueFilter()) {
                setScrollHotVisible(true);
            } else {
                setScrollHotVisible(false);
            }
        } else {
            setScrollHotVisible(false);
        }
    }

    protected abstract BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter();

    /**
     * Groups rows by league through LeagueSortHelper.
     */
    protected List<MultiItemEntity> sortData(List<MultiItemEntity> data) {
        return sortHelper.groupByLeague(this, data);
    }

    protected boolean shouldSkipInitialLoad() {
        return false;
    }

    /**
     * Needs the saved main-tab selection to equal 0. A zero lastRefreshTime always allows the
     * refresh. Otherwise more than 15000 ms must have passed: last refresh at t, event at t+15000
     * gives false, t+15001 gives true.
     */
    protected boolean shouldRefreshOnResume() {
        if (SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) != 0) {
            return false;
        }

        if (lastRefreshTime == 0) {
            return true;
        }

        return System.currentTimeMillis() - lastRefreshTime > 15000;
    }

    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> getAdapter() {
        return adapter;
    }

    public String getTodayDate() {
        return TimeUtils.getTodayDate();
    }

    @Override
    @CallSuper
    protected void observeEvent() {
        LiveEventBus
                .get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class)
                .observe(this, timeToRefreshObserver);

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, loginObserver);
        LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class).observe(this, collectHelper.getCollectObserver());
        LiveEventBus.get("key_MatchEventFilterLeagueConfigOds", MatchEventFilterLeagueConfig.class).observe(this, filterConfigOdsObserver);
        // On return to the foreground, reloads silently without the initialized check.
        LiveEventBus.get("key_app_front_or_back", AppFrontBack.class).observe(this, new Observer<AppFrontBack>() {
            @Override
            public void onChanged(AppFrontBack appFrontBack) {
                if (appFrontBack.isFront()) {
                    loadNetData(RefreshType.NO_LOADING);
                }
            }
        });
        // Only football lists reload on the home sort event; they show the page loader through
        // FILTER_LOADING.
        LiveEventBus.get("key_home_sort_event", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (getSportType() == Constants.SportType.FOOTBALL) {
                    loadNetData(RefreshType.FILTER_LOADING);
                }

            }
        });
        //获取网络数据
        scoreListVM.scheduleData.observe(this, new LiveDataObserver<MatchScheduleTodayResponse>() {
            // On failure, clears the loader, calls p() on the refresh layout and marks the list
            // initialized, so refreshData starts working after a failed first load. The load type
            // comes from getTag() when it is a RefreshType, otherwise LOADING.
            @Override
            public void onError(int err_code, @Nullable String err_msg) {
                hidePageLoading();
                getRefreshLayout().p();
                markInitialized();
                RefreshType refreshType = RefreshType.LOADING;
                if (getTag() != null && getTag() instanceof RefreshType) {
                    refreshType = (RefreshType) getTag();
                }
                showLoadError(err_msg, refreshType);
            }

            @Override
            public void onSuccess(MatchScheduleTodayResponse data) {
                // Marks the list initialized, resets the 15 s refresh window and makes the
                // RecyclerView visible again after showPageError hid it.
                getRefreshLayout().p();
                markInitialized();
                lastRefreshTime = System.currentTimeMillis();
                recyclerView.setVisibility(View.VISIBLE);
                if ((getTag()).toString().equals(RefreshType.PULL_LOADING.toString())) {

                } else if ((getTag()).toString().equals(RefreshType.FILTER_LOADING.toString())) {

                }
                // Falls back to LOADING when the tag is not a RefreshType.
                if ((getTag() != null) && (getTag() instanceof RefreshType)) {
                    refreshType = (RefreshType) getTag();
                } else {
                    refreshType = RefreshType.LOADING;
                }
                onScheduleLoaded(data, refreshType);
            }
        });
        // Hides the dialog loader and shows a toast. For a match with status 1 in football or
        // basketball that starts more than 5 minutes away, it shows string resource q_8. It then
        // posts a collect event with flag 1 so the rows update.
        followedVM.followedResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onError(int err_code, @Nullable String err_msg) {
                hideDialogLoading();
                showToastMsgShort("关注失败");
            }

            @Override
            public void onSuccess(FollowedResultBean data) {
                hideDialogLoading();
                if (data.matchStatus == 1) {
                    // 5 * 60 * 1000 = 300000 ms, compared against the match time minus now.
                    if ((data.machtTime - System.currentTimeMillis()) > (5 * 60 * 1000)) {
                        if (data.sportType == Constants.SportType.FOOTBALL || data.sportType == Constants.SportType.BASKETBALL) {
                            ToastUtils.show(getString(R.string.q_8));
                        } else {
                            ToastUtils.show("关注成功");
                        }

                    } else {
                        ToastUtils.show("关注成功");
                    }
                } else {
                    ToastUtils.show("关注成功");
                }

                MatchCollectEvent event = new MatchCollectEvent(data.matchId, 1, data.sportType);
                LiveEventBus.get("KEY_MatchCollectEvent").post(event);
            }
        });

        // The integer result is used as the match id in the unfollow collect event, with flag 0
        // and this fragment's sport type.
        followedVM.followedCount.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onError(int err_code, @Nullable String err_msg) {
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }

            @Override
            public void onSuccess(Integer data) {
                hideDialogLoading();
                MatchCollectEvent event = new MatchCollectEvent(data, 0, getSportType());
                LiveEventBus.get("KEY_MatchCollectEvent").post(event);
            }
        });
        // Results for the extra data are forwarded to the helper methods above, and errors are
        // ignored so the list already shown stays as it is.
        scoreListVM.staticInfo.observe(this, new LiveDataObserver<MatchListStaticInfoResponse>() {
            @Override
            public void onSuccess(MatchListStaticInfoResponse data) {
                onStaticInfoLoaded(data);
            }

            @Override
            public void onError(int err_code, @Nullable String err_msg) {
            }
        });

        scoreListVM.periodAndStats.observe(this, new LiveDataObserver<MatchListPeriodAndStatsResponse>() {
            @Override
            public void onSuccess(MatchListPeriodAndStatsResponse data) {
                onPeriodStatsLoaded(data);
            }

            @Override
            public void onError(int err_code, @Nullable String err_msg) {
            }
        });

        scoreListVM.ods.observe(this, new LiveDataObserver<MatchListOdsResponse>() {
            @Override
            public void onSuccess(MatchListOdsResponse data) {
                onOdsLoaded(data);
            }

            @Override
            public void onError(int err_code, @Nullable String err_msg) {
            }
        });
        scoreListVM.extendsData.observe(this, new LiveDataObserver<MatchListExtendsResponse>() {
            @Override
            public void onSuccess(MatchListExtendsResponse data) {
                onExtendsLoaded(data);
            }

            @Override
            public void onError(int err_code, @Nullable String err_msg) {
            }
        });
        //接收赛事数据，刷新列表
        scoreListVM.events.observe(this, new LiveDataObserver<MatchEventListResponse>() {
            @Override
            public void onSuccess(MatchEventListResponse data) {
                // Redraws only when the list already has rows, so an event result cannot replace
                // the empty or error view.
                if (getAdapter() != null && getAdapter().getData().size() > 0) {
                    notifyAdapterChanged();
                }
            }

            @Override
            public void onError(int err_code, @Nullable String err_msg) {
            }
        });
    }

    /**
     * Removes the forever observers that a sport's list registers for follows, row changes and
     * refreshes. The sport lists call it from onDestroyView, since observeEvent registers them again
     * with each new view; the refresh observer may still be null.
     */
    protected static void removeForeverObservers(Observer<AttentionMatchsEvent> attention,
            Observer<NotifyItemChangedEvent> itemChanged, Observer<Boolean> refresh) {
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).removeObserver(attention);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).removeObserver(itemChanged);
        if (refresh != null) {
            LiveEventBus.get("KEY_DataRefresh", Boolean.class).removeObserver(refresh);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroyView() {
        // The shared star button is dropped when it belongs to this list, so it cannot outlive the view.
        if (starButton != null && isInThisList(starButton)) {
            starButton = null;
        }
        // clear() disposes the running loads but keeps the composite usable for the next view.
        scheduleDisposables.clear();
        super.onDestroyView();
        if (collectHelper != null && collectHelper.getDisposables() != null) {
            collectHelper.getDisposables().clear();
        }

    }

    @Override
    protected void onLazyLoadAfter() {
        if (shouldSkipInitialLoad()) {
            View placeholder = findViewById(com.fennovik.android1.baselib.R.id.placeholder);
            if (placeholder != null && placeholder instanceof PlaceholderView) {
                ((PlaceholderView) placeholder).hide();
            }
        }
    }

    @Override
    protected void onLazyLoadBefore() {
        // Shows the placeholder's loading state on a transparent background before lazy data
        // loads.
        View placeholder = findViewById(com.fennovik.android1.baselib.R.id.placeholder);
        if (placeholder != null && placeholder instanceof PlaceholderView) {
            placeholder.setBackgroundColor(Color.TRANSPARENT);
            ((PlaceholderView) placeholder).showLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onScreenOn() {
        super.onScreenOn();
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    protected List<MultiItemEntity> getDataList() {
        return dataList;
    }

    /**
     * Walks up the parent chain of the view. It returns true only when this fragment's
     * RecyclerView is an ancestor.
     */
    private boolean isInThisList(View view) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == recyclerView) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    /**
     * 列表分隔线
     */
    public RecyclerView.ItemDecoration createItemDecoration() {
        // A 4 dp divider drawn before the first row, between rows and after the last.
        return new DividerItemDecoration(0, DisplayUtil.dp2px(4), 0, 0, 0).setShowFirstDivider(true).setShowLastDivider(true).setShowMiddleDivider(true);
    }


    //重写此方法，返回筛选头
    public FilterHeaderView createHeaderView() {
        return null;
    }

    public int getLeagueId() {
        return leagueId;
    }

    /**
     * 无数据显示 空布局
     */
    @Override
    public void showPageEmpty(@Nullable String message) {
        super.showPageEmpty(message);
    }

    @Override
    public void showPageError(@Nullable String message) {
        // Hidden with INVISIBLE so the error view shows through. The schedule success observer
        // sets it back to VISIBLE.
        recyclerView.setVisibility(View.INVISIBLE);
        super.showPageError(message);
    }

    public String getLeagueIds() {
        return leagueIds;
    }

    //支持多个
    @NonNull
    public String getLeagueParam() {
        // Prefers the multi-league string. Without it, the single id is sent as text, for example
        // "-1" when no filter is set.
        return !TextUtils.isEmpty(leagueIds) ? leagueIds : String.valueOf(leagueId);
    }


    @Override
    public void userPresent() {
        super.userPresent();
        // Reloads silently when the user comes back to the device.
        loadNetData(RefreshType.NO_LOADING);
    }

    // 请求参数，子类重写
    protected Map<String, Object> createRequestParams() {
        // Returns a new empty map each call; subclasses add their own query values.
        return new HashMap<>();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    private LeagueSortHelper sortHelper = new LeagueSortHelper();

    /**
     * Defaults to false, which turns off the login and logout refreshes.
     */
    protected boolean canRefreshOnEvent() {
        return false;
    }

    //列表已滑过的距离
    protected int getScrollOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleItem = layoutManager.findViewByPosition(position);// 获取可视的第一个view

        int itemHeight;
        int itemTop;
        int itemOffset;
        if (firstVisibleItem != null) {
            itemHeight = firstVisibleItem.getHeight();
            itemTop = firstVisibleItem.getTop();
            itemOffset = position * itemHeight - itemTop;
        } else {
            itemOffset = 0;
        }

        return itemOffset;
    }

    protected void onInitDataLoaded() {
    }

    /**
     * 筛选配置改变，子类处理
     */
    public void onFilterConfigChanged(MatchEventFilterLeagueConfig config, boolean forOds) {
    }

    public void onVisibilityChanged(boolean isVisible) {

    }

    /**
     * 子tab选择，子类刷新数据
     */
    protected void onFilterTabSelected(int tabIndex) {

    }

    /**
     * 排序状态切换
     */
    protected void onFilterStateChanged(int filterType) {

    }
}
