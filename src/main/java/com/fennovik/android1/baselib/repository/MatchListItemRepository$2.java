package com.fennovik.android1.baselib.repository;

import com.fennovik.android1.baselib.dao.DatabaseManager.DatabaseCallback;
import com.fennovik.android1.baselib.entity.MatchListItemEntity;

import java.util.List;
import java.util.concurrent.CountDownLatch;

class MatchListItemRepository$2 implements DatabaseCallback<List<MatchListItemEntity>> {
    CountDownLatch latch;
    MatchListItemEntity[] result;
    /**
     * Only the first row is kept. With no rows, result[0] keeps whatever it held before.
     */
    public void onSuccess(List<MatchListItemEntity> matchListItemEntities) {
        if (matchListItemEntities != null && matchListItemEntities.size() > 0){
            result[0] = matchListItemEntities.get(0);
        }
        // The latch is counted down on both success and error, so a waiting thread is released
        // either way.
        latch.countDown();
    }

    public void onError(Exception e) {
        e.printStackTrace();
        latch.countDown();
    }
}
