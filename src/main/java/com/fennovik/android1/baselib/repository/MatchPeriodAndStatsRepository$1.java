package com.fennovik.android1.baselib.repository;

import com.fennovik.android1.baselib.dao.DatabaseManager.DatabaseCallback;
import com.fennovik.android1.baselib.entity.MatchPeriodAndStatsEntity;

import java.util.List;

class MatchPeriodAndStatsRepository$1 implements DatabaseCallback<List<MatchPeriodAndStatsEntity>> {
    DatabaseCallback delegate;
    public void onSuccess(List<MatchPeriodAndStatsEntity> list) {
        // A missing row counts as success with a null value, not as an error. Only the first row
        // is passed on.
        if (list == null || list.isEmpty()) {
            delegate.onSuccess(null);
        } else {
            delegate.onSuccess(list.get(0));
        }
    }

    public void onError(Exception e) {
        delegate.onError(e);
    }
}
