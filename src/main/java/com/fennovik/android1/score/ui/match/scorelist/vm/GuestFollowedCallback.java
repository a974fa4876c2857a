/*
 * Receives the local lookup result for one match on behalf of a guest device. A null entity means
 * the match is not stored yet, so a guest entity is built and appended to the shared list. Success
 * and error each count down the latch exactly once, and handleScheduleList waits on that latch.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.entity.FollowedEntity;

import java.util.List;
import java.util.concurrent.CountDownLatch;

class GuestFollowedCallback implements DatabaseManager.DatabaseCallback<FollowedEntity> {
    final FollowedVM viewModel;
    final MatchScheduleListItemBean bean;
    final String deviceId;
    final List list;
    final CountDownLatch latch;

    GuestFollowedCallback(FollowedVM vm, MatchScheduleListItemBean bean, String deviceId, List list, CountDownLatch latch) {
        viewModel = vm;
        this.bean = bean;
        this.deviceId = deviceId;
        this.list = list;
        this.latch = latch;
    }

    @Override
    public void onSuccess(FollowedEntity followedEntity) {
        if (followedEntity == null) {
            FollowedEntity entity = viewModel.createGuestEntity(bean.getMatchId(), bean.getSportType(), deviceId);
            // Several pool threads append to the same list, so each add locks on it.
            synchronized (list) {
                list.add(entity);
            }
        }
        latch.countDown();
    }

    @Override
    public void onError(Exception e) {
        latch.countDown();
    }
}
