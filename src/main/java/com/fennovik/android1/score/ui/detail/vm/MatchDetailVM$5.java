package com.fennovik.android1.score.ui.detail.vm;

import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.entity.FollowedEntity;

import java.util.concurrent.CountDownLatch;

/**
 * Callback for the follow lookup by device id. Both outcomes release the latch, so the waiting
 * thread wakes early. After an error the slot stays null and the match counts as not followed.
 */
class MatchDetailVM$5 implements DatabaseManager.DatabaseCallback<FollowedEntity> {
    final MatchDetailVM detailVM;
    final FollowedEntity[] entitys;
    final CountDownLatch latch;

    MatchDetailVM$5(MatchDetailVM vm, FollowedEntity[] followedEntities, CountDownLatch countDownLatch) {
        this.detailVM = vm;
        this.entitys = followedEntities;
        this.latch = countDownLatch;
    }

    @Override
    public void onSuccess(FollowedEntity data) {
        this.entitys[0] = data;
        this.latch.countDown();
    }

    @Override
    public void onError(Exception e) {
        this.latch.countDown();
    }
}
