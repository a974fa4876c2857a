/*
 * Serves the football schedule or result tab, which is chosen by the tab index both factories
 * store in the arguments and the field. When a schedule response arrives, the rows are built on a
 * worker thread. The result tab swaps in finished rows loaded through ScoreDataManager. The rows
 * are then sorted and handed to the list on the UI thread.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.football;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayResponse;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.score.ui.match.manager.ScoreDataManager;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;

import java.util.List;

/**
 * 足球赛程 / 赛果: the football page of upcoming matches (tab 2) or of finished ones (tab 3).
 */
public class OtherFootballFragment extends BaseFootballFragment {

    /**
     * Used where the page may add a league filter; leagueId keeps the base class's value.
     */
    public static OtherFootballFragment newInstanceWithLeagueFilter(int tabIndex, boolean isNeedLeagueFilter) {
        OtherFootballFragment fragment = new OtherFootballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", tabIndex);
        bundle.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        fragment.setArguments(bundle);
        fragment.tabIndex = tabIndex;
        return fragment;
    }

    /**
     * A single league's page; leagueIds goes only into the arguments, while leagueId is also set
     * on the field.
     */
    public static OtherFootballFragment newInstance(int tabIndex, int leagueId, String leagueIds) {
        OtherFootballFragment fragment = new OtherFootballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", tabIndex);
        bundle.putInt("league_id", leagueId);
        bundle.putString("league_ids", leagueIds);
        fragment.setArguments(bundle);
        fragment.tabIndex = tabIndex;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    public int getPageType() {
        // Only tab 3 is a result page (type 3); every other tab, including 2, is treated as type
        // 1.
        return tabIndex == 3 ? 3 : 1;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onScheduleLoaded(MatchScheduleTodayResponse response, RefreshType refreshType) {
        RxJavaUtils.execute(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse data) {
                // A one-element array lets the anonymous callback replace the rows, since captured
                // locals must be effectively final.
                final List<MultiItemEntity>[] rows = new List[]{ScoreDataManager.convertUpcoming(data.uncoming)};
                if (getPageType() == 3) {
                    // rows[0] is read just after this call, so only an onSuccess made during
                    // loadFinished replaces the upcoming rows. onError leaves the upcoming rows in
                    // place.
                    ScoreDataManager.loadFinished(data.finished, new com.fennovik.android1.baselib.dao.DatabaseManager.DatabaseCallback<List<MultiItemEntity>>() {
                        @Override
                        public void onSuccess(List<MultiItemEntity> list) {
                            rows[0] = list;
                        }

                        @Override
                        public void onError(Exception e) {
                        }
                    });
                }
                return sortData(rows[0]);
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> list) {
                // Loading is hidden before the rows are set, on every load, whatever the refresh
                // type.
                hidePageLoading();
                updateListData(list, refreshType);
            }
        });
    }
}
