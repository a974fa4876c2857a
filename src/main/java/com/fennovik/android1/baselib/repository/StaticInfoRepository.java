/*
 * Persists and reads static match information through DatabaseManager's callback API and caches
 * match times in memory. Reads come in three forms: a single entity passed to a callback, a map
 * keyed by match id passed to a callback, and a blocking read that waits on a CountDownLatch.
 * upsertStaticInfo looks up the stored row for the entity's match, copies its id onto the entity
 * and then saves through saveEntity, whose outcome is only logged. Match times live in a static
 * ConcurrentHashMap written by setMatchTime and read by getMatchTime, which returns 0 for unknown
 * matches.
 */
package com.fennovik.android1.baselib.repository;

import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.dao.DatabaseManager.DatabaseCallback;
import com.fennovik.android1.baselib.entity.MatchStaticInfoEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * 赛事静态信息的持久化
 */
public class StaticInfoRepository {
    /**
     * 获取单场对战的静态信息
     */
    public static synchronized void fetchStaticInfo(long matchId, DatabaseCallback<MatchStaticInfoEntity> callback) {
        // A null callback is allowed, because every branch checks it before answering.
        DatabaseManager.getInstance().queryStaticInfoByMatchId(matchId, new DatabaseCallback<List<MatchStaticInfoEntity>>() {
            @Override
            public void onSuccess(List<MatchStaticInfoEntity> matchStaticInfoEntities) {
                // Only the first row is used when several exist. Finding no rows answers success
                // with null rather than an error.
                if (matchStaticInfoEntities != null && !matchStaticInfoEntities.isEmpty()) {
                    // 成功返回
                    if (callback != null) {
                        callback.onSuccess(matchStaticInfoEntities.get(0));
                    }
                } else {
                    // 未找到
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // 失败返回
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 根据matchId列表，从数据库一次性返回相关的MatchStaticInfoEntity信息
     */
    public static void fetchStaticInfoMap(
            List<Integer> matchIdList,
            DatabaseCallback<HashMap<Integer, MatchStaticInfoEntity>> callback) {
        try{
            final HashMap<Integer, MatchStaticInfoEntity> result = new HashMap<>();
            // A null or empty id list answers with an empty map and runs no query.
            if (matchIdList == null || matchIdList.isEmpty()) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
                return;
            }

            DatabaseManager.getInstance().queryStaticInfosByMatchIds(matchIdList, new DatabaseCallback<List<MatchStaticInfoEntity>>() {
                @Override
                public void onSuccess(List<MatchStaticInfoEntity> matchStaticInfoEntities) {
                    if (matchStaticInfoEntities != null && !matchStaticInfoEntities.isEmpty()) {
                        for (MatchStaticInfoEntity matchStaticInfoEntity : matchStaticInfoEntities) {
                            try {
                                // Later rows overwrite earlier ones that have the same match id.
                                result.put(matchStaticInfoEntity.getMatchId(), matchStaticInfoEntity);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Finding no rows is still a success, delivered as an empty map.
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while issuing the query reach the callback as errors.
            e.printStackTrace();
            if (callback != null) {
                callback.onError(e);
            }
        }
    }


    /**
     * 获取单场对战的静态信息
     */
    public static MatchStaticInfoEntity getStaticInfoSync(int matchId) {
        // The one-slot array lets the anonymous callback write the value that the outer method
        // returns.
        final MatchStaticInfoEntity[] result = {null};
        final CountDownLatch latch = new CountDownLatch(1);

        DatabaseManager.getInstance().findStaticInfoByMatchId(matchId, new DatabaseCallback<List<MatchStaticInfoEntity>>() {
            @Override
            public void onSuccess(List<MatchStaticInfoEntity> matchStaticInfoEntities) {
                if (matchStaticInfoEntities != null && matchStaticInfoEntities.size() > 0) {
                    // 成功返回
                    result[0] = matchStaticInfoEntities.get(0);
                }
                latch.countDown();
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                latch.countDown();
            }
        });

        try {
            // The result is read once the callback has completed. It is null if no row exists
            // or the lookup failed.
            latch.await();
        } catch (InterruptedException e) {
            // On interruption the method carries on and returns whatever result[0] holds, which
            // may still be null.
            e.printStackTrace();
        }

        return result[0];
    }

    /**
     * This cache is in memory only; values set with setMatchTime are not written to the database.
     */
    private static Map<Integer, Long> matchTimes = new ConcurrentHashMap<>();

    /**
     * 获取比赛时间
     */
    public static long getMatchTime(int matchId) {
        try {
            Long matchTime = matchTimes.get(matchId);
            if (matchTime != null) {
                return matchTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unknown match id reads as 0.
        return 0;
    }

    /**
     * 保存赛事静态信息实体的操作
     */
    private static void saveEntity(DatabaseManager databaseManager, MatchStaticInfoEntity entity) {
        // The id returned on success is ignored and errors are only logged, so callers of
        // saveEntity get no outcome.
        databaseManager.saveStaticInfo(entity, new DatabaseCallback<Long>() {
            @Override
            public void onSuccess(Long aLong) {

            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static synchronized void upsertStaticInfo(MatchStaticInfoEntity entity) {
        // A null entity does nothing.
        if(entity == null) {
            return;
        }
        final DatabaseManager manager = DatabaseManager.getInstance();
        try {
            // The lock covers only the issuing of the lookup; the save happens later, inside the
            // callback.
            manager.queryStaticInfoByMatchId(entity.getMatchId(), new DatabaseCallback<List<MatchStaticInfoEntity>>() {
                @Override
                public void onSuccess(List<MatchStaticInfoEntity> matchStaticInfoEntities) {
                    if (matchStaticInfoEntities != null && !matchStaticInfoEntities.isEmpty()) {
                        // Copying the stored id makes the save target the existing row for this
                        // match. With no stored row, the entity keeps its own id.
                        entity.id = matchStaticInfoEntities.get(0).id;
                    }
                    saveEntity(manager, entity);
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    // A failed lookup still saves the entity with its current id.
                    saveEntity(manager, entity);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置比赛时间
     */
    public static void setMatchTime(int matchId, long time) {
        try {
            // This overwrites any earlier time stored for the same match.
            matchTimes.put(matchId, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
