/*
 * Shows in-progress baseball matches in one tab. onInitDataLoaded asks the shared view model for
 * cached schedule items and observes them. updateList then either replaces the adapter contents
 * or, when nothing is cached, shows loading and requests network data. Network responses arrive in
 * onScheduleLoaded, which parses them on a background thread through the per-sport
 * ScoreDataManager and hands the in-progress list back on the UI thread.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.baseball;

import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayResponse;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.fennovik.android1.score.ui.match.manager.ScoreDataManager;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;
import com.fennovik.android1.score.utils.Constants;

import java.util.List;

public class GoingBaseballFragment extends BaseBaseballFragment {

    /**
     * Sets both the arguments bundle and the tabIndex and leagueId fields, so the fields are
     * usable before the fragment is attached; leagueIds is kept only in the bundle.
     */
    public static GoingBaseballFragment newInstance(int index, int leagueId, String leagueIds) {
        GoingBaseballFragment fragment = new GoingBaseballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        bundle.putString("league_ids", leagueIds);
        fragment.setArguments(bundle);
        fragment.tabIndex = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    /**
     * 加载数据
     */
    @Override
    protected void onScheduleLoaded(MatchScheduleTodayResponse response, RefreshType refreshType) {
        RxJavaUtils.execute(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse response) {
                // parseResponse must run before getGoingMatchList, because the list is read back
                // from the same per-sport manager instance that the parse fills.
                ScoreDataManager.getInstance(getSportType()).parseResponse(response, refreshType);
                return ScoreDataManager.getInstance(getSportType()).getGoingMatchList();
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> result) {
                // Runs on the UI thread; loading is hidden before the list is updated so the
                // loading view does not cover the new data.
                hidePageLoading();
                updateListData(result, refreshType);
            }
        });
    }

    /**
     * 更新列表数据
     */
    protected void updateList(List<MultiItemEntity> list) {
        // A null or empty cache does not clear the list; it starts a network load with
        // RefreshType.LOADING whose response later reaches onScheduleLoaded.
        if (list == null || list.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        } else {
            // Clears and refills the adapter's own backing list, then a full notify redraws every
            // row.
            getAdapter().getData().clear();
            getAdapter().getData().addAll(list);
            getAdapter().notifyDataSetChanged();
            checkEmptyState();
        }
    }

    /**
     * 订阅数据变化
     */
    @Override
    protected void onInitDataLoaded() {
        scoreListVM.loadScheduleItems(getSportType(), getIndex());
        scoreListVM.listData.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> list) {
                // Marks the page initialized on every delivery, including an empty list;
                // refreshData reads this flag.
                markInitialized();
                getRefreshLayout().p();
                if (list != null && list.size() > 0) {
                    updateList(list);
                } else {
                    checkEmptyState();
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshData(RefreshType type) {
        // shouldSkipInitialLoad() returns false in this class, so every refresh goes to super.refresh.
        if (shouldSkipInitialLoad() && isInitialized() && type != RefreshType.TIMER_LOADING) {
            onInitDataLoaded();
        } else {
            super.refreshData(type);
        }
    }

    @Override
    protected boolean shouldSkipInitialLoad() {
        return false;
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public int getSportType() {
        return Constants.SportType.BASEBALL;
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
}
