package com.fennovik.android1.baselib.repository;

import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.dao.DatabaseManager.DatabaseCallback;
import com.fennovik.android1.baselib.entity.MatchListItemEntity;

import java.util.List;

class MatchListItemRepository$4 implements DatabaseCallback<List<MatchListItemEntity>> {
    MatchListItemEntity entity;
    /**
     * Copying the first stored row's primary key makes the save reuse that row's id.
     */
    public void onSuccess(List<MatchListItemEntity> list) {
        if (list != null && !list.isEmpty()){
            entity.id = list.get(0).id;
        }
        DatabaseManager.getInstance().saveMatchListItem(entity, null);
    }

    public void onError(Exception e) {
        e.printStackTrace();
        // On a query error the entity is still saved, with its own id unchanged.
        DatabaseManager.getInstance().saveMatchListItem(entity, null);
    }
}
