/*
 * Shows baseball matches for tab index 2, built from the upcoming and unknown parts of the
 * response, or index 3, built from the finished part, under a date header. initView sets
 * selectedDate to today and fills the header's date list. bindEvent wires date taps and a date
 * picker that change selectedDate and reload. onScheduleLoaded converts the response off the main
 * thread through fetchMatches. updateListData then refreshes the list and, posted to the header,
 * scrolls to a remembered date or takes selectedDate from the first match's time.
 * createRequestParams adds a date range covering the header list for index 2 until the user
 * changes the date.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.baseball;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.MainThread;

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

public class OtherBaseballFragment extends BaseBaseballFragment {

    /**
     * Position of the selected entry in the header's date list; initView sets it to 0 for index 2
     * and to dateCount - 1 for index 3.
     */
    private int dateIndex = 0;
    private List<FilterHeaderView.MatchDateBean> dateList;
    private FilterHeaderView filterHeader;
    private String selectedDate;  // selected match date string
    /**
     * Set when the user picks a date by tap or picker and not cleared anywhere in this class;
     * while false, index 2 requests the full date range and lets the first match choose the shown
     * date.
     */
    private boolean dateChanged = false;

    /**
     * Returns the converted list for the current tab, or an empty list for any other index or when
     * conversion gives null. Both arguments are the same response object, because onScheduleLoaded
     * passes it twice.
     */
    private List fetchMatches(MatchScheduleTodayResponse response, MatchScheduleTodayResponse unknownResponse) throws Exception {
        // One-element array so the database callback below can write the result from inside the
        // anonymous class.
        final List[] finalList = {null};
        switch (getIndex()) {
            case 2:
                finalList[0] = ScoreDataManager.convertUpcoming(response.uncoming);
                // Unknown items are appended only when the upcoming conversion returned a list, so
                // a null upcoming result drops them as well.
                if (finalList[0] != null) {
                    List<MultiItemEntity> unknownList = ScoreDataManager.convertUnknown(unknownResponse.unknown);
                    if (unknownList != null) {
                        finalList[0].addAll(unknownList);
                    }
                }
                break;
            case 3:
                // loadFinished reports through a callback, so this background thread blocks on the
                // latch until onSuccess or onError counts it down.
                final CountDownLatch latch = new CountDownLatch(1);
                ScoreDataManager.loadFinished(response.finished, new DatabaseManager.DatabaseCallback<List<MultiItemEntity>>() {
                    @Override
                    public void onSuccess(List<MultiItemEntity> result) {
                        finalList[0] = result;
                        latch.countDown();
                    }

                    @Override
                    public void onError(Exception e) {
                        latch.countDown();
                    }
                });
                // wait for the result (3 seconds max)
                try {
                    // After 3 seconds without a callback the method goes on, and an unset result
                    // becomes an empty list below.
                    latch.await(3, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the thread's owner can still see the
                    // interruption.
                    Thread.currentThread().interrupt();
                }
                break;
        }

        if (finalList[0] == null) {
            finalList[0] = new ArrayList<>(); // default to an empty list
        }

        return finalList[0];
    }

    private void onDataLoaded(RefreshType refreshType, List list) throws Exception {
        // Runs on the main thread after fetchMatches; loading is hidden before the list is filled.
        hidePageLoading();
        updateListData(list, refreshType);


        if (getIndex() == 2) {
            if (!dateChanged && createHeaderView() != null) {
                long matchTime = 0;
                if (!ListUtil.isEmpty(list)) {
                    MultiItemEntity item = (MultiItemEntity) list.get(0);
                    if (item instanceof MatchScheduleScoreBean) {

                        matchTime = ((MatchScheduleScoreBean) item).getMatch().matchTime;
                    }
                } else {
                    matchTime = System.currentTimeMillis();
                }

            }
        }
    }

    public static OtherBaseballFragment newInstance(int index, int leagueId, String leagueIds) {
        OtherBaseballFragment fragment = new OtherBaseballFragment();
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
        // Example: index 2 gives page type 1, index 3 gives 3, and any other index falls back to
        // 1.
        if (getIndex() == 2) {
            return 1;
        } else if (getIndex() == 3) {
            return 3;
        }
        return 1;
    }

    @Override
    protected boolean shouldSkipInitialLoad() {
        return false;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onScheduleLoaded(MatchScheduleTodayResponse response, RefreshType refreshType) {
        // Observable.just emits the response once, so the map lambda receives it again as
        // unknownResponse. Conversion runs on a new thread, the result is delivered on the main
        // thread, and the subscription is kept in scheduleDisposables.
        scheduleDisposables.add(Observable.just(response)
                .map(unknownResponse -> fetchMatches(response, unknownResponse))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onDataLoaded(refreshType, list)));
    }


    /**
     * 更新列表数据
     */
    protected void appendList(List<MultiItemEntity> list) {
        // Adds to the existing adapter items rather than replacing them; a null or empty list
        // instead shows loading and requests network data.
        if (list == null || list.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        } else {
            getAdapter().getData().addAll(list);
            getAdapter().notifyDataSetChanged();
        }
    }


    @Override
    protected void onInitDataLoaded() {
        scoreListVM.loadScheduleItems(getSportType(), getIndex());

        scoreListVM.listData.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> list) {
                getRefreshLayout().p();

                // Cached items are appended, so an empty cache starts the network load through
                // appendList.
                appendList(list);
            }
        });
    }

    /**
     * Saves the filter for this sport and page type and switches to filter type 1 before storing
     * the date; it does not reload by itself.
     */
    public void selectDate(String date) {
        MatchFilterConstants.saveFilter(getSportType(), getPageType());

        setFilterType(1);

        selectedDate = date;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // createHeaderView builds the header on its first call, so this check and both listeners
        // use the same cached instance.
        if (createHeaderView() != null) {
            if (getRecyclerView() != null) {
                // Remove extra padding for this page
                getRecyclerView().setPadding(0, 0, 0, 0);
            }

            createHeaderView().setOnDateItemClickListener(new FilterHeaderView.OnDateItemClickListener() {
                @Override
                public void onDateItemClick(FilterHeaderView.MatchDateBean bean, int position) {
                    // Records the tapped position and marks dateChanged, so createRequestParams
                    // stops adding the date range.
                    dateIndex = position;
                    String date = TimeUtils.formatDate(bean.getDate());

                    dateChanged = true;
                    // selectedDate still holds the previous date here; when the new date differs
                    // and a filter config exists, it is replaced with one for the new date.
                    if (!selectedDate.equals(date)) {

                        if (filterConfig != null) {
                            filterConfig = new MatchFilterConfig(true, "", date, 0,
                                    "棒球-全部", new ArrayList<String>());
                            filterConfig.setName("棒球-全部");
                        }
                    }

                    selectedDate = date;

                    MatchFilterConstants.saveFilter(getSportType(), getPageType());

                    setFilterType(1);

                    // Publishes the selected date to the shared home data manager before the
                    // reload starts.
                    MatchHomeDataManager.getInstance().setCurrMatchTime(selectedDate);
                    if (getIndex() != 2) {
                        getIndex();
                    }


                    // Clears the list before reloading so matches from the old date are not shown
                    // while loading.
                    getAdapter().getData().clear();
                    getAdapter().notifyDataSetChanged();

                    showPageLoading();
                    loadNetData(RefreshType.LOADING);

                    // Stores the tapped position under key 4 so updateListData can scroll the
                    // header back to it after the reload.
                    TagIndexManager.getInstance().put(4, "" + dateIndex, false);
                }
            });


            createHeaderView().setSelectDateListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 2 opens the picker with isSchedule true; any other index leaves it
                    // false.
                    boolean isSchedule = false;
                    if (getIndex() == 2) {
                        isSchedule = true;
                    } else if (getIndex() == 3) {
                        isSchedule = false;
                    }

                    ScoreListUtil.showDatePicker(getActivity(), isSchedule, new Utils.Callback<String>() {
                        @Override
                        public void onCall(String targetDate) {
                            // getTodayDate returns selectedDate, so oldDate is the current
                            // selection rather than the calendar date. Only a different date sets
                            // dateChanged and updates the filter, but notifyDateChanged runs
                            // either way.
                            String oldDate = getTodayDate();
                            if (!oldDate.equals(targetDate)) {
                                dateChanged = true;
                                selectDate(targetDate);
                            }
                            ScoreListUtil.notifyDateChanged(getIndex(), OtherBaseballFragment.this, targetDate, oldDate);
                        }
                    });
                }
            });
        }
    }

    @Override
    @MainThread
    protected void updateListData(List<MultiItemEntity> items, RefreshType refreshType) {
        super.updateListData(items, refreshType);
        // createHeaderView() creates the header on first use, so it is non-null here. The work is
        // posted to the header's queue and runs after this call returns.
        createHeaderView().post(new Runnable() {
            @Override
            public void run() {
                // A stored position takes priority: if it differs from dateIndex, the header
                // scrolls there and dateIndex follows. Example: a stored "5" with dateIndex 0
                // scrolls to 5 and sets dateIndex to 5.
                String tagIndex = TagIndexManager.getInstance().get(4);
                if (!TextUtils.isEmpty(tagIndex)) {
                    Integer position = Integer.valueOf(tagIndex);
                    if (position != dateIndex) {
                        createHeaderView().setScrollTopostion(position);
                        dateIndex = position;
                        createHeaderView().setScrollTopostion(position);
                    }

                } else {
                    // With no stored position, index 2 picks the header date matching the first
                    // item's match time, or the current time when the list is empty, and makes it
                    // the selected date.
                    if (getIndex() == 2) {
                        if (createHeaderView() != null) {
                            long timeInMilli = 0;

                            if (!ListUtil.isEmpty(items)) {
                                MultiItemEntity item = items.get(0);
                                if (item instanceof MatchScheduleScoreBean) {
                                    timeInMilli = ((MatchScheduleScoreBean) item).getMatch().matchTime;
                                }
                            } else {
                                timeInMilli = System.currentTimeMillis();
                            }

                            FilterHeaderView.MatchDateBean matchDateBean = createHeaderView().findDateBean(timeInMilli);
                            // When no header date matches, selectedDate and the filter config are
                            // left unchanged.
                            if (matchDateBean != null) {
                                selectedDate = TimeUtils.formatDate(matchDateBean.getDate());
                                if (filterConfig != null) {
                                    // Clearing the config also means a later date tap will not
                                    // rebuild it, because that rebuild only runs when a config is
                                    // present.
                                    filterConfig = null;
                                }
                                MatchHomeDataManager.getInstance().setCurrMatchTime(selectedDate);
                            }
                        } else {
                            createHeaderView().setScrollTopostion(0);
                        }
                    } else {
                        // Tabs other than index 2 pass -1 as the scroll position.
                        createHeaderView().setScrollTopostion(-1);
                    }
                }

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // selectedDate must be set before setDateList, because getTodayDate returns it as the
        // header's current date.
        selectedDate = TimeUtils.today();
        if (createHeaderView() != null) {
            createHeaderView().setVisibility(View.VISIBLE);

            if (getIndex() == 2) {
                dateIndex = 0;
            } else if (getIndex() == 3) {
                // Example: with dateCount 7, the index 3 tab starts at position 6, the last entry.
                dateIndex = ScoreListUtil.dateCount - 1;
            }

            // dateList is kept so createRequestParams can read its first and last dates.
            dateList = ScoreListUtil.buildDateList(getIndex(), ScoreListUtil.dateCount);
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
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public FilterHeaderView createHeaderView() {
        // Lazily creates and initializes the header once; every later call returns the same view.
        if (filterHeader == null) {
            filterHeader = new FilterHeaderView(getContext());
            filterHeader.init();
        }
        return filterHeader;
    }

    @Override
    protected Map<String, Object> createRequestParams() {
        Map<String, Object> reqParams = super.createRequestParams();
        // Only index 2, before any user date change, adds the range. queryStartDate is the first
        // entry of dateList and queryEndDate the last, both formatted by TimeUtils.formatDate.
        // Nothing is added while dateList is still null.
        if (getIndex() == 2 && !dateChanged) {
            // Upcoming data
            if (dateList != null) {
                String queryStartDate = TimeUtils.formatDate(dateList.get(0).getDate());
                String queryEndDate = TimeUtils.formatDate(dateList.get(dateList.size() - 1).getDate());

                reqParams.put("queryStartDate", queryStartDate);
                reqParams.put("queryEndDate", queryEndDate);
            }
        }
        return reqParams;
    }
}
