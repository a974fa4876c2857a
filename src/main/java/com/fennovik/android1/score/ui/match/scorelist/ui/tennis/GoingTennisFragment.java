/*
 * Shows the tennis matches now in progress, as page type 2. Pushed schedule responses are parsed
 * off the main thread through the TennisDataManager singleton, and getGoingMatchList provides the
 * rows. onInitDataLoaded asks scoreListVM for cached items and applies a non-empty result through
 * applyMatchList. refreshData sends non-timer refreshes to onInitDataLoaded once initialized, but
 * only if shouldSkipInitialLoad is true.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.tennis;

import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayResponse;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.fennovik.android1.score.ui.match.manager.TennisDataManager;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;

import java.util.List;

/**
 * 网球-进行中
 */
public class GoingTennisFragment extends BaseTennisFragment {
    /**
     * 创建联赛筛选的实例
     */
    public static GoingTennisFragment newLeagueInstance(int index, int leagueId,
                                                        String leagueIds) {
        GoingTennisFragment fragment = new GoingTennisFragment();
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
    protected void onScheduleLoaded(MatchScheduleTodayResponse response, RefreshType refreshType) {
        RxJavaUtils.execute(new RxAsyncTask<MatchScheduleTodayResponse,
                List<MultiItemEntity>>(response) {

            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse result) {
                // Parsing fills the manager's state before getGoingMatchList reads it, so the
                // order matters.
                TennisDataManager.getInstance().parseResponse(result, refreshType);
                return TennisDataManager.getInstance().getGoingMatchList();
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> result) {
                hidePageLoading();
                updateListData(result, refreshType);
            }
        });
    }

    @Override
    public int getPageType() {
        // Page type 2 makes isAllFilter false, so a stale saved filter is kept rather than reset
        // to today.
        return 2;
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
    protected boolean shouldSkipInitialLoad() {
        // Returning false makes the first condition in refreshData fail, so every refresh type
        // goes to super.refreshData.
        return false;
    }

    protected void applyMatchList(List<MultiItemEntity> datas) {
        // A null or empty list shows the loader and fetches from the network. Otherwise the
        // adapter's data is replaced in full and the empty state is checked again.
        if (datas == null || datas.size() == 0) {
            showPageLoading();
           loadNetData(RefreshType.LOADING);
        } else {
            getAdapter().getData().clear();
            getAdapter().getData().addAll(datas);
            getAdapter().notifyDataSetChanged();
            checkEmptyState();
        }
    }

    @Override
    protected void onInitDataLoaded() {
        // The cached items are requested for this tab's league index, and the result comes back
        // through listData.
        scoreListVM.loadScheduleItems(getSportType(), getLeagueIndex());
        scoreListVM.listData.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> datas) {
                markInitialized();
                getRefreshLayout().p();
                // A non-empty result goes to applyMatchList, and an empty one only updates the
                // empty state.
                if (datas != null && datas.size() > 0) {
                    applyMatchList(datas);
                } else {
                    checkEmptyState();
                }
            }
        });
    }

    @Override
    public void refreshData(RefreshType type) {
        // Example: here shouldSkipInitialLoad is false, so even an initialized, non-timer refresh
        // calls super.refreshData.
        if (shouldSkipInitialLoad() && isInitialized() && type !=
                RefreshType.TIMER_LOADING) {
            onInitDataLoaded();
        } else {
            super.refreshData(type);
        }
    }

}
