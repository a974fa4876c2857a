/*
 * Saves match period and stats entities after giving each one the primary key of its
 * already-stored row, so that saving reuses the existing id for the same match. The lookup is
 * asynchronous: ids are collected, one batch query runs, and the save happens inside its callback
 * on success and on error alike. The two nested callbacks hold their target in a field that the
 * caller sets before use.
 */
package com.fennovik.android1.baselib.repository;

import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.dao.DatabaseManager.DatabaseCallback;
import com.fennovik.android1.baselib.entity.MatchPeriodAndStatsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事阶段与统计数据的持久化
 */
public class MatchPeriodAndStatsRepository {
    /**
     * 判断entity是否存在，如果存在，则其主键id保持与现有的id一致
     */
    public static synchronized void attachExistingIds(List<MatchPeriodAndStatsEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }

        // Any exception while collecting ids or issuing the query ends the method silently, with
        // nothing saved.
        try {
            // get ids
            List<Integer> matchIds = new ArrayList<>();
            for (MatchPeriodAndStatsEntity entity : entities) {
                matchIds.add(entity.matchId);
            }

            DatabaseManager.getInstance().queryMatchPeriodAndStatsByMatchIds(matchIds, new DatabaseCallback<List<MatchPeriodAndStatsEntity>>() {
                @Override
                public void onSuccess(List<MatchPeriodAndStatsEntity> matchPeriodAndStatsEntities) {
                    if (matchPeriodAndStatsEntities != null && !matchPeriodAndStatsEntities.isEmpty()) {
                        // 替换现有的entity的id
                        for (MatchPeriodAndStatsEntity entity : entities) {
                            // Each entity scans all stored rows. If several rows share its match
                            // id, the last one's id wins, and entities with no stored match keep
                            // their own id.
                            for (MatchPeriodAndStatsEntity existingEntity : matchPeriodAndStatsEntities) {
                                if (existingEntity.getMatchId()==entity.matchId) {
                                    entity.id = existingEntity.id;
                                }
                            }
                        }
                    }
                    // 保存
                    DatabaseManager.getInstance().saveMatchPeriodAndStatsList(entities, null);
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    // A failed lookup still saves the list with whatever ids the entities already
                    // carry.
                    DatabaseManager.getInstance().saveMatchPeriodAndStatsList(entities, null);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * The caller must set delegate first. It receives the first row, or null when the list is null
     * or empty, and errors pass straight through.
     */
    static class FirstRowCallback implements DatabaseCallback<List<MatchPeriodAndStatsEntity>> {
        DatabaseCallback delegate;
        public void onSuccess(List<MatchPeriodAndStatsEntity> list) {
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

    /**
     * The same pattern for a single entity: copy the first stored row's id if there is one, then
     * save. The save also runs after a failed lookup.
     */
    static class SaveWithStoredIdCallback implements DatabaseCallback<List<MatchPeriodAndStatsEntity>> {
        MatchPeriodAndStatsEntity entity;
        public void onSuccess(List<MatchPeriodAndStatsEntity> list) {
            if (list != null && !list.isEmpty()){
                entity.id = list.get(0).id;
            }
            DatabaseManager.getInstance().saveMatchPeriodAndStats(entity, null);
        }

        public void onError(Exception e) {
            e.printStackTrace();
            DatabaseManager.getInstance().saveMatchPeriodAndStats(entity, null);
        }
    }
}
