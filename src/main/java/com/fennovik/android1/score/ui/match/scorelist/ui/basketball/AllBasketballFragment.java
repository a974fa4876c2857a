/*
 * Shows one basketball score-list tab, turning its tab index into a page type and a loaded
 * schedule response into list rows off the UI thread. Each factory method stores the tab index
 * both in the arguments bundle and in tabIndex2, and getPageType prefers the bundle value.
 * onScheduleLoaded hands the response to the shared BasketballDataManager on a worker thread and
 * asks it for rows chosen by page type and league-filter flag. It then hides the loading view and
 * updates the list on the UI thread. onResume and onPause toggle resumed2, which the base class
 * checks before reacting to refresh broadcasts.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.basketball;

import android.os.Bundle;

import androidx.annotation.MainThread;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayResponse;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.fennovik.android1.score.ui.match.manager.BasketballDataManager;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;

import java.util.List;

public class AllBasketballFragment extends BaseBasketballFragment {

    int tabIndex2;

    public static AllBasketballFragment newInstance(int tabIndex) {
        AllBasketballFragment fragment = new AllBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", tabIndex);
        fragment.setArguments(bundle);
        // getPageType reads the index from the bundle when present, falling back to this field;
        // an instance with neither keeps 0 and gets page type 0.
        fragment.tabIndex2 = tabIndex;
        return fragment;
    }

    /**
     * leagueId is set on the field as well as in the bundle, while the league_ids string is kept
     * only in the bundle.
     */
    public static AllBasketballFragment newInstanceWithLeague(int tabIndex, int leagueId,String leagueIds) {
        AllBasketballFragment fragment = new AllBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", tabIndex);
        bundle.putInt("league_id", leagueId);
        bundle.putString("league_ids", leagueIds);
        fragment.setArguments(bundle);
        fragment.tabIndex2 = tabIndex;
        fragment.leagueId = leagueId;
        return fragment;
    }

    /**
     * 多一个needLeagueFilter参数
     */
    public static AllBasketballFragment newInstanceWithLeagueFilter(int tabIndex, boolean needLeagueFilter) {
        AllBasketballFragment fragment = new AllBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", tabIndex);
        bundle.putBoolean("isNeedLeagueFilter", needLeagueFilter);
        fragment.setArguments(bundle);
        fragment.tabIndex2 = tabIndex;
        return fragment;
    }

    @Override
    public int getPageType() {
        Bundle args = getArguments();
        if (args != null) {
            tabIndex2 = args.getInt("index", tabIndex2);
        }
        if (tabIndex2 == 0) {
            return 0;
        }
        return 5;
    }

    @Override
    protected void onScheduleLoaded(MatchScheduleTodayResponse resp, RefreshType refreshType) {
        RxJavaUtils.execute(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(resp) {

            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse resp) {
                // Parsing must come before getMatchList, because the rows are read from the
                // manager's state that parseResponse just filled; both calls run on the worker
                // thread.
                BasketballDataManager.getInstance().parseResponse(resp, refreshType);
                return BasketballDataManager.getInstance().getMatchList(getPageType(), isNeedLeagueFilter());
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> datas) {
                hidePageLoading();
                updateListData(datas, refreshType);
            }
        });
    }

    public boolean isNeedLeagueFilter() {
        // Page type 5 always filters by league. Otherwise it filters only when sortState is 2 and
        // needLeagueFilter is false, so sortState 2 with needLeagueFilter false gives true.
        if (getPageType() == 5) {
            return true;
        }
        return sortState == 2 && !needLeagueFilter;
    }

    @Override
    @MainThread
    protected void updateListData(List<MultiItemEntity> list, RefreshType refreshType) {
        super.updateListData(list, refreshType);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed2 = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting resumed2 lets the base class's data-refresh observer scroll and refresh this
        // page only while it is in the foreground.
        resumed2 = true;
    }

}
