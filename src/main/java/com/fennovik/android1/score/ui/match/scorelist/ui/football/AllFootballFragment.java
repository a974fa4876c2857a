/*
 * Shows the full football schedule list: tab 0 uses page type 0 and every other tab uses page type
 * 5. A load first checks whether a league filter is set. If none is set and the home data manager
 * holds a tab index above zero, the load takes a preloaded result through Preloader. It falls back
 * to the base network load when that result is null or fails its g() check. Schedules are parsed
 * and sorted on a background thread through FootballDataManager, then passed to updateListData on
 * the UI thread. Resume and pause toggle isVisibleToUser, which the base class reads before
 * reacting to refresh events.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.football;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.MainThread;

import com.bfw.lib.preloader.Preloader;
import com.bfw.lib.preloader.entity.PreloaderResult;
import com.bfw.lib.preloader.listener.DataListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayResponse;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.fennovik.android1.score.ui.match.manager.FootballDataManager;
import com.fennovik.android1.score.ui.match.manager.MatchHomeDataManager;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;

import java.util.List;

/**
 * 全部赛程
 */
public class AllFootballFragment extends BaseFootballFragment {

    /**
     * The tab index and league id go into both the arguments bundle and the fields, so the fields
     * hold these values as soon as the factory returns; league_ids is only stored in the bundle.
     */
    public static AllFootballFragment newInstanceWithLeague(int index, int leagueId, String leagueIds) {
        AllFootballFragment fragment = new AllFootballFragment();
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
     * Only the index and the isNeedLeagueFilter flag go into the bundle; leagueId is not assigned
     * here.
     */
    public static AllFootballFragment newInstanceWithLeagueFilter(int index, boolean needLeagueFilter) {
        AllFootballFragment fragment = new AllFootballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putBoolean("isNeedLeagueFilter", needLeagueFilter);
        fragment.setArguments(bundle);
        fragment.tabIndex = index;
        return fragment;
    }

    @Override
    public int getPageType() {
        // Tab 0 maps to page type 0; any other tab, e.g. index 2, maps to page type 5, which also
        // makes isAllMode return true.
        return tabIndex == 0 ? 0 : 5;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onScheduleLoaded(final MatchScheduleTodayResponse data, final RefreshType refreshType) {
        // The task receives data as its input, runs parsing and sorting off the main thread, and
        // passes the sorted list to doInUIThread.
        RxJavaUtils.execute(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(data) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse data) {
                // getMatchList reads the state that parseResponse just stored in the manager's
                // shared instance, so the two calls must stay in this order.
                FootballDataManager.getInstance().parseResponse(data, refreshType);
                List<MultiItemEntity> list = FootballDataManager.getInstance().getMatchList(getPageType(), isAllMode());
                return sortData(list);
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> list) {
                // The loading view is hidden before the new list is applied, both on the main
                // thread as updateListData requires.
                hidePageLoading();
                updateListData(list, refreshType);
            }
        });
    }

    /**
     * Calls the base implementation directly, skipping this class's preload checks, so the base
     * class makes a plain network request.
     */
    private void reloadData(RefreshType type){
        super.loadNetData(type);
    }

    @Override
    protected void loadNetData(RefreshType refreshType) {

        // Preloaded data is used only when no league filter is active and the home data manager
        // records a tab index above zero; every other path goes straight to reloadData.
        if (!hasLeagueFilter()){
            if (MatchHomeDataManager.getInstance().getTabIndex() > 0) {
                // 执行预加载的所有内容
                Preloader.b(MatchHomeDataManager.getInstance().getTabIndex(),new DataListener<PreloaderResult>() {
                    @Override
                    public void onDataArrived(PreloaderResult result) {
                        // Preloader.a is called with the same index, and the stored tab index is
                        // reset to 0 before the result is examined, so a later load sees index 0
                        // and goes to reloadData.
                        Preloader.a(MatchHomeDataManager.getInstance().getTabIndex());
                        MatchHomeDataManager.getInstance().setTabIndex(0);
                        // A usable result goes to the view model and is followed by loadExtraData;
                        // a null result or a failing g() check falls back to a network load with
                        // the same refresh type.
                        if (result != null && result.g()) { // 预加载成功,并且未发生错误
                            scoreListVM.handlePreloadResult(result, refreshType);
                            loadExtraData(refreshType);
                        } else {
                            reloadData(refreshType);
                        }
                    }
                });
            } else {
                reloadData(refreshType);
            }
        }else{
            reloadData(refreshType);
        }


    }

    @Override
    @MainThread
    protected void updateListData(List<MultiItemEntity> data, RefreshType refreshType) {
        super.updateListData(data, refreshType);
        if (refreshType == RefreshType.FILTER_LOADING) {
            if (isVisibleToUser) {
                if (!StringChartEncrypt.p_kou.equals(filterConfig.name) && "国家/地区".equals(filterConfig.name)){
                }
            }
        }
    }


    @Override
    @SuppressLint("MissingInflatedId")
    protected void initView() {
        super.initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The base class KEY_DataRefresh observer checks this flag, so a paused fragment ignores
        // scroll-to-top and refresh requests.
        isVisibleToUser = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisibleToUser = true;
    }


    /**
     * Page type 5 always counts as all mode; otherwise all mode needs sortState 2 and no league
     * filter. For example, tab 0 with sortState 2 and needLeagueFilter false gives true.
     */
    public boolean isAllMode() {
        if (getPageType() == 5){
            return true;
        }
        return sortState == 2 && !needLeagueFilter;
    }


}
