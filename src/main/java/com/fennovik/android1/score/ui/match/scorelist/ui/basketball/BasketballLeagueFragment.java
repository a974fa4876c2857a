/*
 * Shows one league's basketball matches. Each schedule response is converted to list items by
 * ScoreDataManagerUtils on a worker thread; then, on the UI thread, the loading state is hidden
 * and the list is updated. Data loads eagerly rather than lazily, and the page type is derived
 * from the index kept in the arguments.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.basketball;

import android.os.Bundle;

import androidx.annotation.MainThread;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayResponse;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.fennovik.android1.score.ui.match.manager.ScoreDataManagerUtils;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

/**
 * Shows one league's matches. pageIndex and leagueId are set in the factory as well as in the
 * bundle, and pageIndex is read back from the bundle when the fragment is recreated.
 */
public class BasketballLeagueFragment extends BaseBasketballFragment{

    /**
     * Stays 0 on a fragment the system recreates until getPageType reads it back from the
     * arguments.
     */
    int pageIndex;

    public static BasketballLeagueFragment newInstanceWithLeague(int index, int leagueId, String leagueNames){
        BasketballLeagueFragment fragment=new BasketballLeagueFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("index",index);
        bundle.putInt("league_id", leagueId);
        // The league_ids key holds the names string passed in, not ids.
        bundle.putString("league_ids",leagueNames);
        fragment.setArguments(bundle);
        fragment.pageIndex=index;
        // leagueId is an inherited field, set here as well as stored in the bundle under
        // league_id.
        fragment.leagueId=leagueId;
        return fragment;
    }

    @Override
    public int getPageType() {
        if(getArguments()!=null){
            // The bundle value wins; the current field is only the fallback when the key is
            // absent.
            pageIndex=getArguments().getInt("index",pageIndex);
        }
        // Only index 0 maps to page type 0; any other index, such as 3, gives 5.
        if(pageIndex==0){
            return 0;
        }else{
            return 5;
        }
    }

    @Override
    public boolean enableLazyData() {
        return false;
    }

    @Override
    protected void onScheduleLoaded(MatchScheduleTodayResponse matchScheduleResponse,final RefreshType refreshType) {
        // refreshType is final because the UI-thread callback captures it to pass on to
        // updateListData.
        RxJavaUtils.execute(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(matchScheduleResponse) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse matchScheduleResponse) {
                Logan.info("scorelist--> doInThread, leagueId:"+leagueId);
                return ScoreDataManagerUtils.convertScheduleList(matchScheduleResponse);
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> list) {
                Logan.info("scorelist--> doInUIThread, leagueId:"+leagueId);
                hidePageLoading();
                updateListData(list,refreshType);
            }
        });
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
        // resumed2 is an inherited flag that is true only between onResume and onPause.
        this.resumed2=false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed2=true;
    }
}
