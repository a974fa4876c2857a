/*
 * Counterpart of the guest callback for logged-in users. When the local lookup finds no entity for
 * the match, a user entity carrying this userId is appended to the shared list. Each outcome
 * counts down the latch once so that handleScheduleList's wait can finish.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.entity.FollowedEntity;

import java.util.List;
import java.util.concurrent.CountDownLatch;

class UserFollowedCallback implements DatabaseManager.DatabaseCallback<FollowedEntity> {
    final FollowedVM viewModel;
    final MatchScheduleListItemBean bean;
    final String userId;
    final List list;
    final CountDownLatch latch;

    UserFollowedCallback(FollowedVM vm, MatchScheduleListItemBean bean, String userId, List list, CountDownLatch latch) {
        viewModel = vm;
        this.bean = bean;
        this.userId = userId;
        this.list = list;
        this.latch = latch;
    }

    @Override
    public void onSuccess(FollowedEntity followedEntity) {
        if (followedEntity == null) {
            FollowedEntity entity = viewModel.createUserEntity(bean.getMatchId(), bean.getSportType(), userId);
            // Locked because parallel queries append to one ArrayList.
            synchronized (list) {
                list.add(entity);
            }
        }
        latch.countDown();
    }


    @Override
    public void onError(Exception e) {
        // A failed lookup adds nothing but must still count down, or the wait would run to its
        // 3-second limit.
        latch.countDown();
    }
}
