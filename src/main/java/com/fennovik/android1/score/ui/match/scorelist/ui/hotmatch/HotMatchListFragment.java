/*
 * Shows a scrollable list of hot matches grouped under sticky date headers, loaded through
 * HotMatchVM with the filter and tab index taken from the fragment arguments. Each successful load
 * replaces the adapter data. Later period/stats and odds responses are merged into the beans
 * already in the list, and live status pushes patch single rows. Star clicks go through
 * FollowedVM. Each follow result is re-broadcast as a MatchCollectEvent, which this fragment also
 * observes to update the star on the matching row. Refreshes from the timer, login and logout only
 * run for the tab the match home manager reports as current, and only once a first response has
 * arrived.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.hotmatch;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.event.TimeToRefreshScoreDataEvent;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.match.FollowedResultBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.entity.LogoutEvent;
import com.fennovik.android1.baselib.entity.MatchLib;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.HomePlaceholderView;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.base.LifecycleHandler;
import com.fennovik.android1.common.im.entity.PsStatus;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.common.widget.refresh.RecyclerViewNoBugLinearLayoutManager;
import com.fennovik.android1.common.widget.sticky.PowerfulStickyDecoration;
import com.fennovik.android1.common.widget.sticky.listener.PowerGroupListener;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.event.MatchCollectEvent;
import com.fennovik.android1.score.data.HotMatchScoreBean;
import com.fennovik.android1.score.ui.match.manager.CurrMatchBean;
import com.fennovik.android1.score.ui.match.manager.MatchHomeDataManager;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.fennovik.android1.score.ui.match.scorelist.vm.FollowedVM;
import com.fennovik.android1.score.ui.match.scorelist.vm.HotMatchVM;
import com.fennovik.android1.score.ui.match.scorelist.vm.MergeDataUtil;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;
import com.fennovik.android1.score.utils.Constants;
import com.fennovik.android1.utils.ClickQuitUtil;
import com.fennovik.android1.widget.DividerItemDecoration;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own child-click listener so that star and end-view taps on any row reach
 * onItemChildClick.
 */
public class HotMatchListFragment extends BaseRefreshFragment implements BaseQuickAdapter.OnItemChildClickListener {


    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private HomePlaceholderView placeholderView;
    private BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The list handed to the adapter at construction; onPsStatusChanged and the position scan read
     * rows from it by adapter position.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    private HotMatchVM viewModel;
    protected FollowedVM followedVM;
    private MatchLib matchLib; // 传递进来的筛选条件
    /**
     * Tab position from the "index" argument, 0 when absent; it is compared with the current
     * match's tabIndex to decide whether this page reacts to refresh events.
     */
    protected int index = 0;

    /**
     * Stays false until the first success or error from matchesLiveData, so refreshData does
     * nothing before the initial load finishes.
     */
    private boolean dataLoaded = false;
    /**
     * Adapter position to scroll to when returning to today; -1 means none, and it is also
     * compared with the last visible position to decide whether the "today" button is shown.
     */
    private int todayPosition = -1;// 需要定位到的今天的比赛位置

    private LifecycleHandler handler = null;

    /**
     * Set by initData and onRefreshData and cleared by the first non-empty list. An empty response
     * leaves it set, so the next non-empty list still gets the full rebind and scroll.
     */
    private boolean fullRefresh = false;// 首次加载/下拉刷新时整体刷新并定位到今天
    private boolean showTodayButton = false;
    protected ImageView todayImage;

    /**
     * Starts at construction time, so a timer event within the first 20 seconds does not trigger a
     * refresh.
     */
    protected long lastRefreshTime = System.currentTimeMillis();

    Observer<TimeToRefreshScoreDataEvent> timeToRefreshObserver = new Observer<TimeToRefreshScoreDataEvent>() {
        @Override
        public void onChanged(TimeToRefreshScoreDataEvent timeToRefreshScoreDataEvent) {
            // A null event is ignored, and shouldRefresh applies the main-tab check and the
            // 20-second throttle.
            if (timeToRefreshScoreDataEvent != null && shouldRefresh()) {
                CurrMatchBean currMatchBean=MatchHomeDataManager.getInstance().getCurrMatch();
                // Refreshes only when the current match has matchId -1 and its tabIndex is this
                // page's index. lastRefreshTime is stamped before the request, so an immediate
                // second event is already throttled.
                if (currMatchBean.matchId==-1&&index==currMatchBean.tabIndex){
                    lastRefreshTime = System.currentTimeMillis();
                    refreshData(RefreshType.TIMER_LOADING);
                }
            }
        }
    };

    /**
     * 退出登录
     */
    private Observer<LogoutEvent> logoutObserver = event -> onLogout(event);

    /**
     * Reloads with no loading indicator, but only on the page whose index is the current tab.
     */
    private void onLogout(LogoutEvent event) {
        CurrMatchBean currMatchBean=MatchHomeDataManager.getInstance().getCurrMatch();
        if (index==currMatchBean.tabIndex){
            refreshData(RefreshType.NO_LOADING);
        }
    }

    /**
     * 用户登录后，更新收藏列表
     */
    private Observer<UserInfo> userInfoObserver = userInfo -> onUserLogin(userInfo);

    private void onUserLogin(UserInfo userInfo) {
        CurrMatchBean currMatchBean=MatchHomeDataManager.getInstance().getCurrMatch();
        if (index==currMatchBean.tabIndex){
            refreshData(RefreshType.NO_LOADING);
        }
    }

    // 比赛状态推送

    private Observer<PsStatus> psStatusObserver = new Observer<PsStatus>() {
        // Receives pushes from the four sport status keys registered with observeForever in
        // observeEvent.
        @Override
        public void onChanged(PsStatus psStatus) {
            if (psStatus != null)
                onPsStatusChanged(psStatus);
        }
    };

    /**
     * Holds the position-lookup subscriptions from matchCollectObserver; cleared in onDestroyView.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();


    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Pull-to-refresh sets fullRefresh, so the reply rebinds the whole list and scrolls to today
     * again. It calls loadData directly, so it is not gated by dataLoaded.
     */
    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        Logan.log("hot--> onRefreshData");
        fullRefresh = true;
        loadData(RefreshType.PULL_LOADING);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // 防止重复点击
        if (ClickQuitUtil.isFastClick())
            return;
        // selectedBean is static, so it is shared by every instance of this fragment and holds the
        // row tapped last.
        MultiItemEntity entity = (MultiItemEntity) adapter.getItem(position);
        if (entity instanceof HotMatchScoreBean) {
            selectedBean = (HotMatchScoreBean) entity;
            if (view.getId() == R.id.hisfrStarIv) {
                // When nobody is logged in, the tap opens the login screen. The request code is
                // 3003 if the match is not yet followed (focus 0) and 3004 otherwise, and no
                // follow call is made.
                if (LoginManager.getUserInfo() == null) {
                    // 跳转到登录界面
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity()
                            , selectedBean.getMatch().getFocus() == 0 ? 3003 : 3004);
                    return;
                }
                // 点击收藏，刷新比赛收藏按钮
                showDialogLoading();
                // The dialog shown above is hidden by the followedResult or followedCount
                // observer. Focus 0 follows, and any other value unfollows.
                if (selectedBean.getMatch().focus == 0) {
                    followedVM.follow(selectedBean.getMatch().matchId, selectedBean.getMatch().sportType, String.valueOf(selectedBean.getMatch().leagueId),
                            selectedBean.getMatch().getMatchTime(), selectedBean.getMatch().getStatus());
                } else {
                    followedVM.unfollow(selectedBean.getMatch().matchId, selectedBean.getMatch().sportType);
                }
            } else if (view.getId() == R.id.end_view) {// 播放视频
                // The match opens on the "直播" tab only when an anchor image is present. Otherwise
                // the tap does nothing.
                if (!TextUtils.isEmpty(selectedBean.getMatch().getAnchorImg())) {
                    RouterIntent.openMatchWithTab(mContext, selectedBean.match.matchId, selectedBean.match.sportType, "直播");
                }
            }
        }
    }

    /**
     * 设置绑定View的事件
     */
    @Override
    protected void bindEvent() {

        // Retrying from the error page repeats the first load: page loading, fullRefresh, and
        // RefreshType.LOADING.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }


    /**
     * 这是传递过来的数据进行处理
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Without arguments, matchLib stays null and index stays 0, and the null filter is passed
        // to loadMatches as is.
        if (getArguments() != null) {
            matchLib = (MatchLib) getArguments().getParcelable("matchLib");
            index = getArguments().getInt("index");
        }
    }

    /**
     * 布局文件的Id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_match_list;
    }

    /**
     * 占位图控件
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }



    /**
     * 初始化数据，可以在这里进行adapter的初始化，相关数据的load等
     */
    @Override
    protected void initData() {
        showPageLoading();
        fullRefresh = true;
        // 请求数据
        loadData(RefreshType.LOADING);
    }


    /**
     * 初始化vm，这里可以将vm与fragment做绑定
     */
    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(HotMatchVM.class);
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
        // The handler is created here, and scrollToTodayDelayed does nothing while it is null, so
        // initVM must run before the first list arrives.
        handler = new LifecycleHandler(this);
    }

    /**
     * 初始化界面，可以在这里设置各个组件初始状态，也可以在这里绑定组件事件
     */
    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        placeholderView = (HomePlaceholderView) findView(R.id.placeholder);
        // 设置空间style
        initRefreshLayout();


        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // With change animations off, the notifyItemChanged and "preload" range updates re-bind
        // rows in place without the default cross-fade.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // The adapter is built over getItems(), so positions in that list are adapter positions.
        adapter = new ScoreHotMatchAdapter(getContext(), getItems());
        adapter.setOnItemChildClickListener(this);
        layoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext());

        // The sticky date headers are added before the divider decoration.
        recyclerView.addItemDecoration(createStickyDecoration());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(createDividerDecoration());


        recyclerView.setAdapter(adapter);

        todayImage = (ImageView) findView(R.id.ivMatchToday);
        todayImage.setVisibility(View.GONE);
        if (placeholderView != null) {
            placeholderView.setBackgroundColor(Color.TRANSPARENT);
        }

        // recyclerView 滚动监听 控制 返回今天的显示隐藏
        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (layoutManager != null) {
                            // The button flag is posted on "SCORE_HOT_TODAY_FLAG" when scrolling
                            // changes state. For example, last visible 25 and today 12 differ by
                            // 13, so it is shown. Last visible 9 with todayPosition -1 differs by
                            // 10, so it is hidden.
                            int lastPosition = layoutManager.findLastVisibleItemPosition();
                            showTodayButton = Math.abs(lastPosition - todayPosition) > 10;
                            LiveEventBus.get("SCORE_HOT_TODAY_FLAG", Boolean.class).post(showTodayButton);
                        }
                    }
                });
    }

    /**
     * Timer refreshes happen only while the saved main tab selection is 0. A missing key reads as
     * -1 and blocks them.
     */
    protected boolean shouldRefresh() {
        // 在今日tab才处理该刷新逻辑
        if (SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) != 0) {
            return false;
        }

        // A zero time always allows a refresh. Otherwise more than 20 s must have passed: a
        // refresh at t allows the next one at t+21 s but not at t+15 s.
        if (lastRefreshTime == 0) {
            return true;
        }

        // 大于20秒再进行刷新
        return (System.currentTimeMillis() - lastRefreshTime) > 20 * 1000;
    }

    /**
     * Headers are 30 dp high, and each shows the matchDate of the row at the given position.
     */
    private PowerfulStickyDecoration createStickyDecoration() {
        return PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int index) {
                // Out-of-range positions, a missing adapter and rows that are not
                // HotMatchScoreBean all give an empty group name. Exceptions from the bean are
                // caught and also give "".
                if (index<0||adapter==null||index>=adapter.getData().size()){
                    return "";
                }
                try {
                    if (adapter.getData().get(index) instanceof HotMatchScoreBean){
                        HotMatchScoreBean bean = (HotMatchScoreBean) adapter.getData().get(index);
                        return bean.getMatchDate();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public View getGroupView(int index) {
                // A new header view is inflated on every call. The root of
                // item_hot_match_date_header is cast to TextView, and it stays blank when the row
                // has no date.
                View root = getLayoutInflater().inflate(R.layout.item_hot_match_date_header, null, false);
                if (index<0||adapter==null||index>=adapter.getData().size()){
                    return root;
                }
                try {
                    if (adapter.getData().get(index) instanceof HotMatchScoreBean){
                        HotMatchScoreBean bean = (HotMatchScoreBean) adapter.getData().get(index);
                        String matchDate=bean.getMatchDate();
                        ((TextView) root).setText(matchDate);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                return root;
            }
        }).setGroupHeight(DensityUtil.dp2px(getContext(), 30.0F))
                .setCacheEnable(false)
                .build();
    }

    /**
     * 创建自定义recyclerView分割线
     *
     * @return dividerItemDecoration
     */
    private RecyclerView.ItemDecoration createDividerDecoration() {
        // 6 dp dividers in bg_f8faff, shown before the first row, between rows and after the last
        // row.
        return new DividerItemDecoration(
                AppUtils.getColor(R.color.bg_f8faff),
                DisplayUtil.dp2px(6.0F),
                0,
                0,
                0
        ).setShowFirstDivider(true).setShowLastDivider(true).setShowMiddleDivider(true);
    }

    //---------------- 数据加载与刷新 ----------------

    /**
     * 更新列表
     *
     * @param items 新的列表数据
     */
    @SuppressLint("CheckResult")
    private void updateList(List<HotMatchScoreBean> items) {
        // 请求成功状态
        if (items != null && items.size() > 0) {
            // The adapter data is replaced in place rather than swapped for a new list, so it
            // stays the same list object that getItems() returns.
            adapter.getData().clear();
            adapter.getData().addAll(items);
            // A first load, retry or pull refresh rebinds everything and then recomputes
            // todayPosition and scrolls. Timer, login and filter reloads keep the scroll position.
            if (fullRefresh){
                fullRefresh =false;
                adapter.notifyDataSetChanged();
                scrollToTodayDelayed();
            }else if (layoutManager!=null) {
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int latPosition = layoutManager.findLastVisibleItemPosition();
                // Only the visible range is re-bound, with payload "preload". For example, first 3
                // and last 9 notify 7 items starting at 3. If first equals last (including both -1
                // before layout), or last is 0, the whole list is refreshed.
                if (firstPosition!=latPosition&&latPosition!=0) {
                    adapter.notifyItemRangeChanged(firstPosition,latPosition-firstPosition+1,"preload");
                }else{
                    adapter.notifyDataSetChanged();
                }
            }else{
                adapter.notifyDataSetChanged();
            }

        } else {
            // An empty or null result resets the today target and shows the empty page. The
            // adapter's previous rows are not removed here.
            todayPosition = -1;
            showPageEmpty();
        }
    }

    /**
     * The scan and scroll run 60 ms later on the lifecycle handler, after notifyDataSetChanged has
     * been issued. scrollToToday is still called when the data is empty and then returns false.
     */
    private void scrollToTodayDelayed() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null && !adapter.getData().isEmpty()) {
                        todayPosition = -1;
                        int pastTodayPosition = 0;
                        int i = 0;
                        // The scan yields the first of today's rows with status 2, or else the
                        // last of today's rows with status 3, or else 0. "Today" means the same
                        // yyyy-MM-dd as the current time. For example, today rows at 4 (status 3),
                        // 5 (status 3) and 6 (status 2) give 6. Without the status 2 row it gives
                        // 5, and with no today rows at all it gives 0. Every row is cast to
                        // HotMatchScoreBean. Rows with a null match are skipped but still advance
                        // i.
                        for (MultiItemEntity hotMatchScoreBean : adapter.getData()) {
                            MatchScheduleListItemBean matchScheduleListItemBean = ((HotMatchScoreBean) hotMatchScoreBean).match;
                            // 没有比赛数据的条目跳过，但仍计入位置
                            if (matchScheduleListItemBean == null) {
                                i++;
                                continue;
                            }

                            //如果当天最后一场完场，todayPosition=-1,获取最后一场完场
                            if (TimeUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd").equals(TimeUtil.formatTime(matchScheduleListItemBean.matchTime, "yyyy-MM-dd"))) {
                                if (matchScheduleListItemBean.status == 3) {
                                    pastTodayPosition = i;
                                }
                                if (matchScheduleListItemBean.status == 2) {
                                    todayPosition = i;
                                    break;
                                }
                            }
                            i++;
                        }
                        // When no live match is found today, the last finished match today is
                        // used, or row 0 if there is none, so todayPosition is never left at -1
                        // after a non-empty scan.
                        if (todayPosition == -1) {
                            todayPosition = pastTodayPosition;
                        }
                    }
                    // scrollToToday re-checks that todayPosition is inside the current data size
                    // before scrolling.
                    scrollToToday();
                }
            }, 60);
        }

    }

    /**
     * Requests go straight to the view model without the dataLoaded gate. The reply arrives
     * through matchesLiveData in observeEvent.
     */
    protected void loadData(RefreshType refreshType) {
        viewModel.loadMatches(matchLib, refreshType);
    }

    /**
     * Event-driven reloads are dropped until markDataLoaded has run. Only FILTER_LOADING shows the
     * full-page loader. The other types reload without it.
     */
    public void refreshData(RefreshType refreshType) {
        if (dataLoaded) {
            if (refreshType == RefreshType.FILTER_LOADING) {
                showPageLoading();
            }
            loadData(refreshType);
        }
    }

    /**
     * 滚动到今天
     *
     * @return 是否已滚动
     */
    public boolean scrollToToday() {
        // Places the target row at the top of the viewport (offset 0) and reports true. It returns
        // false when there is no list, no data, or the target is out of range.
        if (recyclerView != null && adapter != null && !adapter.getData().isEmpty()) {
            if (todayPosition >= 0 && todayPosition < adapter.getData().size()) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(todayPosition, 0);
                return true;
            }
        }

        return false;
    }

    /**
     * 标记已经加载到了数据
     */
    public void markDataLoaded() {
        // Called from both onSuccess and onError, so a failed first load still lets later
        // refreshes run.
        dataLoaded = true;
    }


    protected List<MultiItemEntity> getItems() {
        return items;
    }

    /**
     * 定义并监听数据变化，获取数据应该在这里
     */
    @Override
    protected void observeEvent() {
        // These four bus subscriptions are bound to the fragment lifecycle. The sport status keys
        // further down use observeForever and need manual removal.
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(this, timeToRefreshObserver);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, userInfoObserver);
        LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class).observe(this, matchCollectObserver);

        // Every load type reports here: first load, pull, timer, login, logout and filter.
        viewModel.matchesLiveData.observe(this, new LiveDataObserver<List<HotMatchScoreBean>>() {
            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                hidePageLoading();
                markDataLoaded();
                refreshLayout.p();
                // The rows are cleared without notifying the adapter, and the error page is then
                // shown over the list.
                adapter.getData().clear();
                showPageError(errorMsg);

            }

            @Override
            public void onSuccess(List<HotMatchScoreBean> hotMatchScoreBeans) {
                hidePageLoading();
                refreshLayout.p();
                markDataLoaded();
                // A successful reply restarts the 20-second throttle window used by shouldRefresh.
                lastRefreshTime = System.currentTimeMillis();
                updateList(hotMatchScoreBeans);
            }
        });

        // 阶段比分和统计数据更新整个列表
        viewModel.periodAndStats.observe(this, new LiveDataObserver<MatchListPeriodAndStatsResponse>() {
            @Override
            public void onSuccess(MatchListPeriodAndStatsResponse data) {
                // All work happens in doInUIThread, so the merge and the notify run together on
                // the main thread.
                if (data != null) {
                    RxJavaUtils.execute(new RxAsyncTask<String, Void>("") {
                        @Override
                        public Void doInThread(String s) {
                            // The list is new, but its beans are the adapter's own objects, so the
                            // merge changes displayed rows in place on the main thread. Only the
                            // visible range is re-bound afterwards.
                            return null;
                        }

                        @Override
                        public void doInUIThread(Void aVoid) {
                            // Only HotMatchScoreBean rows are collected. The merge writes into
                            // those same objects, so no positions are recomputed.
                            List<HotMatchScoreBean> scoreBeans = new ArrayList<>();
                            for (MultiItemEntity item : adapter.getData()) {
                                if (item instanceof HotMatchScoreBean) {
                                    scoreBeans.add((HotMatchScoreBean) item);
                                }
                            }
                            // Re-binds the visible range with the "preload" payload. Before the
                            // first layout both positions are -1, and the whole list is rebound
                            // instead.
                            MergeDataUtil.mergePeriodAndStatsIntoHotScores(scoreBeans, data);
                            // 只刷新可见区域
                            if (layoutManager != null) {
                                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                                int latPosition = layoutManager.findLastVisibleItemPosition();
                                if (firstPosition != latPosition && latPosition != 0) {
                                    adapter.notifyItemRangeChanged(firstPosition, latPosition - firstPosition + 1, "preload");
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(int code, @Nullable String errorMsg) {
            }
        });

        // 盘口数据更新列表
        viewModel.ods.observe(this, new LiveDataObserver<MatchListOdsResponse>() {
            @Override
            public void onSuccess(MatchListOdsResponse data) {
                if (data != null) {
                    // Rows are collected and the odds merged in doInThread. doInUIThread only
                    // re-binds rows, using the same visible-range rule as the other updates.
                    if (adapter.getData() == null) return;
                    RxJavaUtils.execute(new RxAsyncTask<String,Void>(""){
                        @Override
                        public Void doInThread(String s) {
                            List<HotMatchScoreBean> scoreBeans = new ArrayList<>();
                            for (MultiItemEntity item : adapter.getData()) {
                                if (item instanceof HotMatchScoreBean) {
                                    scoreBeans.add((HotMatchScoreBean) item);
                                }
                            }
                            MergeDataUtil.mergeOdsIntoHotScores(scoreBeans, data);
                            return null;
                        }

                        @Override
                        public void doInUIThread(Void aVoid) {
                            // 只刷新可见区域
                            if (layoutManager!=null) {
                                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                                int latPosition = layoutManager.findLastVisibleItemPosition();
                                if (firstPosition!=latPosition&&latPosition!=0) {
                                    adapter.notifyItemRangeChanged(firstPosition,latPosition-firstPosition+1,"preload");
                                }else{
                                    adapter.notifyDataSetChanged();
                                }
                            }else{
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });

                }
            }

            @Override
            public void onError(int code, @Nullable String errorMsg) {
            }
        });

        // Follow success chooses a toast and then posts focus 1 for the match.
        // matchCollectObserver in this same fragment picks that up and updates the row's star.
        followedVM.followedResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onSuccess(FollowedResultBean followedResultBean) {
                hideDialogLoading();
                if (followedResultBean.matchStatus == 1) {
                    // 距开赛超过5分钟
                    if (followedResultBean.machtTime - System.currentTimeMillis() > 300000) {
                        // Only a match with status 1 that starts more than 300000 ms (5 minutes)
                        // from now, in football or basketball, gets the start-reminder text. For
                        // example, football 10 minutes ahead gets the reminder, and 3 minutes
                        // ahead gets "关注成功".
                        if ((followedResultBean.sportType == Constants.SportType.FOOTBALL) || (followedResultBean.sportType == Constants.SportType.BASKETBALL)) {
                            ToastUtils.show(HotMatchListFragment.this.getString(R.string.follow_success_start_remind));
                        } else {
                            ToastUtils.show("关注成功");
                        }
                    } else {
                        ToastUtils.show("关注成功");
                    }
                } else {
                    ToastUtils.show("关注成功");
                }
                // 更新收藏列表
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(followedResultBean.matchId, 1, followedResultBean.sportType));
            }

            @Override
            public void onError(int code, @Nullable String errorMsg) {
                hideDialogLoading();
                showToastMsgShort("收藏失败");
                // The sport type is read from the fragment tag, which must be an Integer. A null
                // tag would fail to unbox here.
                int sportType = (Integer) getTag();
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(code, 0, sportType));
            }
        });

        // Unfollow success carries the match id as its value and posts focus 0 for it, using the
        // tag's sport type.
        followedVM.followedCount.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onSuccess(Integer matchId) {
                hideDialogLoading();
                int sportType = (Integer) getTag();
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(matchId, 0, sportType));
            }

            @Override
            public void onError(int code, @Nullable String errorMsg) {
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }
        });

        // 处理监听状态事件

        LiveEventBus.get("status_football", PsStatus.class).observeForever(psStatusObserver);
        // Registered with observeForever, so these four status subscriptions outlive the view and
        // are removed only in onDestroy.
        LiveEventBus.get("status_basketball", PsStatus.class).observeForever(psStatusObserver);
        LiveEventBus.get("status_tennisball", PsStatus.class).observeForever(psStatusObserver);
        LiveEventBus.get("status_baseball", PsStatus.class).observeForever(psStatusObserver);

    }

    /**
     * Written on each child click and shared across instances because it is static.
     */
    static HotMatchScoreBean selectedBean;

    Observer<MatchCollectEvent> matchCollectObserver = new Observer<MatchCollectEvent>() {
        @Override
        public void onChanged(MatchCollectEvent matchCollectEvent) {
            try {
                // The row position is found on the io scheduler from a snapshot of the list, and
                // the focus is applied on the main thread. Errors are only logged.
                disposables.add(getMatchPositionObservable(matchCollectEvent.getMatchId())
                        .subscribeOn(SchedulersUtils.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(position -> updateFocusState(matchCollectEvent, position),
                                throwable -> Log.d("morgan", "e:" + throwable.toString())));
            } catch (Exception e) {
                Log.d("morgan", "e:" + e.toString());
            }
        }

        // Positions of -1 are ignored. findMatchPosition always emits -1 last, and that value only
        // marks that the scan is done.
        private void updateFocusState(MatchCollectEvent matchCollectEvent, Integer position) throws Exception {
            if (position >= 0) {
                MultiItemEntity entity2 = adapter.getItem(position);
                if (entity2 != null && entity2 instanceof HotMatchScoreBean) {
                    HotMatchScoreBean temp = (HotMatchScoreBean) entity2;
                    // The position came from a snapshot, so the row now at that position is
                    // checked again for the same match id before its focus changes.
                    if (temp.getMatch().getMatchId() == matchCollectEvent.getMatchId()) {
                        temp.getMatch().focus = matchCollectEvent.getFocus();
                        try {
                            adapter.notifyItemChanged(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d("morgan", "e-----------:" + e.toString());
                        }
                    }
                }
            }
        }
    };

    /**
     * A copy of getItems() is taken when the observable is built. The scan therefore sees the rows
     * as they were when the event arrived.
     */
    private Observable<Integer> getMatchPositionObservable(long matchId) {
        // A copy of the list is taken when the observable is built, and it is scanned whenever the
        // observable runs.
        List<MultiItemEntity> items = new ArrayList<>(getItems());
        return Observable.create(
                emitter -> findMatchPosition(items, matchId, emitter)
        );
    }

    /**
     * Emits the index of every row whose match id matches, so duplicates each get an update. For
     * example, the id at rows 2 and 7 emits 2, 7, then -1. A list with no match emits only -1. The
     * emitter is never completed.
     */
    private static void findMatchPosition(List items, long matchId, ObservableEmitter emitter) throws Exception {
        for (int i = 0; i < items.size(); i++) {
            MultiItemEntity entity = (MultiItemEntity) items.get(i);
            if (entity instanceof HotMatchScoreBean && ((HotMatchScoreBean) entity).getMatch() != null && ((HotMatchScoreBean) entity).getMatch().matchId == matchId) {
                emitter.onNext(i);
            }
        }
        emitter.onNext(-1);
    }

    /**
     * 取消处理列表的相应监听事件
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing disposes pending position lookups, so none of them touches the adapter after
        // the view is gone.
        if (disposables != null) {
            disposables.clear();
        }

    }

    @Override
    public void onDestroy() {
        // These observers were added with observeForever, so the lifecycle does not remove them
        // and they are removed here before the fragment is destroyed.
        LiveEventBus.get("status_football", PsStatus.class).removeObserver(psStatusObserver);
        LiveEventBus.get("status_basketball", PsStatus.class).removeObserver(psStatusObserver);
        LiveEventBus.get("status_tennisball", PsStatus.class).removeObserver(psStatusObserver);
        LiveEventBus.get("status_baseball", PsStatus.class).removeObserver(psStatusObserver);
        super.onDestroy();
    }


    /**
     * Only the first row with the pushed match id is updated, and the loop returns after it.
     */
    private void onPsStatusChanged(PsStatus psStatus) {
        if (psStatus == null) return;
        if (getItems() != null) {
            for (int i = 0; i < getItems().size(); i++) {
                MultiItemEntity entity = getItems().get(i);
                if (entity instanceof HotMatchScoreBean) {
                    HotMatchScoreBean bean = (HotMatchScoreBean) entity;
                    if (bean != null && bean.match != null) {
                        if (psStatus.getMatchId() == bean.match.matchId) {
                            // A push with less timePlayed leaves the fields as they are, but the
                            // row is still rebound. For example, a row at 1200 and a push at 1180
                            // keep 1200. A push at 1250 replaces the time, status code, label and
                            // status.
                            try {
                                // 只接受比赛时间不小于当前的状态，避免旧数据覆盖
                                if (bean.match.timePlayed <= psStatus.getTimePlayed()) {
                                    bean.match.timePlayed = psStatus.getTimePlayed();
                                    bean.match.statusCode = psStatus.getStatusCode();
                                    bean.match.statusLable = psStatus.getStatusDesc();
                                    bean.match.status = psStatus.getStatus();
                                }

                                // getItems() is the adapter's backing list, so i is a valid
                                // adapter position.
                                adapter.notifyItemChanged(i);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                    }

                }

            }
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

}
