/*
 * Applies four kinds of partial match-list responses (extends, odds, period and stats, static
 * info) to the score rows of a BaseScoreListFragment. Every handler has the same shape:
 * RxJavaUtils runs an RxAsyncTask whose worker step only hands back the adapter's data list. Its
 * UI step passes that list and the captured response to the matching MergeDataUtil method, then
 * calls notifyAdapterChanged. The class holds no state, and the fragment's adapter list is the
 * only data the handlers share.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.fennovik.android1.score.ui.match.scorelist.vm.MergeDataUtil;

import java.util.List;

/**
 * Each handler merges one kind of partial response into the rows the adapter already holds and
 * then refreshes the adapter, both on the UI thread.
 */
public class HandlerNetResultHelper {

    /**
     * The merge writes into the adapter's own list in place, so it runs at the UI step on the list
     * returned from the worker step.
     */
    public static void handleExtendsResult(BaseScoreListFragment fragment, final MatchListExtendsResponse response){
        RxJavaUtils.execute(
                new RxAsyncTask<MatchListExtendsResponse, List<MultiItemEntity>>(response) {
                    @Override
                    public List<MultiItemEntity> doInThread(MatchListExtendsResponse matchListExtendsResponse) {
                        // No copying or filtering happens here; the list handed to the UI step is
                        // the adapter's backing list itself.
                        List<MultiItemEntity> data = fragment.getAdapter().getData();
                        return data;
                    }

                    @Override
                    public void doInUIThread(List<MultiItemEntity> multiItemEntities) {
                        MergeDataUtil.mergeExtendsIntoScores(multiItemEntities,response);
                        // An empty list skips the refresh, since the merge had no rows to update.
                        if(fragment.getAdapter()!=null && multiItemEntities.size()>0){
                            fragment.notifyAdapterChanged();
                        }
                    }
                }
        );
    }

    /**
     * Same two steps as handleExtendsResult, with odds merged by mergeOdsIntoScores; the task
     * argument t is unused and the captured response is the one merged.
     */
    public static void handleOddsResult(BaseScoreListFragment fragment, final MatchListOdsResponse response){
        RxJavaUtils.execute(new RxAsyncTask<MatchListOdsResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchListOdsResponse t) {
                List<MultiItemEntity> data = fragment.getAdapter().getData();
                return data;
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> multiItemEntities) {
                MergeDataUtil.mergeOdsIntoScores(multiItemEntities,response);
                if(fragment.getAdapter()!=null && multiItemEntities.size()>0){
                    fragment.notifyAdapterChanged();
                }
            }
        });
    }

    /**
     * Same two steps, merging period and stats data through mergePeriodAndStatsIntoScores; again
     * the captured response, not t, is merged.
     */
    public static void handlePeriodAndStatsResult(BaseScoreListFragment fragment, final MatchListPeriodAndStatsResponse response){
        RxJavaUtils.execute(new RxAsyncTask<MatchListPeriodAndStatsResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchListPeriodAndStatsResponse t) {
                List<MultiItemEntity> data = fragment.getAdapter().getData();
                return data;
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> multiItemEntities) {
                MergeDataUtil.mergePeriodAndStatsIntoScores(multiItemEntities,response);
                if(fragment.getAdapter()!=null && multiItemEntities.size()>0){
                    fragment.notifyAdapterChanged();
                }
            }
        });
    }

    /**
     * Same two steps for static info; response is not declared final but is effectively final,
     * which lets the anonymous task capture it.
     */
    public static void handleStaticInfoResult(BaseScoreListFragment fragment, MatchListStaticInfoResponse response){
        RxJavaUtils.execute(new RxAsyncTask<MatchListStaticInfoResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchListStaticInfoResponse t) {
                List<MultiItemEntity> data = fragment.getAdapter().getData();
                return data;
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> multiItemEntities) {
                MergeDataUtil.mergeStaticInfoIntoScores(multiItemEntities,response);
                if(fragment.getAdapter()!=null && multiItemEntities.size()>0){
                    fragment.notifyAdapterChanged();
                }
            }
        });
    }

}
