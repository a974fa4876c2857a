/*
 * Shows tennis matches for one date-based tab of a score list: upcoming matches when the league
 * index is 2 and finished matches when it is 3. Schedule responses are turned into list items on a
 * worker thread and handed to the adapter on the main thread; for finished matches the worker
 * waits on a database callback. A lazily created date header drives reloads: picking a date
 * updates selectedDate, the saved filter, the shared current match time and the stored header
 * index, then clears the list and fetches again from the network. After each list update the
 * header is scrolled to the stored index or, for upcoming matches, to the date of the first match.
 * initView has to run before date clicks and request building, because it sets selectedDate and
 * dateList.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.tennis;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.data.match.MatchFilterConfig;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayResponse;
import com.fennovik.android1.baselib.utils.ListUtil;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.baselib.utils.Utils;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.widget.FilterHeaderView;
import com.fennovik.android1.score.common.MatchFilterConstants;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;
import com.fennovik.android1.score.ui.match.manager.MatchHomeDataManager;
import com.fennovik.android1.score.ui.match.manager.ScoreDataManager;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;
import com.fennovik.android1.score.ui.match.scorelist.vm.ScoreListUtil;
import com.fennovik.android1.utils.TagIndexManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class OtherTennisFragment extends BaseTennisFragment {
    /**
     * Created on first use by createHeaderView and reused afterwards, so every header call in this
     * class acts on the same view.
     */
    private FilterHeaderView filterHeaderView4;

    /**
     * Dates shown in the header, built in initView; createRequestParams reads its first and last
     * entries as the query range.
     */
    private List<FilterHeaderView.MatchDateBean> dateList;

    /**
     * 当前选中的日期的索引
     */
    private int dateIndex = 0;

    /**
     * The date the list currently shows, returned by getTodayDate; it starts as the current date
     * in initView and changes on date clicks, picker choices and header sync.
     */
    private String selectedDate;

    /**
     * The arguments go into the bundle and are also written straight to tabIndex and leagueId, so
     * the fields hold the values before the bundle is read.
     */
    public static OtherTennisFragment newInstance(int index, int leagueId, String leagueIds) {
        OtherTennisFragment fragment = new OtherTennisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        bundle.putString("league_ids", leagueIds);
        fragment.setArguments(bundle);
        fragment.tabIndex = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    public int getPageType() {
        // Only league index 3 gives page type 3; every other index gives 1, e.g. 2 gives 1 and 3
        // gives 3.
        return getLeagueIndex() == 2 || getLeagueIndex() != 3 ? 1 : 3;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onScheduleLoaded(MatchScheduleTodayResponse field, RefreshType refreshType) {
        // The disposable is kept in scheduleDisposables; the list is built on a new thread and
        // onDataLoaded runs on the main thread.
        scheduleDisposables.add(Observable.just(field)
                .map(field1 -> buildMatchList(field, field1))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onDataLoaded(refreshType, list)));
    }

    /**
     * Build match list based on leagueIndex (upcoming or finished)
     */
    private List buildMatchList(MatchScheduleTodayResponse field, MatchScheduleTodayResponse field1) throws Exception {
        // A one-element array lets the anonymous database callback below assign the result.
        List<MultiItemEntity>[] list = new List[]{null};
        // Upcoming tab: unknown-status matches are appended after the upcoming ones, but only if
        // the upcoming conversion returned a list.
        if (getLeagueIndex() == 2) {
            list[0] = ScoreDataManager.convertUpcoming(field.uncoming);
            if (list[0] != null) {
                List<MultiItemEntity> canceledList = ScoreDataManager.convertUnknown(field1.unknown);
                if (canceledList != null) {
                    list[0].addAll(canceledList);
                }
            }
        } else if (getLeagueIndex() == 3) {
            // Finished tab: the latch blocks this worker thread until the database callback fires,
            // success or error.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            // 数据库回调结束后放行等待的线程
            ScoreDataManager.loadFinished(field.finished, new DatabaseManager.DatabaseCallback<List<MultiItemEntity>>() {
                @Override
                public void onSuccess(List<MultiItemEntity> result) {
                    if (result != null) {
                        list[0] = result;
                    }
                    countDownLatch.countDown();
                }

                @Override
                public void onError(Exception e) {
                    countDownLatch.countDown();
                }
            });
            try {
                // Waits at most 3 seconds; on timeout or interruption list[0] stays null and an
                // empty list is returned.
                countDownLatch.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The caller always gets a list, empty when conversion failed or the tab index is neither
        // 2 nor 3.
        if (list[0] == null) {
            list[0] = new ArrayList();
        }
        return list[0];
    }

    /**
     * Handle data loaded for upcoming or finished tabs
     */
    private void onDataLoaded(RefreshType refreshType, List list) throws Exception {
        // The loading view is hidden before the adapter is updated; updateListData then also
        // resyncs the date header.
        hidePageLoading();
        updateListData(list, refreshType);
        if (getLeagueIndex() == 2 && !dateChanged && createHeaderView() != null) {
            if (!ListUtil.isEmpty(list)) {
                MultiItemEntity first = (MultiItemEntity)list.get(0);
                if (first instanceof MatchScheduleScoreBean) {
                    long time = ((MatchScheduleScoreBean)first).getMatch().matchTime;
                }
            } else {
                System.currentTimeMillis();
            }
        }
    }

    /**
     * Set when the user picks a date; nothing in this class sets it back to false, and while false
     * the upcoming tab requests the whole header date range.
     */
    private boolean dateChanged = false;

    @Override
    protected void onInitDataLoaded() {
        // Each emission of listData stops the refresh animation and goes to showMatches.
        scoreListVM.loadScheduleItems(getSportType(), getLeagueIndex());
        scoreListVM.listData.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> list) {
                getRefreshLayout().finishRefresh();
                showMatches(list);
            }
        });
    }

    protected void showMatches(List<MultiItemEntity> list) {
        // With no cached items the page falls back to a network load with the loading view;
        // otherwise the items are appended to the adapter's existing data.
        if (list == null || list.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        } else {
            getAdapter().getData().addAll(list);
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Saves the filter for this sport and page type, switches to filter type 1 and records the
     * date that getTodayDate will report.
     */
    public void changeDate(String time) {
        MatchFilterConstants.saveFilter(getSportType(), getPageType());
        setFilterType(1);
        selectedDate = time;
    }

    @Override
    public void refreshData(RefreshType refreshType) {
        // shouldSkipInitialLoad returns false in this class, so every refresh goes to the parent
        // implementation.
        if (shouldSkipInitialLoad() && isInitialized() && refreshType != RefreshType.TIMER_LOADING) {
            onInitDataLoaded();
        } else {
            super.refreshData(refreshType);
        }
    }

    @CallSuper
    @Override
    protected void bindEvent() {
        super.bindEvent();
        if (createHeaderView() == null) {
            return;
        }
        if (getRefreshLayout() != null) {
            getRefreshLayout().setPadding(0, 0, 0, 0);
        }
        // A header date tap reloads the list for that date and stores the tapped position under
        // tag 4, so updateListData can restore it.
        createHeaderView().setOnDateItemClickListener(new FilterHeaderView.OnDateItemClickListener() {
            @Override
            public void onDateItemClick(FilterHeaderView.MatchDateBean data, int position) {
                dateIndex = position;
                final String date = TimeUtils.formatDate(data.getDate());
                dateChanged = true;
                // Only a change of date replaces an existing filter, with an all-tennis config for
                // the new date.
                if (!selectedDate.equals(date)) {
                    // 已有筛选条件时重置为网球全部
                    if (filterConfig != null) {
                        filterConfig = new MatchFilterConfig(true, "", date, 0, "网球-全部", new ArrayList<>());
                        filterConfig.setName("网球-全部");
                    }
                }
                selectedDate = date;
                MatchFilterConstants.saveFilter(getSportType(), getPageType());
                setFilterType(1);
                MatchHomeDataManager.getInstance().setCurrMatchTime(selectedDate);
                if (getLeagueIndex() == 2) {
                } else if (getLeagueIndex() == 3) {
                }
                // The old rows are cleared before the reload so matches from the previous date are
                // not shown while loading.
                getAdapter().getData().clear();
                getAdapter().notifyDataSetChanged();
                showPageLoading();
                loadNetData(RefreshType.LOADING);

                TagIndexManager.getInstance().saveIndex(4, dateIndex + "", false);
            }
        });
        createHeaderView().setSelectDateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets true for the upcoming tab and false otherwise.
                boolean _2to7 = getLeagueIndex() == 2 ? true : false;
                if (!_2to7) {
                    getLeagueIndex();
                }

                ScoreListUtil.showDatePicker(getActivity(), _2to7, new Utils.Callback<String>() {
                    @Override
                    public void onCall(String s) {
                        // getTodayDate returns selectedDate, so this is the date shown before the
                        // pick; it is read before changeDate replaces it and is passed on as the
                        // previous date.
                        String today = getTodayDate();
                        if (!today.equals(s)) {
                            dateChanged = true;
                            changeDate(s);
                        }
                        ScoreListUtil.notifyDateChanged(getLeagueIndex(), OtherTennisFragment.this, s, today);
                    }
                });
            }
        });
    }

    @Override
    protected void updateListData(List<MultiItemEntity> list, RefreshType type) {
        super.updateListData(list, type);
        // Posted to the header view so the scroll runs on the UI thread after the header has been
        // laid out.
        createHeaderView().post(new Runnable() {
            @Override
            public void run() {
                String index = TagIndexManager.getInstance().loadIndex(4);
                if (!TextUtils.isEmpty(index)) {
                    // The stored value is written in this class as dateIndex plus an empty string,
                    // so it parses back to a position.
                    Integer tabIndex = Integer.valueOf(index);
                    if (tabIndex != dateIndex) {
                        createHeaderView().setScrollTopostion(tabIndex);
                        dateIndex = tabIndex;
                        createHeaderView().setScrollTopostion(tabIndex);
                    }
                } else {
                    // With no stored position, the upcoming tab selects the header date that
                    // contains the first match's time, or the current time when the list is empty;
                    // the time stays 0 if the first item is not a match bean.
                    if (getLeagueIndex() == 2) {
                        if (createHeaderView() == null) {
                            createHeaderView().setScrollTopostion(0);
                        } else {
                            long time = 0;
                            if (!ListUtil.isEmpty(list)) {
                                MultiItemEntity first = list.get(0);
                                if (first instanceof MatchScheduleScoreBean) {
                                    time = ((MatchScheduleScoreBean) first).getMatch().matchTime;
                                }
                            } else {
                                time = System.currentTimeMillis();
                            }
                            FilterHeaderView.MatchDateBean bean = createHeaderView().findDateBean(time);
                            if (bean != null) {
                                selectedDate = TimeUtils.formatDate(bean.getDate());
                                if (filterConfig != null) {
                                    // Any filter is dropped once the date has been taken from the
                                    // list.
                                    filterConfig = null;
                                }
                                MatchHomeDataManager.getInstance().setCurrMatchTime(selectedDate);
                            }
                        }
                    } else {
                        // Other tabs are scrolled to position -1.
                        createHeaderView().setScrollTopostion(-1);
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Must be set before any date click, because the click handler calls equals on
        // selectedDate.
        selectedDate = TimeUtils.getCurrentDate();
        if (createHeaderView() == null) {
        } else {
            createHeaderView().setVisibility(View.VISIBLE);
            if (getLeagueIndex() == 2) {
                // The upcoming tab starts at the first date and the finished tab at the last, e.g.
                // a dateCount of 7 gives index 6.
                dateIndex = 0;
            } else if (getLeagueIndex() == 3){
                dateIndex = ScoreListUtil.dateCount - 1;
            }
            dateList = ScoreListUtil.buildDateList(getLeagueIndex(), ScoreListUtil.dateCount);
            createHeaderView().setDateList(dateList, getTodayDate());
        }
    }

    @Override
    public String getTodayDate() {
        return selectedDate;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The inherited isResumed flag follows the fragment's pause and resume.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public FilterHeaderView createHeaderView() {
        if (filterHeaderView4 == null) {
            filterHeaderView4 = new FilterHeaderView(getContext());
            filterHeaderView4.init();
        }
        return filterHeaderView4;
    }

    @Override
    protected Map<String, Object> createRequestParams() {
        Map<String, Object> params = super.createRequestParams();
        // Only for the upcoming tab before any date pick: the query covers the first to the last
        // header date, e.g. from the first to the seventh of seven dates. dateList must not be
        // empty here.
        if (getLeagueIndex() == 2 && !dateChanged && dateList != null) {
            String date = TimeUtils.formatDate(dateList.get(0).getDate());
            String date2 = TimeUtils.formatDate(dateList.get(dateList.size() - 1).getDate());
            params.put("queryStartDate", date);
            params.put("queryEndDate", date2);
        }
        return params;
    }

    @Override
    protected boolean shouldSkipInitialLoad() {
        return false;
    }
}
