/*
 * Shows the full tennis match list, as page type 0 with no league filter. When the base class
 * delivers a schedule response, parsing and list building run off the main thread through the
 * sport's ScoreDataManager singleton. The UI thread then hides the loader and applies the items.
 * The onResume and onPause overrides keep isResumed current, so the base refresh observer acts
 * only while this tab is resumed.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.tennis;

import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayResponse;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.fennovik.android1.score.ui.match.manager.ScoreDataManager;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;

import java.util.List;

/**
 * 网球-全部
 */
public class AllTennisFragment extends BaseTennisFragment {

    /**
     * 创建联赛筛选的实例
     */
    public static AllTennisFragment newLeagueInstance(int index, int leagueId, String leagueIds) {
        // The factory stores tabIndex and leagueId in the arguments and also sets them on the
        // fields, since the base class reads tabIndex when it builds the adapter.
        AllTennisFragment fragment = new AllTennisFragment();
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
        RxJavaUtils.execute(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(response) {

            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse param) {
                // Parsing must come first, because getMatchList reads the state that parseResponse
                // fills in the same manager instance.
                ScoreDataManager.getInstance(getSportType()).parseResponse(param, refreshType);
                return ScoreDataManager.getInstance(getSportType()).getMatchList(getPageType(), isLeagueFilter());
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> items) {
                hidePageLoading();
                updateListData(items, refreshType);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag makes the base KEY_DataRefresh observer ignore broadcasts while this
        // tab is paused.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public int getPageType() {
        // Page type 0 makes the base isAllFilter true, so a missing or out-of-date saved filter
        // becomes today's default.
        return 0;
    }

    public boolean isLeagueFilter() {
        return false;
    }
}
