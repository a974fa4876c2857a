/*
 * Merges locally stored static match info into the followed beans once the repository returns a
 * map keyed by match id. Beans without an entry are left as they are.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.entity.MatchStaticInfoEntity;

import java.util.HashMap;
import java.util.List;

class StaticInfoMergeCallback implements DatabaseManager.DatabaseCallback<HashMap<Integer, MatchStaticInfoEntity>> {
    final FollowedVM viewModel;
    final List beans;

    StaticInfoMergeCallback(FollowedVM vm, List list) {
        viewModel = vm;
        beans = list;
    }

    @Override
    public void onSuccess(HashMap<Integer, MatchStaticInfoEntity> matchStaticInfoEntityHashMap) {

        // beans is the same list that handleScheduleList returns, so merging edits the delivered
        // objects directly.
        for (MatchScheduleListItemBean matchScheduleListItemBean : (List<MatchScheduleListItemBean>) beans) {
            MatchStaticInfoEntity matchStaticInfoEntity = matchStaticInfoEntityHashMap.get(matchScheduleListItemBean.matchId);
            if (matchStaticInfoEntity != null) {
                MergeDataUtil.mergeStaticInfo(matchStaticInfoEntity, matchScheduleListItemBean);
            }
        }

    }

    /**
     * Errors are ignored, and the beans keep no merged static info.
     */
    @Override
    public void onError(Exception e) {

    }
}
