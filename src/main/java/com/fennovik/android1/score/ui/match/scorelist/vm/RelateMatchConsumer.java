/*
 * Gathers three responses for a match's related-match list, namely period and stats, the related
 * matches, and odds, which can arrive through accept in any order. Once all three are held, it
 * starts a background task that merges odds and stats into the related response through
 * MergeDataUtil. The task then turns each going and uncoming match other than the one being viewed
 * into a score row with its follow state, and serialises the rows to JSON. On the UI thread the
 * JSON goes to the detail view model's relateLive, followed by an overRefresh event.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.data.response.MatchRelateResponse;
import com.fennovik.android1.baselib.repository.FollowedRepository;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.JsonUtil;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;
import com.fennovik.android1.score.ui.detail.vm.MatchDetailVM;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RelateMatchConsumer implements Consumer<Object> {
    private int matchId;
    private int followType;
    private MatchDetailVM detailVM;
    /**
     * The three responses start as null and are only replaced by later responses of the same type,
     * never cleared. Once all three have arrived, each later accept call rebuilds the list from
     * the latest of each.
     */
    private MatchListPeriodAndStatsResponse periodAndStatsResponse = null;
    private MatchRelateResponse relateResponse = null;
    private MatchListOdsResponse oddsResponse = null;

    public RelateMatchConsumer(MatchDetailVM detailVM, int matchId, int followType) {
        this.detailVM = detailVM;
        this.matchId = matchId;
        this.followType = followType;
    }

    @Override
    public void accept(Object object) throws Exception {
        Logan.log("scorelist--> accept, object=" + object);
        // Null or any other type changes nothing stored but still falls through to the readiness
        // checks, so once all three are present such a call also triggers a rebuild.
        if (object != null && object instanceof MatchListPeriodAndStatsResponse) {
            periodAndStatsResponse = (MatchListPeriodAndStatsResponse) object;
        } else if (object != null && object instanceof MatchRelateResponse) {
            relateResponse = (MatchRelateResponse) object;
        } else if (object != null && object instanceof MatchListOdsResponse) {
            oddsResponse = (MatchListOdsResponse) object;
        }

        // Wait until period/stats, odds and relate data have all arrived
        if (periodAndStatsResponse == null) {
            return;
        }

        if (oddsResponse == null) {
            return;
        }

        if (relateResponse == null) {
            return;
        }
        // Merging and follow lookups run off the main thread. The task receives the relate
        // response held at this moment, and the merges change that response's items in place.
        RxJavaUtils.execute(new RxAsyncTask<MatchRelateResponse, String>(relateResponse) {
            @Override
            public String doInThread(MatchRelateResponse relateResponse) {
                List<MultiItemEntity> data = new ArrayList<>();
                if (oddsResponse != null) {
                    MergeDataUtil.mergeOdsIntoRelate(relateResponse, oddsResponse);
                }
                if (periodAndStatsResponse != null) {
                    MergeDataUtil.mergePeriodAndStatsIntoRelate(relateResponse, periodAndStatsResponse);
                    List<MatchScheduleListItemBean> go = relateResponse.getGoing();
                    List<MatchScheduleListItemBean> uc = relateResponse.getUncoming();
                    if (go != null) {
                        for (MatchScheduleListItemBean itemBean : go) {
                            // The match being viewed is left out of its own related list: with
                            // matchId 101, a going list of 101 and 102 yields one row, for 102.
                            if (itemBean.getMatchId() != matchId) {
                                MatchScheduleScoreBean scoreBean = new MatchScheduleScoreBean(itemBean, 1, 2);
                                // Follow state is looked up for each row by match id, followType,
                                // the user id and the device id, and stored on the match as 1 or
                                // 0.
                                int focus = FollowedRepository.isFollowed(scoreBean.match.getMatchId(), followType, String.valueOf(LoginManager.getUid2()), AppUtils.getDeviceId()) ? 1 : 0;
                                scoreBean.match.setFocus(focus);
                                data.add(scoreBean);
                            }
                        }
                    }

                    if (uc != null) {
                        for (MatchScheduleListItemBean listItemBean : uc) {
                            if (listItemBean.getMatchId() != matchId) {
                                // Uncoming rows are built with the constructor arguments in the
                                // reverse order of the going rows above.
                                MatchScheduleScoreBean scoreBean = new MatchScheduleScoreBean(listItemBean, 2, 1);
                                int focus = FollowedRepository.isFollowed(scoreBean.match.getMatchId(), followType, String.valueOf(LoginManager.getUid2()), AppUtils.getDeviceId()) ? 1 : 0;
                                scoreBean.match.setFocus(focus);
                                data.add(scoreBean);
                            }
                        }
                    }
                }
                // Going rows come before uncoming rows in the serialised list.
                return JsonUtil.toJson(data);
            }

            @Override
            public void doInUIThread(String s) {
                detailVM.relateLive.postSuccess(s);
                // The overRefresh broadcast is sent after relateLive is handed the data, once per
                // rebuild.
                LiveEventBus.get("overRefresh", String.class).post("overRefresh");
            }
        });
    }
}
