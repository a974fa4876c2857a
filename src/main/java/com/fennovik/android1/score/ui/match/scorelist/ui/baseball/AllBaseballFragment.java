/*
 * Baseball score-list tab covering all matches. newInstance packs the tab index, league id and
 * selected league ids into the arguments, and initView chooses a filter type from filterConfig.
 * Each loaded schedule is parsed and turned into a list on a background thread, and the list is
 * then updated on the UI thread. onPause and onResume keep isResumed in step with the lifecycle.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.baseball;

import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayResponse;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.fennovik.android1.score.ui.match.manager.ScoreDataManager;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;

import java.util.List;

public class AllBaseballFragment extends BaseBaseballFragment {

    public static AllBaseballFragment newInstance(int tabIndex, int id, String selectedLeagueIds) {
        AllBaseballFragment fragment = new AllBaseballFragment();
        Bundle args = new Bundle();
        args.putInt("index", tabIndex);
        args.putInt("league_id", id);
        args.putString("league_ids", selectedLeagueIds);
        fragment.setArguments(args);
        // The fields are also set directly, so tabIndex and leagueId hold values before the
        // arguments are read.
        fragment.tabIndex = tabIndex;
        fragment.leagueId = id;
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Filter type: isAll gives 1, id 21 gives 3, id 10 gives 2, and any other id gives 1.
        if (filterConfig.isAll)
            onFilterTypeChanged(1);
        else if (filterConfig.getId() == 21)
            onFilterTypeChanged(3);
        else if (filterConfig.getId() == 10) {
            onFilterTypeChanged(2);
        } else
            onFilterTypeChanged(1);
    }

    @Override
    public int getPageType() {
        return 0;
    }

    public boolean isFilteredByLeague() {
        return false;
    }

    @Override
    protected void onScheduleLoaded(MatchScheduleTodayResponse response, RefreshType refreshType) {
        RxJavaUtils.execute(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse t) {
                // Parsing and list building both run off the main thread and ask for page type 0
                // with no league filtering; only hiding the loader and updating the list happen in
                // doInUIThread.
                ScoreDataManager.getInstance(getSportType()).parseResponse(t, refreshType);
                return ScoreDataManager.getInstance(getSportType()).getMatchList(getPageType(), isFilteredByLeague());
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> result) {
                hidePageLoading();
                updateListData(result, refreshType);
            }
        });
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
