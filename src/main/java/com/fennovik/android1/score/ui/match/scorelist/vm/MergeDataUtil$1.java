package com.fennovik.android1.score.ui.match.scorelist.vm;

import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.fennovik.android1.baselib.entity.MatchPeriodAndStatsEntity;
import com.fennovik.android1.common.utils.JsonUtil;

/**
 * Database callback that restores period and penalty onto a list item from their stored JSON.
 */
class MergeDataUtil$1 implements DatabaseManager.DatabaseCallback<MatchPeriodAndStatsEntity> {
    MatchScheduleListItemBean itemBean;

    @Override
    public void onSuccess(MatchPeriodAndStatsEntity data) {
        // Each field is parsed in its own try, so bad penalty JSON still lets the period load. A
        // null entity leaves the item unchanged.
        if (data != null) {
            try {
                itemBean.penalty = JsonUtil.fromJson(data.penaltyJson, MatchScheduleTodayStatsResponseItemBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                itemBean.period = JsonUtil.fromJson(data.periodJson, MatchScheduleTodayPeriodBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
    }
}
