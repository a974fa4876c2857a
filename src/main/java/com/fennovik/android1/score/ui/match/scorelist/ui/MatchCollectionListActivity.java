/*
 * Shows the user's followed matches for one sport on one selected day, using a list adapter picked
 * by the sport type from the launch intent. Date tabs, a date picker, pull-to-refresh, a timer
 * event and login or logout events all ask FollowedVM to load schedules. The view model's
 * scheduleList LiveData then drives handleMatchList, which either clears the list or passes the
 * data to processMatchList. processMatchList builds rows off the UI thread, keeps only matches on
 * selectedDate, and posts the followed ids and count on LiveEventBus. Tapping a row's star sends
 * the user to login or to follow/unfollow, and each result posts a MatchCollectEvent.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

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
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.match.FollowedResultBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.entity.LogoutEvent;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.baselib.utils.Utils;
import com.fennovik.android1.baselib.widget.placeholder.HomePlaceholderView;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.base.LifecycleHandler;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.common.widget.FilterHeaderView;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.event.AttentionCountEvent;
import com.fennovik.android1.score.common.event.AttentionMatchsEvent;
import com.fennovik.android1.score.common.event.MatchCollectEvent;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;
import com.fennovik.android1.score.ui.match.manager.MatchHomeDataManager;
import com.fennovik.android1.score.ui.match.manager.ScoreDataManager;
import com.fennovik.android1.score.ui.match.scorelist.ui.baseball.ScoreBaseballAdapter;
import com.fennovik.android1.score.ui.match.scorelist.ui.basketball.ScoreBasketballAdapter;
import com.fennovik.android1.score.ui.match.scorelist.ui.football.ScoreFootballAdapter;
import com.fennovik.android1.score.ui.match.scorelist.ui.tennis.ScoreTennisballAdapter;
import com.fennovik.android1.score.ui.match.scorelist.vm.CollectionDataHandlerResult;
import com.fennovik.android1.score.ui.match.scorelist.vm.FollowedVM;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;
import com.fennovik.android1.score.ui.match.scorelist.vm.ScoreListUtil;
import com.fennovik.android1.score.ui.match.scorelist.vm.ScoreListVM;
import com.fennovik.android1.score.utils.Constants;
import com.fennovik.android1.widget.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MatchCollectionListActivity extends BaseRefreshActivity implements BaseQuickAdapter.OnItemChildClickListener {

    private CommonTitleBar titleBar;

    /**
     * Read from the "SPORT_TYPE" extra. It picks the adapter and is sent with every load request
     * and posted event.
     */
    private int sportType;
    /**
     * Passed both to every adapter constructor and to ScoreListUtil.createDateList, so the list
     * and the date header agree on the tab count.
     */
    private int dateTabCount = 4;
    private int dateRangeDays = 7;

    private BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;
    /**
     * The backing list handed to the adapter when it is created. Later updates go through
     * adapter.getData().
     */
    private List<MultiItemEntity> itemList = new ArrayList<>();

    protected ScoreListVM listVM;
    protected FollowedVM followedVM;

    /**
     * A date string in TimeUtils.formatDate form. It is the request parameter for date loads and
     * the filter applied to built rows. It stays null until initData sets it to today.
     */
    private String selectedDate;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HomePlaceholderView placeholderView;
    private FilterHeaderView filterHeaderView;

    /**
     * Starts at creation time rather than 0, so shouldRefresh blocks timer reloads for the first
     * 20 seconds after the activity opens.
     */
    protected long lastRefreshTime = System.currentTimeMillis();

    /**
     * The timestamp is updated before the request, so the next 20-second window starts now even if
     * the load fails. Events for a sport other than the one MatchHomeDataManager currently shows
     * are ignored.
     */
    Observer<TimeToRefreshScoreDataEvent> refreshObserver = new Observer<TimeToRefreshScoreDataEvent>() {
        @Override
        public void onChanged(TimeToRefreshScoreDataEvent timeToRefreshScoreDataEvent) {
            if (timeToRefreshScoreDataEvent != null && shouldRefresh() &&
                    MatchHomeDataManager.getInstance().getCurrMatch().sportType == sportType) {
                lastRefreshTime = System.currentTimeMillis();
                followedVM.loadSchedule(sportType, getRequestType(), -1, RefreshType.TIMER_LOADING);
            }
        }
    };

    private Observer<LogoutEvent> logoutObserver = event -> onLogout(event);
    private Observer<UserInfo> loginObserver = info -> onUserLogin(info);
    /**
     * Static, so it is shared by every instance and keeps the last clicked schedule row after the
     * activity is gone.
     */
    static MatchScheduleScoreBean selectedBean;
    protected LifecycleHandler lifecycleHandler;

    /**
     * Draws a 5dp divider in the bg_f8faff color before the first row, between rows and after the
     * last row.
     */
    private RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(AppUtils.getColor(R.color.bg_f8faff),
                DisplayUtil.dp2px(5f), 0, 0, 0)
                .setShowFirstDivider(true)
                .setShowLastDivider(true)
                .setShowMiddleDivider(true);
    }

    /**
     * Logout and login both reload with NO_LOADING and, unlike reloadData, do not call
     * showPageLoading.
     */
    private void onLogout(LogoutEvent event) {

        followedVM.loadSchedule(sportType, getRequestType(), -1, RefreshType.NO_LOADING);
    }

    private void onUserLogin(UserInfo info) {

        followedVM.loadSchedule(sportType, getRequestType(), -1, RefreshType.NO_LOADING);
    }

    /**
     * Today is parsed back from its formatted string, so the comparison works at day precision.
     * For example, picking tomorrow shows a toast and returns without changing anything. Picking
     * the date already selected also does nothing. Any other date is stored, saved through
     * TimeUtils.saveSelectedTime, reloaded, and then highlighted in the header.
     */
    private void selectDate(String dateString) {
        Date date = TimeUtils.parseDate(dateString);
        boolean isEndTime = date.after(TimeUtils.parseDate(TimeUtils.formatDate(new Date())));
        if (isEndTime) {
            showToastMsgShort("当天没有任何比赛");
            return;
        }
        if (!getSelectedDate().equals(dateString)) {
            setSelectedDate(dateString);
            TimeUtils.saveSelectedTime(date.getTime(), 5L);
            reloadData();
            filterHeaderView.selectDate(date);
        }
    }

    /**
     * The sport type travels under "SPORT_TYPE", the same key getIntentData reads back.
     */
    public static void launch(Context context, int sportType) {
        Intent intent = new Intent(context, MatchCollectionListActivity.class);
        intent.putExtra("SPORT_TYPE", sportType);
        context.startActivity(intent);
    }

    /**
     * Pull-to-refresh reloads the currently selected date with PULL_LOADING and does not show the
     * page loading view.
     */
    @Override
    protected void refreshData() {
        followedVM.loadScheduleByDate(sportType, getRequestType(), -1, RefreshType.PULL_LOADING, selectedDate);
    }

    /**
     * Any sport type not matched here falls back to the football adapter, and only the football
     * adapter receives a Context. Every adapter shares itemList.
     */
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        if (sportType == Constants.SportType.FOOTBALL) {
            return new ScoreFootballAdapter(dateTabCount, getItemList(), getContext());
        } else if (sportType == Constants.SportType.BASKETBALL) {
            return new ScoreBasketballAdapter(dateTabCount, getItemList());
        } else if (sportType == Constants.SportType.TENNIS) {
            return new ScoreTennisballAdapter(dateTabCount, getItemList());
        } else if (sportType == Constants.SportType.BASEBALL) {
            return new ScoreBaseballAdapter(dateTabCount, getItemList());
        } else {
            return new ScoreFootballAdapter(dateTabCount, getItemList(), getContext());
        }
    }

    // Timer refresh only while the first main tab is selected, at most once every 20 seconds
    protected boolean shouldRefresh() {

        // A missing stored value defaults to -1, which counts as not selected, so no timer refresh
        // happens.
        boolean isNotLive = SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) != 0;
        if (isNotLive) return false;

        if (lastRefreshTime == 0) {
            return true;
        } else {
            // Example: with the last refresh at 10,000 ms, a call at 25,000 ms gives 15,000, which
            // is not over 20,000, so it returns false. A call at 31,000 ms gives 21,000 and
            // returns true.
            return (System.currentTimeMillis() - lastRefreshTime) > 20 * 1000;
        }
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    protected List<MultiItemEntity> getItemList() {
        return itemList;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
        Object object = adapter.getItem(position);
        if (object instanceof MatchScheduleScoreBean) {
            selectedBean = (MatchScheduleScoreBean) object;
            if (v.getId() == R.id.hisfrStarIv) {
                if (LoginManager.getUserInfo() == null) {
                    // When logged out, the login route opens for a result with request code 3003
                    // if the match's focus is 0, otherwise 3004.
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(this, selectedBean.getMatch().getFocus() == 0 ? 3003 : 3004);
                } else {
                    // The dialog opened here is closed by the followedResult or followedCount
                    // observers, on either success or error.
                    showDialogLoading();
                    MatchScheduleScoreBean matchSchedule = (MatchScheduleScoreBean) object;
                    // A focus of 0 sends follow with the league id as a string, the match time and
                    // the status. Any other value sends unfollow with just the id and sport.
                    if (matchSchedule.getMatch().focus == 0) {
                        followedVM.follow(matchSchedule.getMatch().matchId, matchSchedule.getMatch().sportType, String.valueOf(matchSchedule.getMatch().leagueId), matchSchedule.getMatch().getMatchTime(), matchSchedule.getMatch().getStatus());
                    } else {
                        followedVM.unfollow(matchSchedule.getMatch().matchId, matchSchedule.getMatch().sportType);
                    }
                }
            }
        }
    }

    /**
     * Returns 1 when the match-sort setting is on, otherwise 2. It is sent as the request type on
     * every load.
     */
    protected int getRequestType() {
        return Constants.ScoreSetConstant.Companion.isMatchSort() ? 1 : 2;
    }

    @Override
    protected void bindEvent() {

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 closes the screen; every other title bar action is ignored.
                if (action == 2) {
                    finish();
                }
            }
        });

        // Unlike selectDate, a tab click has no future-date check and no same-date check. It
        // always stores the date and reloads, and it does not call filterHeaderView.selectDate.
        filterHeaderView.setOnDateItemClickListener(new FilterHeaderView.OnDateItemClickListener() {
            @Override
            public void onDateItemClick(FilterHeaderView.MatchDateBean item, int position) {
                String dateStr = TimeUtils.formatDate(item.getDate());
                setSelectedDate(dateStr);
                reloadData();
            }
        });

        filterHeaderView.setSelectDateListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked string goes through selectDate, so future dates are rejected there.
                ScoreListUtil.showDatePicker(MatchCollectionListActivity.this, false, new Utils.Callback<String>() {
                    @Override
                    public void onCall(String dateString) {
                        selectDate(dateString);
                    }
                });
            }
        });
    }

    /**
     * doInThread runs off the UI thread. matchIdList is handed to buildCollectionItems and
     * returned as matchIds next to the built items, and both are used back in doInUIThread.
     */
    @SuppressLint("CheckResult")
    protected void processMatchList(final List<MatchScheduleListItemBean> bean) {
        RxJavaUtils.execute(new RxAsyncTask<List<MatchScheduleListItemBean>, CollectionDataHandlerResult>(bean) {
            @Override
            public CollectionDataHandlerResult doInThread(List<MatchScheduleListItemBean> list) {
                ArrayList<Integer> matchIdList = new ArrayList<>();
                CollectionDataHandlerResult collectionDataHandlerResult = new CollectionDataHandlerResult();
                collectionDataHandlerResult.matchIds = matchIdList;
                collectionDataHandlerResult.items = ScoreListUtil.buildCollectionItems(list, matchIdList);
                return collectionDataHandlerResult;
            }

            @Override
            public void doInUIThread(CollectionDataHandlerResult matchList) {
                showPageEmpty();
                // Old rows are cleared before filtering, so a null items list leaves the list
                // empty.
                adapter.getData().clear();
                if (matchList.items != null) {
                    List<MultiItemEntity> filterList = new ArrayList<>();
                    // Only MatchScheduleScoreBean rows whose match time formats to selectedDate
                    // are kept; every other entity type is dropped. For example, with today
                    // selected, a match timed at 23:30 yesterday formats to yesterday's date and
                    // is left out.
                    for (MultiItemEntity bean : matchList.items) {
                        if (bean instanceof MatchScheduleScoreBean) {
                            MatchScheduleScoreBean scheduleScoreBean = (MatchScheduleScoreBean) bean;
                            if (scheduleScoreBean != null && scheduleScoreBean.match != null) {
                                Date matchTime = new Date(scheduleScoreBean.match.matchTime);
                                String matchDate = TimeUtils.formatDate(matchTime);
                                if (getSelectedDate().equalsIgnoreCase(matchDate)) {
                                    filterList.add(bean);
                                }
                            }
                        }
                    }
                    adapter.getData().addAll(filterList);
                    adapter.notifyDataSetChanged();
                }

                // The final page state is decided after filtering, because the filter can remove
                // every row even when the server returned data.
                updateEmptyState();
                ScoreDataManager.getInstance(sportType).setDataChanged(true);

                // The ids and count come from the full built list, not filterList, so the posted
                // count can exceed the rows shown.
                LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).post(new AttentionMatchsEvent(sportType, matchList.matchIds));
                LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(new AttentionCountEvent(matchList.items.size(), sportType, -1));
            }
        });
    }

    /**
     * Null and empty input are handled on the calling thread without the background task. The list
     * is cleared, the empty page is shown, and a count of 0 is posted.
     */
    protected void handleMatchList(final List<MatchScheduleListItemBean> bean) {
        if (bean != null && bean.size() != 0) {
            processMatchList(bean);
        } else {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            showPageEmpty();
            int size = bean != null ? bean.size() : 0;
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(new AttentionCountEvent(size, sportType, -1));
        }
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Falls back to football when the extra is absent. createAdapter in initView depends on
        // this value.
        sportType = getIntent().getIntExtra("SPORT_TYPE", Constants.SportType.FOOTBALL);
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_nx;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Used after a date change: it shows the page loading view and then requests selectedDate with
     * LOADING.
     */
    protected void reloadData() {
        showPageLoading();
        followedVM.loadScheduleByDate(sportType, getRequestType(), -1, RefreshType.LOADING, selectedDate);
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    @Override
    protected void initData() {
        showPageLoading();
        // selectedDate is set before both the first request and setDateList, so the header marks
        // today and the filter in processMatchList has a date to compare.
        selectedDate = TimeUtils.getToday();
        followedVM.loadScheduleByDate(sportType, getRequestType(), -1, RefreshType.LOADING, selectedDate);

        List<FilterHeaderView.MatchDateBean> dateList = ScoreListUtil.createDateList(dateTabCount, dateRangeDays);
        filterHeaderView.setDateList(dateList, selectedDate);
    }

    @Override
    protected void initVM() {
        // followedVM is only assigned here, and every load, observer and click path uses it.
        listVM = getViewModel(ScoreListVM.class);
        followedVM = getViewModel(FollowedVM.class);

        listVM.setOwner(this);
        followedVM.setOwner(this);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        filterHeaderView = findViewById(R.id.filterHeaderView);
        filterHeaderView.init();

        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        // Change animations are turned off on the default animator, so item updates do not run a
        // change animation.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
            animator.setSupportsChangeAnimations(false);
        }
        placeholderView = findViewById(R.id.placeholder);

        // The adapter is created here from sportType, so the intent data must already be read.
        // refreshData, handleMatchList and processMatchList all write to this adapter.
        adapter = createAdapter();
        adapter.setOnItemChildClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setAdapter(adapter);

        lifecycleHandler = new LifecycleHandler(this);
    }

    /**
     * An empty adapter shows the empty page with an empty message; otherwise the page loading view
     * is hidden.
     */
    protected void updateEmptyState() {
        if (adapter.getData().isEmpty()) {
            showPageEmpty("");
        } else {
            hidePageLoading();
        }
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Each observer is registered with this activity as its lifecycle owner, so each is tied
        // to its lifecycle.
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(this, refreshObserver);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, loginObserver);

        followedVM.scheduleList.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onError(int code, @Nullable String msg) {

                // Both outcomes call p() on the refresh layout when it exists and hide the page
                // loading view first. An error then shows the empty page and the error view with
                // the server message.
                if (getRefreshLayout() != null) getRefreshLayout().p();
                hidePageLoading();
                showPageEmpty();
                showPageError(msg);
            }

            @Override
            public void onSuccess(List<MatchScheduleListItemBean> data) {

                // Success hands even a null or empty list to handleMatchList, which clears the
                // rows in that case.
                if (getRefreshLayout() != null) getRefreshLayout().p();
                hidePageLoading();
                handleMatchList(data);
            }
        });

        followedVM.followedResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                hideDialogLoading();
                showToastMsgShort("收藏失败");
            }

            @Override
            public void onSuccess(FollowedResultBean data) {
                hideDialogLoading();
                // A successful follow posts status 1 with the match id and sport type returned by
                // the server.
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(data.matchId, 1, data.sportType));
            }
        });

        followedVM.followedCount.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }

            @Override
            public void onSuccess(Integer data) {
                hideDialogLoading();
                // A successful unfollow posts status 0 with the returned Integer and this
                // activity's own sportType.
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(data, 0, sportType));
            }
        });
    }

    /**
     * Runnable that shows val$message as a short toast through this$0. Both fields must be set
     * before run is called.
     */
    static class ShortToastTask implements Runnable {
        String val$message;
        MatchCollectionListActivity this$0;

        @Override
        public void run() {
            this.this$0.showToastMsgShort(this.val$message);
        }
    }
}
