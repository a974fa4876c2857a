package com.fennovik.android1.baselib.repository;

import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.dao.DatabaseManager.DatabaseCallback;
import com.fennovik.android1.baselib.entity.MatchPeriodAndStatsEntity;

import java.util.List;

class MatchPeriodAndStatsRepository$2 implements DatabaseCallback<List<MatchPeriodAndStatsEntity>> {
    MatchPeriodAndStatsEntity entity;
    /**
     * Reusing the first stored row's id makes the save reuse that row's id.
     */
    public void onSuccess(List<MatchPeriodAndStatsEntity> list) {
        if (list != null && !list.isEmpty()){
            entity.id = list.get(0).id;
        }
        DatabaseManager.getInstance().saveMatchPeriodAndStats(entity, null);
    }

    public void onError(Exception e) {
        e.printStackTrace();
        // The entity is saved even when the lookup fails, keeping its own id.
        DatabaseManager.getInstance().saveMatchPeriodAndStats(entity, null);
    }
}
