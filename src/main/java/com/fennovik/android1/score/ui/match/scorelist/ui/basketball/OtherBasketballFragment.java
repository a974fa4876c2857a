/*
 * Shows a basketball match list for either upcoming matches (getLeagueId2() is 2) or finished
 * matches (3), with a date strip header above it. initView builds the header dates. A date tap or
 * a date picker choice saves the filter, sets the selected date and, for a tap, clears the rows
 * and reloads from the network. Each schedule response is turned into rows on a new thread, then
 * passed on the main thread to updateListData, which also scrolls the header to the index stored
 * in TagIndexManager. refreshData may route loading through the view model's listData instead of
 * the base refresh when a pending filter is newer than the last basketball update.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.basketball;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.MainThread;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayResponse;
import com.fennovik.android1.baselib.utils.ListUtil;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.baselib.utils.Utils;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.widget.FilterHeaderView;
import com.fennovik.android1.score.common.MatchFilterConstants;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;
import com.fennovik.android1.score.ui.match.manager.BasketballDataManager;
import com.fennovik.android1.score.ui.match.manager.MatchHomeDataManager;
import com.fennovik.android1.score.ui.match.manager.ScoreDataManager;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;
import com.fennovik.android1.score.ui.match.scorelist.vm.ScoreListUtil;
import com.fennovik.android1.utils.ClickQuitUtil;
import com.fennovik.android1.utils.TagIndexManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class OtherBasketballFragment extends BaseBasketballFragment {

    /**
     * Created lazily by createHeaderView; the code reaches the header only through that method.
     */
    private FilterHeaderView dateHeaderView;
    /**
     * Dates shown in the header; for upcoming lists, createRequestParams uses the first and last
     * entries as the query range.
     */
    private List<FilterHeaderView.MatchDateBean> dateList;
    /**
     * Header position now selected; updateListData compares it with the index stored under
     * TagIndexManager key 4 to decide whether to scroll.
     */
    private int selectedIndex = 0;
    /**
     * Returned by getTodayDate. initView sets it to today, and a date tap, a picker choice or the
     * first upcoming load replaces it.
     */
    private String selectedDate;
    /**
     * Set by a date tap or a picker change; once true, createRequestParams stops adding the query
     * start and end dates.
     */
    private boolean dateChanged = false;
    /**
     * Ensures onInitDataLoaded registers the listData observer once, while the view-model load
     * still runs on every call.
     */
    private boolean listDataObserved = false;

    public static OtherBasketballFragment newInstanceByIndex(int index) {
        OtherBasketballFragment instance = new OtherBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Unlike the other factories, this one sets tabIndex and leagueId on the instance as well as
     * putting them in the arguments.
     */
    public static OtherBasketballFragment newInstanceWithLeague(int index, int leagueId, String leagueIds) {
        OtherBasketballFragment instance = new OtherBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        bundle.putString("league_ids", leagueIds);
        instance.setArguments(bundle);
        instance.tabIndex = index;
        instance.leagueId = leagueId;
        return instance;
    }

    /**
     * The flag is stored under "isNeedLeagueFilter" exactly as passed.
     */
    public static OtherBasketballFragment newInstanceWithLeagueFilter(int index, boolean noLeagueFilter) {
        OtherBasketballFragment instance = new OtherBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putBoolean("isNeedLeagueFilter", noLeagueFilter);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getPageType() {
        if (getLeagueId2() == 2) {
            return 1;
        } else if (getLeagueId2() == 3) {
            return 3;
        }
        return 1;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onScheduleLoaded(MatchScheduleTodayResponse matchScheduleTodayResponse, RefreshType refreshType) {
        // The map lambda passes the same response object twice, so both parameters of
        // loadScheduleList refer to one response; the disposable is kept in scheduleDisposables.
        scheduleDisposables.add(Observable.just(matchScheduleTodayResponse)
                .map(matchScheduleTodayResponse1 -> loadScheduleList(matchScheduleTodayResponse, matchScheduleTodayResponse1))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(multiItemEntities -> onScheduleLoaded(refreshType, multiItemEntities)));
    }

    /**
     * Upcoming lists are upcoming rows followed by unknown rows, and unknown rows are added only
     * when the upcoming conversion returned a list. Finished lists come from a database callback
     * while this worker thread blocks. Any other league id, a null result, an error or a timeout
     * yields an empty list, never null.
     */
    private List<MultiItemEntity> loadScheduleList(MatchScheduleTodayResponse response2, MatchScheduleTodayResponse response) {
        // A one-element array lets the anonymous callback hand its result back to this method.
        final List[] list = {null};
        if (getLeagueId2() == 2) {
            //即将开赛
            list[0] = ScoreDataManager.convertUpcoming(response2.uncoming);
            if (list[0] != null) {
                List<MultiItemEntity> temp = ScoreDataManager.convertUnknown(response.unknown);
                if (temp != null) {
                    list[0].addAll(temp);
                }
            }
        } else if (getLeagueId2() == 3) {
            //已完赛
            final CountDownLatch latch = new CountDownLatch(1);
            ScoreDataManager.loadFinished(response2.finished, new DatabaseManager.DatabaseCallback<List<MultiItemEntity>>() {
                @Override
                public void onSuccess(List<MultiItemEntity> multiItemEntities) {
                    list[0] = multiItemEntities;
                    latch.countDown();
                }

                @Override
                public void onError(Exception e) {
                    latch.countDown();

                }
            });
            try {
                // The boolean result is ignored: after 3 seconds the method goes on with whatever
                // list[0] holds, which may still be null.
                latch.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the method then returns an empty list if no rows
                // arrived.
                Thread.currentThread().interrupt();
            }
        }
        if (list[0] == null) {
            list[0] = new ArrayList<>();
        }
        return list[0];
    }

    /**
     * Runs on the main thread, so the loading page is hidden before the adapter receives the rows.
     */
    private void onScheduleLoaded(RefreshType refreshType, List<MultiItemEntity> list) throws Exception {
        hidePageLoading();
        updateListData(list, refreshType);
    }

    @Override
    protected void onInitDataLoaded() {
        // Requests items on every call; rows arrive through the observer registered below.
        scoreListVM.loadScheduleItems(getSportType(), getLeagueId2());
        if (listDataObserved) {
            return;
        }
        listDataObserved = true;
        // Each delivery stops the pull-to-refresh animation and then either appends rows or falls
        // back to a network load.
        scoreListVM.listData.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> matchEntityList) {
                getRefreshLayout().finishRefresh();
                appendOrShowLoading(matchEntityList);
            }
        });
    }

    protected void appendOrShowLoading(List<MultiItemEntity> matchEntityList) {
        // Null or empty data shows the loading page and fetches from the network; non-empty data
        // is appended to the adapter's current rows, not swapped in.
        if (matchEntityList == null || matchEntityList.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        } else {
            getAdapter().getData().addAll(matchEntityList);
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void refreshData(RefreshType refreshType2) {
        // Timer refreshes, uninitialised pages and pages whose filter is unchanged always use the
        // base refresh.
        if (!shouldSkipInitialLoad() || !isInitialized() || refreshType2 == RefreshType.TIMER_LOADING) {
            super.refreshData(refreshType2);
        } else {
            // Example: a pending filter time of 200 against a basketball update time of 100 loads
            // through onInitDataLoaded; equal or older times use the base refresh.
            if (MatchHomeDataManager.getInstance().getPendingFilterTime() > BasketballDataManager.getInstance().getUpdateTime()) {
                onInitDataLoaded();
            } else {
                super.refreshData(refreshType2);
            }
        }
    }

    /**
     * Stores the filter and the date only; it starts no reload.
     */
    public void changeDate(String selectedDate) {
        MatchFilterConstants.saveFilter(getSportType(), getPageType());
        setFilterType(1);
        this.selectedDate = selectedDate;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        if (createHeaderView() != null) {
            if (getRefreshLayout() != null) {
                // Padding on the refresh layout is cleared whenever the header exists.
                getRefreshLayout().setPadding(0, 0, 0, 0);
            }
            createHeaderView().setOnDateItemClickListener(new FilterHeaderView.OnDateItemClickListener() {
                @Override
                public void onDateItemClick(FilterHeaderView.MatchDateBean item, int position) {
                    selectedIndex = position;
                    String dateText = TimeUtils.formatDate(item.getDate());
                    dateChanged = true;
                    // Picking a different date drops matchFilterConfig, so the new date loads
                    // without the previous filter config.
                    if (!selectedDate.equals(dateText)) {
                        if (matchFilterConfig != null) {
                            matchFilterConfig = null;
                        }
                    }
                    selectedDate = dateText;

                    MatchFilterConstants.saveFilter(getSportType(), getPageType());
                    setFilterType(1);

                    // The chosen date is shared through MatchHomeDataManager before the reload
                    // starts.
                    MatchHomeDataManager.getInstance().setCurrMatchTime(selectedDate);

                    if (getLeagueId2() == 2) {
                        //即将开赛
                    } else if (getLeagueId2() == 3) {

                    }

                    // Rows are cleared before the loading page shows, so rows from the old date
                    // are not visible during the fetch.
                    getAdapter().getData().clear();
                    getAdapter().notifyDataSetChanged();
                    showPageLoading();
                    loadNetData(RefreshType.LOADING);

                    // The tapped position is stored as a string under key 4; updateListData reads
                    // it back to position the header.
                    TagIndexManager.getInstance().saveIndex(4, selectedIndex + "", false);
                }
            });

            createHeaderView().setSelectDateListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeated taps are ignored.
                    if (ClickQuitUtil.isFastClick())
                        return;
                    // The picker receives true only for upcoming lists; finished lists and all
                    // other lists pass false.
                    ScoreListUtil.showDatePicker(getActivity(), getLeagueId2() == 2 ? true : getLeagueId2() == 3 ? false : false,
                            new Utils.Callback<String>() {
                                @Override
                                public void onCall(String selectDate) {
                                    // getTodayDate returns selectedDate, so this value is the
                                    // previous choice and must be read before changeDate
                                    // overwrites it.
                                    String oldSelectedDate = getTodayDate();
                                    if (!oldSelectedDate.equals(selectDate)) {
                                        dateChanged = true;
                                        changeDate(selectDate);
                                    }
                                    // Called even when the picked date matches the previous one.
                                    ScoreListUtil.notifyDateChanged(getLeagueId2(), OtherBasketballFragment.this, selectDate, oldSelectedDate);
                                }
                            });
                }
            });
        }
    }

    @MainThread
    @Override
    protected void updateListData(List<MultiItemEntity> result, RefreshType r) {
        super.updateListData(result, r);
        // The header work is posted to the header view, so it runs after the base update and after
        // the header's pending layout.
        createHeaderView().post(new Runnable() {
            @Override
            public void run() {
                final String indexStr = TagIndexManager.getInstance().getIndex(4);
                if (!TextUtils.isEmpty(indexStr)) {
                    // A stored index that is not numeric would throw here; a numeric one different
                    // from selectedIndex is scrolled to and adopted.
                    final Integer index = Integer.valueOf(indexStr);
                    if (index != selectedIndex) {
                        createHeaderView().setScrollTopostion(index);
                        selectedIndex = index;
                        createHeaderView().setScrollTopostion(index);
                    }
                } else {
                    // With no stored index, upcoming lists select the header date of the first
                    // row's match time, or the current time when the result is empty. If the first
                    // row is not a MatchScheduleScoreBean, target stays 0.
                    if (getLeagueId2() == 2) {
                        if (createHeaderView() != null) {
                            long target = 0;
                            if (!ListUtil.isEmpty(result)) {
                                MultiItemEntity entity = result.get(0);
                                if (entity instanceof MatchScheduleScoreBean) {
                                    target = ((MatchScheduleScoreBean) entity).getMatch().matchTime;
                                }
                            } else {
                                target = System.currentTimeMillis();
                            }
                            FilterHeaderView.MatchDateBean bean =
                                    createHeaderView().findDateBean(target);
                            if (bean != null) {
                                selectedDate = TimeUtils.formatDate(bean.getDate());

                                if (matchFilterConfig != null) {
                                    matchFilterConfig = null;
                                }

                                MatchHomeDataManager.getInstance().setCurrMatchTime(selectedDate);
                            }
                        } else {
                            createHeaderView().setScrollTopostion(0);
                        }

                    } else {
                        // Lists other than upcoming ones pass -1 to the header.
                        createHeaderView().setScrollTopostion(-1);
                    }
                }

            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        // Set before the header is built, because setDateList receives it through getTodayDate.
        selectedDate = TimeUtils.getToday();
        if (createHeaderView() != null) {
            createHeaderView().setVisibility(View.VISIBLE);
            // Upcoming lists start on the first date, and finished lists start on the last of the
            // dateCount dates.
            if (getLeagueId2() == 2) {//即将开赛
                selectedIndex = 0;
            } else if (getLeagueId2() == 3) {//已完赛
                selectedIndex = ScoreListUtil.dateCount - 1;
            }

            dateList = ScoreListUtil.buildDateList(getLeagueId2(), ScoreListUtil.dateCount);
            createHeaderView().setDateList(dateList, getTodayDate());
        }
    }

    @Override
    protected boolean shouldSkipInitialLoad() {
        // True when ScoreListUtil.isFilterChanged sees the pending filter as different from this
        // page's filter config.
        return ScoreListUtil.isFilterChanged(MatchHomeDataManager.getInstance().getPendingFilter(), getFilterConfig());
    }

    @Override
    public String getTodayDate() {
        // Returns the selected date, which is not necessarily today.
        return selectedDate;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed2 = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed2 = true;
    }

    @Override
    public FilterHeaderView createHeaderView() {
        // One header is created per fragment instance, and init runs only on that first call.
        if (dateHeaderView == null) {
            dateHeaderView = new FilterHeaderView(getContext());
            dateHeaderView.init();
        }
        return dateHeaderView;
    }

    @Override
    protected Map<String, Object> createRequestParams() {
        Map<String, Object> params = super.createRequestParams();
        // Adds a range only for upcoming lists, before any date change and after initView has
        // built dateList; for example, a header of five dates queries from the first through the
        // fifth.
        if (getLeagueId2() == 2 && !dateChanged && dateList != null) {
            String beginDate = TimeUtils.formatDate(dateList.get(0).getDate());
            String endDate = TimeUtils.formatDate(dateList.get(dateList.size() - 1).getDate());
            params.put("queryStartDate", beginDate);
            params.put("queryEndDate", endDate);
        }
        return params;
    }

}
