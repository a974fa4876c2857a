/*
 * Shows basketball matches in progress. Each schedule response is passed to the shared
 * BasketballDataManager on a worker thread. Its in-progress list is read back, narrowed to the
 * selected leagues when a league filter is set, and applied to the list on the UI thread. The
 * filter config comes from MatchHomeDataManager's pending filter, and the request params drop
 * filterType. onInitDataLoaded shows items from scoreListVM and falls back to a network load when
 * they are empty.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.basketball;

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
import com.fennovik.android1.score.ui.match.manager.BasketballDataManager;
import com.fennovik.android1.score.ui.match.manager.MatchHomeDataManager;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoingBasketballFragment extends BaseBasketballFragment {

    public static GoingBasketballFragment newInstance(int index){
        GoingBasketballFragment fragment=new GoingBasketballFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("index",index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only this factory also writes tabIndex and leagueId directly; the other two rely on the
     * arguments alone.
     */
    public static GoingBasketballFragment newInstanceWithLeague(int index, int leagueId, String leagueNames){
        GoingBasketballFragment fragment=new GoingBasketballFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("index",index);
        bundle.putInt("league_id", leagueId);
        bundle.putString("league_ids",leagueNames);
        fragment.setArguments(bundle);
        fragment.tabIndex=index;
        fragment.leagueId=leagueId;
        return fragment;
    }

    public static GoingBasketballFragment newInstanceWithLeagueFilter(int index, boolean needLeagueFilter){
        GoingBasketballFragment fragment = new GoingBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putBoolean("isNeedLeagueFilter", needLeagueFilter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getPageType() {
        // The page type is 2 for every index, unlike BasketballLeagueFragment, which derives it
        // from the index.
        return 2;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onScheduleLoaded(MatchScheduleTodayResponse matchScheduleResponse,final RefreshType refreshType) {
        RxJavaUtils.execute(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(matchScheduleResponse) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse matchScheduleResponse) {
                // The response is handed to the shared manager, and the in-progress list is then
                // read from that manager rather than converted from the response directly.
                BasketballDataManager.getInstance().parseResponse(matchScheduleResponse,refreshType);
                List<MultiItemEntity> list=BasketballDataManager.getInstance().getGoingMatchList();
                List<MultiItemEntity> filterList=new  ArrayList<>();
                // With a filter, only MatchScheduleScoreBean items whose match league id is in
                // getLeagueParam() are kept; any other item type is dropped.
                if(list!=null && hasLeagueFilter()){
                    for(MultiItemEntity multiItemEntity:list){
                        if(multiItemEntity instanceof MatchScheduleScoreBean){
                            MatchScheduleScoreBean bean=(MatchScheduleScoreBean)multiItemEntity;
                            if(bean!=null && bean.match!=null && getLeagueParam().contains(String.valueOf(bean.match.getLeagueId()))){
                                filterList.add(multiItemEntity);
                            }
                        }
                    }
                    return filterList;
                }
                // Without a filter, or when the manager returns null, the manager's list is passed
                // on as is.
                return list;
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> list) {
                hidePageLoading();
                updateListData(list,refreshType);
            }
        });
    }

    @Override
    public MatchFilterConfig getFilterConfig() {
        return MatchHomeDataManager.getInstance().getPendingFilter();
    }

    /**
     * 显示赛程列表数据
     */
    protected void showListData(final List<MultiItemEntity> list) {
        // An empty or null list is not shown as empty. It starts the page loading indicator and a
        // LOADING network fetch instead.
        if (list != null && list.size() != 0) {
            getAdapter().getData().clear();
            getAdapter().getData().addAll(list);
            getAdapter().notifyDataSetChanged();
            checkEmptyState();
        } else {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        }
    }

    @Override
    protected void onInitDataLoaded() {
        // The load is requested first and listData is observed afterwards with this fragment as
        // lifecycle owner. LiveData delivers the latest value to a new observer, so a result set
        // before observe is still received.
        scoreListVM.loadScheduleItems(getSportType(), getLeagueId2());

        scoreListVM.listData.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> list) {
                markInitialized();
                getRefreshLayout().p();
                // Non-empty lists go to showListData. An empty one only triggers checkEmptyState,
                // without the network fallback that showListData would start.
                if (list !=null && list.size() > 0) {
                    showListData(list);
                } else {
                    checkEmptyState();
                }
            }
        });
    }

    @Override
    protected boolean shouldSkipInitialLoad() {
        // Returning false makes the first test in refreshData true, so every refresh goes to the
        // base implementation.
        return false;
    }

    @Override
    public void refreshData(RefreshType refreshType) {
        if(!shouldSkipInitialLoad() || !isInitialized() || refreshType==RefreshType.TIMER_LOADING){
            super.refreshData(refreshType);
        }else{
            onInitDataLoaded();
            // Compares the pending filter's timestamp with the manager's last update. A filter set
            // after that update reloads the cached items once more; otherwise the base refresh
            // runs.
            if(MatchHomeDataManager.getInstance().getPendingFilterTime()>BasketballDataManager.getInstance().getUpdateTime()){
                onInitDataLoaded();
            }else{
                super.refreshData(refreshType);
            }
        }
    }

    @Override
    @MainThread
    protected void updateListData(List<MultiItemEntity> list, RefreshType refreshType) {
        super.updateListData(list, refreshType);
    }

    @Override
    public void onPause() {
        super.onPause();
        // resumed2 mirrors whether this page is between onResume and onPause.
        this.resumed2=false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed2=true;
    }

    @Override
    protected Map<String, Object> createRequestParams() {
        Map<String,Object> map=super.createRequestParams();
        // filterType from the base params is removed for this page; the null check keeps a null
        // map from the base from failing here.
        if(map!=null && map.containsKey("filterType")){
            map.remove("filterType");
        }
        return map;
    }

}
