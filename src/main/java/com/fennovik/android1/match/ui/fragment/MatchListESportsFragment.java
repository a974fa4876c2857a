/*
 * Shows one e-sports match list (collection, upcoming, finished or a default page) in a
 * pull-to-refresh RecyclerView, with a date strip and calendar for the upcoming and finished
 * kinds. Arguments set the list kind, sport and league; loadMatches turns the selected tab, the
 * chosen date and the list kind into a MatchListVM request, and the observed result fills
 * whichever of two adapters the current layout setting picks. Follow and unfollow requests go
 * through CommonMatchVM, and their results update or remove rows and post counts on LiveEventBus.
 * A tap on the star before login is parked in pendingItem and replayed shortly after the
 * login-success event arrives.
 */
package com.fennovik.android1.match.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.api.data.NotifyItemChangedEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.data.MatchItem;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.utils.ListUtil;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.UpdateDataCallback;
import com.fennovik.android1.common.api.bean.ScoreLeagueTabBean;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.ErrorUtil;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.common.vm.CommonMatchVM;
import com.fennovik.android1.common.widget.FilterHeaderView;
import com.fennovik.android1.common.widget.calendar.CalendarDialog;
import com.fennovik.android1.common.widget.xpopup.XPopup;
import com.fennovik.android1.manager.MatchListManager;
import com.fennovik.android1.manager.MatchNoticeManager;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseRefreshESportsFragment;
import com.fennovik.android1.match.manager.MatchFilterManager;
import com.fennovik.android1.match.ui.activity.CsDetailESportsActivity;
import com.fennovik.android1.match.ui.activity.DotaDetailESportsActivity;
import com.fennovik.android1.match.ui.activity.KogDetailESportsActivity;
import com.fennovik.android1.match.ui.activity.LolDetailESportsActivity;
import com.fennovik.android1.match.ui.adapter.MatchListRcvAdapter;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;
import com.pelrorex.android1.match.vm.MatchListVM;
import com.fennovik.android1.score.utils.EsportsTabUtil;
import com.fennovik.android1.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MatchListESportsFragment extends BaseRefreshESportsFragment {

    /**
     * Initial value only; getIntentData overwrites it with Bundle.getInt("matchType"), which
     * yields 0 when newInstanceByListType built the arguments.
     */
    private int sportCode = MatchEnum.E_SPORT.code;
    /**
     * List kind as the code uses it: 4 is the collection list, 1 shows a forward date strip and
     * future calendar, 3 a backward strip and past calendar, and any other value loads a page
     * keyed by today.
     */
    private int matchListType;
    private int leagueId = -1;

    private MatchListVM matchListVM;
    private CommonMatchVM commonMatchVM;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private FilterHeaderView filterHeaderView;
    private List<FilterHeaderView.MatchDateBean> matchDates;
    private MatchListRcvAdapter adapter, noticeAdapter;
    private List<MatchItem> matchItems;
    /**
     * True once the user has picked a date (or one was restored from the date cache); while false,
     * type 1 asks for the whole strip's range and its shown date follows the first result.
     */
    private boolean dateSelected = false;
    private String selectedDate;
    /**
     * Holds the last tournament id seen by isDateChanged, not a date; it is the key under which
     * picked dates are stored in the shared date cache.
     */
    private String cachedDate = null;
    /**
     * Row whose star was tapped while logged out; openPendingItem replays the toggle for it and
     * clears it.
     */
    private MatchItem pendingItem = null;
    private boolean noticeEnabled;

    /**
     * Gives UpdateRowsTask a separate list, so its background walk is not affected when matchItems
     * is later replaced.
     */
    final List<MultiItemEntity> getItemsCopy() {
        return new ArrayList<>(matchItems);
    }

    /**
     * Reads the sport id from the shared e-sports tab selection, parsed as a decimal int; -2
     * stands for no tab or no sport id.
     */
    private int getSportId() {
        ScoreLeagueTabBean data = EsportsTabUtil.INSTANCE.getSelectedTab().getValue();
        if (data == null || data.getSportId() == null) return -2;
        return Integer.parseInt(data.getSportId());
    }

    private void onNoticeChildClick(BaseQuickAdapter adapter, View view, int position) {
        handleItemChildClick(view, position);
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        handleItemChildClick(view, position);
    }

    /**
     * The empty page is shown before the adapter is refilled, so an empty result still clears old
     * rows from the list.
     */
    private void setMatchItems(List<MatchItem> matchItems) {
        this.matchItems = matchItems;
        if (matchItems.isEmpty()) {
            showPageEmpty();
        }
        getAdapter().getData().clear();
        getAdapter().addData(this.matchItems);
    }

    /**
     * The date is stored under the current tournament id so that loadMatches can restore it when
     * this tournament is selected again, then saved per sport and the list reloads.
     */
    private void onDateItemClick(FilterHeaderView.MatchDateBean bean, int position) {
        dateSelected = true;
        selectedDate = TimeUtils.formatDate(bean.getDate());
        if (!TextUtils.isEmpty(cachedDate)) EsportsTabUtil.INSTANCE.getDateCache().put(cachedDate, selectedDate);
        MatchFilterManager.getInstance().saveSelectedDate(getSportId(), selectedDate);
        showPageLoading();
        loadData();
    }

    private void setupDateFilter() {
        if (getContext() == null) return;
        // Only list types 1 and 3 have a date strip; other types keep the header's listeners
        // unset.
        if (matchListType != 1 && matchListType != 3) return;
        filterHeaderView.setOnDateItemClickListener((bean, position) -> onDateItemClick(bean, position));
        filterHeaderView.setSelectDateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                // Type 1 gets a calendar running forward from now, type 3 one running backward.
                boolean isFuture = matchListType == 1;
                showCalendarDialog(isFuture);
            }
        });
    }

    private void setupRecyclerView() {
        recyclerView.setAdapter(getAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(getItemDecoration());
        // Image loading is paused while the list moves and resumed once it settles; every non-idle
        // state change also posts an empty scroll event for other listeners.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    Glide.with(getAttachedContext()).resumeRequests();
                else {
                    LiveEventBus.get("MATCH_LIST_SCROLL", String.class).post("");
                    Glide.with(getAttachedContext()).pauseRequests();
                }
            }
        });
    }

    /**
     * Returns true only on the first call after the selected tournament id changes, because the
     * new id is stored in cachedDate before returning; an empty id never counts as a change.
     */
    private boolean isDateChanged() {
        if (matchListType != 1) return false;
        String tournamentId = matchListVM.getSelectedTournamentId();
        if (!TextUtils.isEmpty(tournamentId) && !TextUtils.equals(tournamentId, cachedDate)) {
            cachedDate = tournamentId;
            return true;
        }
        return false;
    }

    private void handleItemChildClick(View view, int position) {
        // Bounds are checked against matchItems, the list the rows were filled from.
        if (position < 0 || position >= matchItems.size()) return;
        MatchItem item = matchItems.get(position);
        if (item == null) return;
        if (view.getId() == R.id.hisfrStarIv) {
            // Without a logged-in user the item is remembered and the login screen opened with
            // request code 3003; the toggle runs later from onUserLoginSuccess.
            if (LoginManager.getUserInfo() == null) {
                // follow again once the user has logged in
                pendingItem = item;
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3003);
                return;
            }
            toggleFollow(item);
        } else if (view.getId() == R.id.anchor_view) {
            // Type 2 rows are date headers and open nothing; a tap on the anchor view opens the
            // detail with the fixed title string.
            if (item.getItemType() == 2) return;
            openMatchDetail(item.getMatchId(), item.getMatchType(), "直播");
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Unlike the child click, this reads the row from the adapter that raised the click, so it
        // works with either adapter.
        if (position < 0 || position >= adapter.getData().size()) return;
        MatchItem item = (MatchItem) adapter.getData().get(position);
        if (item.getItemType() == 2) return;
        openDetail(item.getMatchId(), item.getMatchType());
    }

    @Override
    protected void initVM() {
        matchListVM = getViewModel(MatchListVM.class);
        commonMatchVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void initView() {
        // Must be read before setupRecyclerView, because getAdapter picks the adapter from this
        // flag; matchListType must already be set from the arguments, since the header visibility
        // and buildDateList depend on it.
        noticeEnabled = MatchNoticeManager.isVerticalTypesetting();
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_refresh);
        recyclerView = (RecyclerView) findView(R.id.rcv_recycler);
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);
        filterHeaderView = (FilterHeaderView) findView(R.id.filterLayout);
        filterHeaderView.init();
        if (matchListType == 1 || matchListType == 3) filterHeaderView.setVisibility(View.VISIBLE);
        // Defaults to today in yyyy-MM-dd form, the format used in every date request.
        if (TextUtils.isEmpty(selectedDate)) selectedDate = TimeUtil.formatCurrentTime("yyyy-MM-dd");
        // Seven days: for type 1 today and the next six, for type 3 the six days before today and
        // today; any other type gets an empty strip.
        matchDates = buildDateList(7);
        filterHeaderView.setDateList(matchDates, selectedDate);
        initRefreshLayout();
        setupRecyclerView();
        setLoadMoreEnabled(false);
        setupDateFilter();
    }

    private void onRetryClick(View view) {
        TextView tv = (TextView) view;
        // The retry button shows this string only after the collection list came back empty or
        // failed, and in that state it posts the sport code on the go-attention event instead of
        // reloading.
        if (getString(R.string.q_q).equals(tv.getText().toString()) && matchListType == 4) {
            LiveEventBus.get("MATCH_ESPORTS_GO_ATTENTION", Integer.class).post(sportCode);
        } else {
            showPageLoading();
            loadData();
        }
    }

    public void showCalendarDialog(boolean isFuture) {
        CalendarDialog dialog = new CalendarDialog(getAttachedContext());
        dialog.setOnDateSelectListener((year, month, day, position) -> onCalendarDateSelected(year, month, day, position));
        // 7776000000 ms is 90 × 86,400,000 ms, counted from the current instant.
        long now = System.currentTimeMillis();
        // selectable range: 90 days ahead or 90 days back
        if (isFuture) dialog.setDateRange(now, now + 7776000000L);
        else dialog.setDateRange(now - 7776000000L, now);
        new XPopup.Builder(getAttachedContext()).dismissOnTouchOutside(true).asCustom(dialog).show();
    }

    private void onCalendarDateSelected(int year, int month, int day, int position) {
        // Month and day are zero-padded to two digits, so month 3 and day 7 give "-03-07" after
        // the year.
        selectedDate = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
        Date date = TimeUtils.parseDate(selectedDate);
        MatchFilterManager.getInstance().saveSelectedDate(getSportId(), selectedDate);
        // A pick equal to today is saved and reloaded but does not set dateSelected or move the
        // strip, so type 1 keeps asking for the whole strip range.
        if (!TimeUtils.getTodayDate().equals(selectedDate)) {
            dateSelected = true;
            if (!TextUtils.isEmpty(cachedDate)) EsportsTabUtil.INSTANCE.getDateCache().put(cachedDate, selectedDate);
            filterHeaderView.selectDate(date);
        }
        showPageLoading();
        loadData();
    }

    /**
     * Leaves out "matchType", so sportCode reads back as 0 in getIntentData.
     */
    public static MatchListESportsFragment newInstanceByListType(int matchListType, int leagueId) {
        Bundle bundle = new Bundle();
        bundle.putInt("matchListType", matchListType);
        bundle.putInt("leagueId", leagueId);
        MatchListESportsFragment fragment = new MatchListESportsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MatchListESportsFragment newInstanceByMatchType(int sportCode, int matchListType, int leagueId) {
        Bundle bundle = new Bundle();
        bundle.putInt("matchType", sportCode);
        bundle.putInt("matchListType", matchListType);
        bundle.putInt("leagueId", leagueId);
        MatchListESportsFragment fragment = new MatchListESportsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void openDetail(String matchId, int sportCode) {
        openMatchDetail(matchId, sportCode, null);
    }

    /**
     * Guarded against double taps; CS, DOTA, KOG and LOL codes each open their own detail screen,
     * any other code opens nothing.
     */
    private void openMatchDetail(String matchId, int sportCode, String title) {
        if (ViewUtil.isFastClick()) return;
        if (sportCode == MatchEnum.CS.code) {
            CsDetailESportsActivity.launchWithBattle(getAttachedContext(), matchId, title);
        } else if (sportCode == MatchEnum.DOTA.code) {
            DotaDetailESportsActivity.launchWithBattle(getAttachedContext(), matchId, title);
        } else if (sportCode == MatchEnum.KOG.code) {
            KogDetailESportsActivity.startBattle(getAttachedContext(), matchId, title);
        } else if (sportCode == MatchEnum.LOL.code) {
            LolDetailESportsActivity.startBattle(getAttachedContext(), matchId, title);
        }
    }

    /**
     * A row with hasFollow 0 goes to statusOne, whose success marks it followed; any other value
     * goes to statusTwo, whose success removes the row.
     */
    private void toggleFollow(MatchItem item) {
        if (item.getHasFollow() == 0) commonMatchVM.loadStatusOne(item.getMatchType(), item.getMatchId());
        else commonMatchVM.loadStatusTwo(item.getMatchType(), item.getMatchId());
    }

    public List<FilterHeaderView.MatchDateBean> buildDateList(int days) {
        Date now = new Date(System.currentTimeMillis());
        List<FilterHeaderView.MatchDateBean> result = new ArrayList<>();
        if (matchListType == 1) {
            for (int i = 0; i < days; i++)
                result.add(new FilterHeaderView.MatchDateBean(TimeUtils.addDays(now, i), i == 0));
        } else if (matchListType == 3) {
            // Counts down so the strip runs oldest first; with days 7 the dates go from today
            // minus six to today, and only today is flagged because it is built when i is 0.
            for (int i = days - 1; i >= 0; i--)
                result.add(new FilterHeaderView.MatchDateBean(TimeUtils.addDays(now, -i), i == 0));
        }
        return result;
    }

    /** A 1dp gap under each match row (types 0 and 1); date headers (type 2) sit flush against the row below. */
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Converts 1dp to pixels with a floor of one pixel; a density of 2.75 rounds to a 3 px
        // gap.
        final int gap = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull android.graphics.Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
                // Rows with no view holder get no offset.
                if (holder != null && holder.getItemViewType() != 2) {
                    outRect.bottom = gap;
                }
            }
        };
    }

    /**
     * Two adapters are created lazily and kept: the notice one built with the list type when the
     * vertical layout is on, the plain one otherwise; both mark themselves as the collection list
     * for type 4 and route clicks to the same handlers.
     */
    public BaseQuickAdapter getAdapter() {
        if (noticeEnabled) {
            if (noticeAdapter == null) {
                noticeAdapter = new MatchListRcvAdapter(getContext(), true, matchListType);
                noticeAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
                noticeAdapter.setCollection(matchListType == 4);
                noticeAdapter.setOnItemChildClickListener((adapter, view, position) -> onNoticeChildClick(adapter, view, position));
            }
            return noticeAdapter;
        }
        if (adapter == null) {
            adapter = new MatchListRcvAdapter(getContext());
            adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
            adapter.setCollection(matchListType == 4);
            adapter.setOnItemChildClickListener((adapter, view, position) -> onChildClick(adapter, view, position));
        }
        return adapter;
    }

    @Override
    protected void initData() {
        showPageLoading();
        loadData();
    }

    /**
     * Cleared after the toggle so a later login event does not repeat it.
     */
    private void openPendingItem() {
        if (pendingItem == null) return;
        toggleFollow(pendingItem);
        pendingItem = null;
    }

    @Override
    protected void setListeners() {
        placeholderView.setPageErrorRetryListener(view -> onRetryClick(view));
    }

    @Override
    protected void observeEvent() {
        // The refresh, timer and filter events act only while this fragment is resumed and the
        // stored home tab name matches the e-sports tab string.
        LiveEventBus.get("KEY_DataRefresh", Boolean.class).observe(this, aBoolean -> onDataRefreshEvent(aBoolean));
        LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).observe(this, aBoolean -> onTimerRefresh(aBoolean));
        // The key is built from the sport id selected when observation starts and is not rebuilt
        // if the tab changes later.
        LiveEventBus.get("MATCH_FILTER_CHANGE" + getSportId(), Boolean.class).observe(this, aBoolean -> onFilterChanged(aBoolean));
        LiveEventBus.get("KEY_change_esport_Typesetting", Boolean.class).observe(this, aBoolean -> onLayoutChanged(aBoolean));
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, userBean -> onUserLoginSuccess(userBean));
    }

    /**
     * Shows the loading page, then reloads with the load-more flag set; the timer handler below
     * does the same without the loading page.
     */
    private void onDataRefreshEvent(Boolean aBoolean) {
        String tabName = SpUtil.getString("CUR_HOME_TAB_NAME");
        if (isResumed() && "电竞".equals(tabName)) {
            showPageLoading();
            loadMatches(true);
        }
    }

    private void onTimerRefresh(Boolean aBoolean) {
        String tabName = SpUtil.getString("CUR_HOME_TAB_NAME");
        if (isResumed() && "电竞".equals(tabName)) loadMatches(true);
    }

    private void onFilterChanged(Boolean aBoolean) {
        String tabName = SpUtil.getString("CUR_HOME_TAB_NAME");
        if (isResumed() && "电竞".equals(tabName)) loadData();
    }

    /**
     * Refills the adapter the new flag selects from matchItems and attaches it; the other adapter
     * keeps its old rows until it is selected again.
     */
    private void onLayoutChanged(Boolean aBoolean) {
        noticeEnabled = aBoolean;
        if (matchItems != null) {
            getAdapter().getData().clear();
            getAdapter().addData(matchItems);
        }
        recyclerView.setAdapter(getAdapter());
    }

    private void onUserLoginSuccess(UserInfo userBean) {
        // The toggle waits 1000 ms after the login event rather than running straight away.
        refreshLayout.postDelayed(() -> openPendingItem(), 1000);
    }

    @Override
    protected void loadData() {
        loadMatches(false);
    }

    @Override
    protected void loadOnResume() {
        loadData();
    }

    @Override
    protected void observeData() {
        matchListVM.matchList.observe(this, new LiveDataObserver<List<MatchItem>>() {
            @Override
            public void onSuccess(List<MatchItem> data) {
                finishRefresh();
                hidePageLoading();
                hideDialogLoading();
                // Empty data counts as the collection's empty state only when getTag yields a
                // Boolean false and this is type 4; the same placeholder setup also appears in
                // onError.
                if (getTag() instanceof Boolean && data.isEmpty() && !((boolean) getTag()) && matchListType == 4) {
                    showPageError(getString(R.string.q_6));
                    placeholderView.setRetryTVText(getString(R.string.q_q));
                    placeholderView.setErrorImage(R.drawable.t_q7);
                    placeholderView.setRetryTVBg(R.drawable.z_j);
                } else {
                    setMatchItems(data);
                    // While type 1 has no picked date, the strip day is taken from the first
                    // match's time, or from now when data is empty, and saved for the sport; a
                    // time outside the strip leaves selectedDate as is.
                    if (matchListType == 1 && !dateSelected && filterHeaderView != null) {
                        long time = ListUtil.isEmpty(data) ? System.currentTimeMillis() : data.get(0).getMatchTime();
                        FilterHeaderView.MatchDateBean bean = filterHeaderView.findDateBean(time);
                        if (bean != null) {
                            selectedDate = TimeUtils.formatDate(bean.getDate());
                            MatchFilterManager.getInstance().saveSelectedDate(getSportId(), selectedDate);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, @Nullable String errMsg) {
                finishRefresh();
                hideDialogLoading();
                // Errors are shown on the page only when getTag yields a Boolean false; otherwise
                // the refresh simply finishes.
                if (getTag() instanceof Boolean && !((boolean) getTag())) {
                    if (matchListType == 4) {
                        showPageError(getString(R.string.q_6));
                        placeholderView.setRetryTVText(getString(R.string.q_q));
                        placeholderView.setErrorImage(R.drawable.t_q7);
                        placeholderView.setRetryTVBg(R.drawable.z_j);
                    } else {
                        showPageError(ErrorUtil.orDefaultMessage(errMsg));
                    }
                }
            }
        });

        commonMatchVM.statusOne.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String matchId) {
                updateFollowState(matchId, true);
            }

            @Override
            public void onError(int code, @Nullable String errMsg) {
                showToastMsgShort(errMsg);
            }
        });

        commonMatchVM.statusTwo.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String matchId) {
                // Only the first row with the returned id is removed; matchItems is replaced by a
                // copy so the old list object is left unchanged.
                for (int i = 0, size = matchItems.size(); i < size; i++) {
                    MatchItem item = matchItems.get(i);
                    if (!TextUtils.isEmpty(matchId) && matchId.equals(item.getMatchId())) {
                        getAdapter().remove(i);
                        List<MatchItem> remaining = new ArrayList<>(matchItems);
                        remaining.remove(i);
                        matchItems = remaining;
                        int num = MatchListManager.getInstance().getCollectionNum(sportCode);
                        // The stored collection count never drops below zero; its change is
                        // announced on a per-sport key.
                        if (num > 0) num--;
                        MatchListManager.getInstance().setCollectionNum(sportCode, num);
                        LiveEventBus.get("MATCH_COLLECTION_NUM_CHANGE" + sportCode, Boolean.class).post(true);
                        break;
                    }
                }
                // Reloads whether or not a matching row was found.
                loadData();
            }

            @Override
            public void onError(int code, @Nullable String errMsg) {
                showToastMsgShort(errMsg);
            }
        });
    }

    /**
     * The first row with the matching id gets hasFollow set to 1 or 0 and is redrawn; an empty id
     * matches nothing.
     */
    private void updateFollowState(String matchId, boolean isYes) {
        int position = -1;
        for (int i = 0, size = matchItems.size(); i < size; i++) {
            MatchItem item = matchItems.get(i);
            if (!TextUtils.isEmpty(matchId) && matchId.equals(item.getMatchId())) {
                item.setHasFollow(isYes ? 1 : 0);
                position = i;
                break;
            }
        }
        getAdapter().notifyItemChanged(position);
        LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            sportCode = arguments.getInt("matchType");
            matchListType = arguments.getInt("matchListType");
            leagueId = arguments.getInt("leagueId", -1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_5;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells listeners whether the list now on screen is the collection list.
        boolean isCollection = matchListType == 4;
        LiveEventBus.get("MATCH_TAB_COLLECTION", Boolean.class).post(isCollection);
    }

    /**
     * For the e-sports code, a selected tab with an empty tournament id stops the load; for other
     * codes the tab must also name a different sport id. Then type 4 fetches the collection, types
     * 1 and 3 fetch by date and any other type fetches today's page, each passing isLoadMore
     * through.
     */
    public void loadMatches(boolean isLoadMore) {
        EsportsTabUtil tabUtil = EsportsTabUtil.INSTANCE;
        ScoreLeagueTabBean data = tabUtil.getSelectedTab().getValue();
        if (sportCode == MatchEnum.E_SPORT.code) {
            if (data != null && TextUtils.isEmpty(data.getTournamentId())) {
                hideDialogLoading();
                hidePageLoading();
                return;
            }
        } else if (data != null && !TextUtils.equals(data.getSportId(), String.valueOf(sportCode)) && TextUtils.isEmpty(data.getTournamentId())) {
            hideDialogLoading();
            hidePageLoading();
            return;
        }
        if (matchListType == 4) {
            matchListVM.fetchMatches(getSportId(), isLoadMore);
        } else if (matchListType == 1 || matchListType == 3) {
            if (TextUtils.isEmpty(selectedDate)) selectedDate = TimeUtil.formatCurrentTime("yyyy-MM-dd");
            // On a tournament change the picked flag resets, unless the date cache holds a date
            // for the new tournament, in which case the strip and selectedDate move to it.
            if (isDateChanged()) {
                dateSelected = false;
                String saved = tabUtil.getDateCache().get(cachedDate);
                if (!TextUtils.isEmpty(saved)) {
                    dateSelected = true;
                    Date cachedDateObj = TimeUtils.parseDate(saved);
                    filterHeaderView.selectDate(cachedDateObj);
                    selectedDate = saved;
                }
            }
            String startTime = null;
            String endTime = null;
            // Type 1 without a picked date asks for the span from the first to the last strip day,
            // so matchDates must already have been built in initView.
            if (!dateSelected && matchListType == 1) {
                startTime = TimeUtils.formatDate(matchDates.get(0).getDate());
                endTime = TimeUtils.formatDate(matchDates.get(matchDates.size() - 1).getDate());
            }
            matchListVM.fetchMatchesInRange(selectedDate, startTime, endTime, getSportId(), matchListType, isLoadMore, leagueId);
            // Posts the date the request used so other views can show it.
            LiveEventBus.get("MATCH_LIST_SELECT_DATE", String.class).post(selectedDate);
        } else {
            String todayStr = TimeUtil.formatCurrentTime("yyyy-MM-dd");
            matchListVM.fetchMatchesPage(todayStr, getSportId(), matchListType, isLoadMore, leagueId);
            LiveEventBus.get("MATCH_LIST_SELECT_DATE", String.class).post(todayStr);
        }
    }

    /**
     * Finds the rows whose match id equals the event's, passes each to the callback with its
     * index, then redraws those rows on the UI thread; the callback, event and fragment fields
     * must be set before it runs.
     */
    static class UpdateRowsTask extends RxAsyncTask<List<MultiItemEntity>,List<Integer>>{
        UpdateDataCallback callback;
        NotifyItemChangedEvent event;
        MatchListESportsFragment fragment;

        @Override
        public List<Integer> doInThread(List<MultiItemEntity> listData) {
            List<Integer> list =new ArrayList<>();
            // The fragment's items are read instead of listData. One getItemsCopy snapshot is walked,
            // so every index refers to matchItems as it stood when the snapshot was taken.
            List<MultiItemEntity> items = fragment.getItemsCopy();
            for (int i = 0; i < items.size(); i++) {
                MultiItemEntity newContentHolderData = items.get(i);
                // Only MatchScheduleScoreBean entries with a match are compared; others are
                // skipped.
                if (newContentHolderData instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean news = (MatchScheduleScoreBean) newContentHolderData;
                    if(news!=null&&news.match!=null){
                        if (event.getMatchId() == news.match.matchId) {
                            // The index is added after the callback inside the same try, so a row
                            // whose callback throws is logged and not redrawn.
                            try {
                                if (callback != null) {
                                    callback.onDataUpdated(news, event, i);
                                }
                                list.add(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            return list;
        }


        @Override
        public void doInUIThread(List<Integer> listData) {
            for (Integer integer:listData){
                fragment.getAdapter().notifyItemChanged(integer);
            }
        }

        /**
         * Passes null to RxAsyncTask, and doInThread does not use its argument.
         */
        protected UpdateRowsTask() {
            super(null);
        }
    }
}
