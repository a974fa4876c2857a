/*
 * Gives callers one shared entry point to the app's Room database for match list items, match
 * period-and-stats rows and match static info. Each public method wraps a DAO call in a Query
 * lambda and hands it to deliver. deliver runs the query at once on the calling thread, then calls
 * onSuccess with the result or onError with the exception. A null callback is allowed: the query
 * still runs and its outcome is dropped.
 */
package com.fennovik.android1.baselib.dao;

import com.fennovik.android1.baselib.entity.MatchListItemEntity;
import com.fennovik.android1.baselib.entity.MatchPeriodAndStatsEntity;
import com.fennovik.android1.baselib.entity.MatchStaticInfoEntity;
import com.fennovik.android1.baselib.utils.AppUtils;

import java.util.List;

/**
 * The app's access to its local database: each call runs its query and hands the result, or the
 * exception that stopped it, to the callback.
 */
public class DatabaseManager {

    /**
     * For each call, at most one of these two methods runs: onError if the query threw, otherwise
     * onSuccess.
     */
    public interface DatabaseCallback<T> {
        void onSuccess(T data);

        void onError(Exception e);
    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final DatabaseManager instance = new DatabaseManager();

    public static DatabaseManager getInstance() {
        return instance;
    }

    /**
     * Looked up on every call through AppDatabase with the context from AppUtils; nothing is
     * cached in this class.
     */
    public AppDatabase getDatabase() {
        return AppDatabase.getInstance(AppUtils.getContext());
    }

    /**
     * run declares no checked exceptions, so a query can fail only with an unchecked exception,
     * which deliver catches.
     */
    private interface Query<T> {
        T run();
    }

    private static <T> void deliver(Query<T> query, DatabaseCallback<T> callback) {
        // The result is kept outside the try so that an exception thrown by onSuccess itself
        // reaches the caller instead of being reported through onError.
        T result;
        try {
            result = query.run();
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
            // Returning here keeps onSuccess from also running after a failure.
            return;
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public void saveMatchListItem(MatchListItemEntity entity, DatabaseCallback<Long> callback) {
        deliver(() -> getDatabase().matchListItemEntityDao().insert(entity), callback);
    }

    /** Matches whose start lies within `days` days from startMillis and whose status is `status`. */
    public void queryMatchListItems(int days, long startMillis, int status, DatabaseCallback<List<MatchListItemEntity>> callback) {
        // 24L forces long arithmetic: with days = 30 the span is 30 × 86,400,000 = 2,592,000,000
        // ms, which int would overflow past about 24.8 days.
        long endMillis = startMillis + days * 24L * 60 * 60 * 1000;
        deliver(() -> getDatabase().matchListItemEntityDao().queryByTime(startMillis, endMillis, status), callback);
    }

    public void queryMatchListItemsByMatchIds(List<Integer> matchIds, DatabaseCallback<List<MatchListItemEntity>> callback) {
        deliver(() -> getDatabase().matchListItemEntityDao().queryByMatchIds(matchIds), callback);
    }

    public void saveMatchPeriodAndStats(MatchPeriodAndStatsEntity entity, DatabaseCallback<Long> callback) {
        deliver(() -> getDatabase().matchPeriodAndStatsEntityDao().insert(entity), callback);
    }

    public void saveMatchPeriodAndStatsList(List<MatchPeriodAndStatsEntity> entities, DatabaseCallback<Boolean> callback) {
        // The result of insertAll is not used and the lambda returns true, so a completed insert
        // is always reported as true and a failure goes to onError.
        deliver(() -> {
            getDatabase().matchPeriodAndStatsEntityDao().insertAll(entities);
            return true;
        }, callback);
    }

    public void queryMatchPeriodAndStatsByMatchIds(List<Integer> matchIds, DatabaseCallback<List<MatchPeriodAndStatsEntity>> callback) {
        deliver(() -> getDatabase().matchPeriodAndStatsEntityDao().queryByMatchIds(matchIds), callback);
    }

    public void saveStaticInfo(MatchStaticInfoEntity entity, DatabaseCallback<Long> callback) {
        deliver(() -> getDatabase().matchStaticInfoEntityDao().insert(entity), callback);
    }

    public void queryStaticInfoByMatchId(long matchId, DatabaseCallback<List<MatchStaticInfoEntity>> callback) {
        deliver(() -> getDatabase().matchStaticInfoEntityDao().queryByMatchId(matchId), callback);
    }

    /**
     * Runs the same query with the same callback as queryStaticInfoByMatchId.
     */
    public void findStaticInfoByMatchId(long matchId, DatabaseCallback<List<MatchStaticInfoEntity>> callback) {
        queryStaticInfoByMatchId(matchId, callback);
    }

    public void queryStaticInfosByMatchIds(List<Integer> matchIds, DatabaseCallback<List<MatchStaticInfoEntity>> callback) {
        deliver(() -> getDatabase().matchStaticInfoEntityDao().queryByMatchIds(matchIds), callback);
    }
}
