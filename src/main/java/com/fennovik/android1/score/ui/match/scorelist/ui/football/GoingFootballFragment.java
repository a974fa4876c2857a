/*
 * Shows the football matches in FootballDataManager's going list, optionally narrowed to a set of
 * leagues. Schedule responses are parsed, filtered and sorted in a background task run through
 * RxJavaUtils. The result then goes to updateListData on the UI thread, after the page loader is
 * hidden. The initial load goes through the shared scoreListVM, whose listData observer either
 * fills the adapter directly or shows the empty state. The filter configuration comes from
 * MatchHomeDataManager, and filterType is removed from the request parameters supplied by the base
 * class.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.football;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.MainThread;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.data.match.MatchFilterConfig;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayResponse;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;
import com.fennovik.android1.score.ui.match.manager.FootballDataManager;
import com.fennovik.android1.score.ui.match.manager.MatchHomeDataManager;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoingFootballFragment extends BaseFootballFragment {

    /**
     * Unlike newInstanceWithFilter, this factory also sets tabIndex and leagueId on the instance
     * itself, besides storing them in the arguments bundle. The league_ids string goes only into
     * the bundle.
     */
    public static GoingFootballFragment newInstanceForLeague(int tabIndex, int leagueId, String leagueIds) {
        GoingFootballFragment fragment = new GoingFootballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", tabIndex);
        bundle.putInt("league_id", leagueId);
        bundle.putString("league_ids", leagueIds);
        fragment.setArguments(bundle);
        fragment.tabIndex = tabIndex;
        fragment.leagueId = leagueId;
        return fragment;
    }

    /**
     * Stores only the tab index and the league-filter flag. No league id is put in the arguments,
     * and no instance fields are set.
     */
    public static GoingFootballFragment newInstanceWithFilter(int tabIndex, boolean isNeedLeagueFilter) {
        GoingFootballFragment fragment = new GoingFootballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", tabIndex);
        bundle.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onScheduleLoaded(MatchScheduleTodayResponse response, RefreshType refreshType) {
        RxJavaUtils.execute(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(response) {

            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse matchScheduleTodayResponse) {
                // Parsing updates the manager's shared state before the going list is read back,
                // so the read below sees this response's matches.
                FootballDataManager.getInstance().parseResponse(matchScheduleTodayResponse, refreshType);
                List<MultiItemEntity> matchGoingList = FootballDataManager.getInstance().getGoingMatchList();
                //处理联赛筛选
                List<MultiItemEntity> newList = new ArrayList<>();
                // When a league filter is active, only MatchScheduleScoreBean items whose match
                // league id appears in getLeagueParam are kept, and items of any other type are
                // dropped. Without a filter, or when the list is null, the list goes to sortData
                // unchanged.
                if (null != matchGoingList && hasLeagueFilter()) {
                    for (MultiItemEntity multiItemEntity : matchGoingList) {
                        if (multiItemEntity instanceof MatchScheduleScoreBean) {
                            MatchScheduleScoreBean mBean = (MatchScheduleScoreBean) multiItemEntity;
                            if (mBean != null && mBean.match != null &&
                                    getLeagueParam().contains(String.valueOf(mBean.match.getLeagueId()))) {
                                newList.add(multiItemEntity);
                            }
                        }
                    }
                    return sortData(newList);
                } else {
                    return sortData(matchGoingList);
                }
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> list) {
                // Runs on the main thread, so the loader is hidden before the list is replaced.
                hidePageLoading();
                updateListData(list, refreshType);
            }
        });
    }

    /**
     * 初始化加载数据
     */
    @Override
    protected void onInitDataLoaded() {
        // Asks the view model for items of this sport type and the selected tab, then observes
        // listData with this fragment as the lifecycle owner.
        scoreListVM.loadScheduleItems(getSportType(), getSelectedTab());
        scoreListVM.listData.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> goingIds) {
                // markInitialized runs on every successful emission, and the refresh indicator is
                // stopped whether or not any matches came back. A null or empty list goes to
                // checkEmptyState rather than showMatchList.
                markInitialized();

                getRefreshLayout().finishRefresh();
                if (null != goingIds && goingIds.size() > 0) {

                    showMatchList(goingIds);
                } else {
                    checkEmptyState();
                }

            }
        });
    }

    @Override
    public void refreshData(RefreshType type) {
        // A full reload through onInitDataLoaded happens only when all of these hold:
        // shouldSkipInitialLoad returns true, the fragment is initialized, the refresh is not
        // TIMER_LOADING, and the pending filter time is newer than FootballDataManager's update
        // time. Every other combination defers to the base refreshData.
        if (this.shouldSkipInitialLoad()) {
            if (this.isInitialized()) {
                if (type != RefreshType.TIMER_LOADING) {
                    if (MatchHomeDataManager.getInstance().getPendingFilterTime() > FootballDataManager.getInstance().getUpdateTime()) {
                        onInitDataLoaded();
                    } else {
                        super.refreshData(type);
                    }
                } else {
                    super.refreshData(type);
                }
            } else {
                super.refreshData(type);
            }
        } else {
            super.refreshData(type);
        }
    }

    @Override
    protected boolean shouldSkipInitialLoad() {
        return false;
    }

    @MainThread
    @Override
    protected void updateListData(List<MultiItemEntity> dataList, RefreshType refreshType) {
        super.updateListData(dataList, refreshType);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is cleared after super.onPause and set after super.onResume, so any check
        // inside the base class's handlers still sees the previous value.
        isVisibleToUser = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisibleToUser = true;
    }

    @Override
    public int getPageType() {
        return 2;
    }


    @Override
    public MatchFilterConfig createFilterConfig() {
        return MatchHomeDataManager.getInstance().getCurrentFilter();
    }

    @Override
    protected Map<String, Object> createRequestParams() {
        Map<String, Object> params = super.createRequestParams();
        // The going-list request never carries filterType, whatever the base class added. A null
        // map is returned as null.
        if (params != null && params.containsKey("filterType")) {
            params.remove("filterType");
        }
        return params;
    }

    protected void showMatchList(List<MultiItemEntity> matchList) {
        // A null or empty list starts a fresh LOADING network request behind the page loader and
        // leaves the adapter as it is. Otherwise the adapter's data is replaced entirely and the
        // whole list is redrawn.
        if (matchList == null || matchList.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        } else {
            getAdapter().getData().clear();
            getAdapter().getData().addAll(matchList);
            getAdapter().notifyDataSetChanged();
        }
    }
}
