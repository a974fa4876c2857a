/*
 * Reads and writes match extends rows through the database DAO, and keeps in memory the last fetch
 * time of each sport. saveExtends first runs queryByMatchIds on the entities' match ids. It then
 * copies each stored row's primary key onto the incoming entity with the same match id and hands
 * the whole list to insertAll. The callback runs synchronously on the caller's thread, so the
 * query, the key copying and the insert all happen in one call on that thread.
 */
package com.fennovik.android1.baselib.repository;

import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.dao.DatabaseManager.DatabaseCallback;
import com.fennovik.android1.baselib.entity.MatchExtendsEntity;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 赛事扩展信息的持久化 (anchor, tips, hot, jingcai round), and when each sport's extends were last
 * fetched.
 */
public class MatchExtendsRepository {
    /**
     * Keyed by sport type and held only in this static map, so every value is gone when the
     * process restarts and reads as 0 again.
     */
    private static final ConcurrentHashMap<Integer, Long> matchTimes = new ConcurrentHashMap<>();

    /** The stored extends of these matches, by match id (empty when there are none). */
    public static void queryByMatchIds(List<Integer> matchIds, DatabaseCallback<HashMap<Integer, MatchExtendsEntity>> callback) {
        // Created before the query so that a null or empty id list still reports success, with an
        // empty map, without touching the database.
        HashMap<Integer, MatchExtendsEntity> result = new HashMap<>();
        try {
            if (matchIds != null && !matchIds.isEmpty()) {
                for (MatchExtendsEntity entity : DatabaseManager.getInstance().getDatabase().matchExtendsEntityDao().queryByMatchIds(matchIds)) {
                    result.put(entity.matchId, entity);
                }
            }
        } catch (Exception e) {
            // Called synchronously inside the catch, so the caller learns of a failed query before
            // this method returns.
            if (callback != null) {
                callback.onError(e);
            }
            // Returning here means the callback gets either onError or onSuccess, never both.
            return;
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /** Saves the entities, each replacing the stored row of its match. */
    public static void saveExtends(List<MatchExtendsEntity> entities) {
        try {
            // A null entity list throws inside ids(), and an exception thrown by insertAll escapes
            // onSuccess because onSuccess is called outside queryByMatchIds' try; the outer catch
            // prints both.
            queryByMatchIds(ids(entities), new DatabaseCallback<HashMap<Integer, MatchExtendsEntity>>() {
                @Override
                public void onSuccess(HashMap<Integer, MatchExtendsEntity> stored) {
                    for (MatchExtendsEntity entity : entities) {
                        MatchExtendsEntity old = stored.get(entity.matchId);
                        if (old != null) {
                            // Reusing the stored key ties the incoming entity to the existing row,
                            // e.g. stored {matchId 7, id 3} turns an incoming matchId 7 entity's
                            // id into 3 before insertAll.
                            entity.id = old.id;
                        }
                    }
                    DatabaseManager.getInstance().getDatabase().matchExtendsEntityDao().insertAll(entities);
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the entities' order and any duplicate match ids.
     */
    private static List<Integer> ids(List<MatchExtendsEntity> entities) {
        List<Integer> ids = new java.util.ArrayList<>();
        for (MatchExtendsEntity entity : entities) {
            ids.add(entity.matchId);
        }
        return ids;
    }

    /** When the extends of this sport were last fetched with data (0 never). */
    public static long getMatchTime(int sportType) {
        Long time = matchTimes.get(sportType);
        return time == null ? 0 : time;
    }

    public static void setMatchTime(int sportType, long time) {
        matchTimes.put(sportType, time);
    }
}
