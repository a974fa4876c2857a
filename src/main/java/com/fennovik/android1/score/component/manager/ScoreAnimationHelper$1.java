package com.fennovik.android1.score.component.manager;

import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.entity.FollowedEntity;

import rxhttp.wrapper.utils.LogUtil;

class ScoreAnimationHelper$1 implements DatabaseManager.DatabaseCallback<FollowedEntity> {
    FollowedEntity[] result;

    @Override
    public void onSuccess(FollowedEntity followedEntity) {
        FollowedEntity followedEntity2 = followedEntity;
        if (followedEntity2 != null) {
            this.result[0] = followedEntity2;
        }
    }

    @Override
    public void onError(Exception exc) {
        LogUtil.b("Error fetching followed entity: " + exc.getMessage());
    }
}
