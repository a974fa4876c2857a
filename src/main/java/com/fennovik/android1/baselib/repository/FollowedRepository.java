/*
 * Where both ids are given, the user id wins when it is non-empty and not "0", and otherwise the
 * device id is used; only that owner's rows are then read or deleted through the Room DAO.
 * Callback methods run their query synchronously on the calling thread and call exactly one of
 * onError or onSuccess. The other methods call the DAO directly and let exceptions propagate. Most
 * public methods are alternative names that forward to a few private helpers.
 */
package com.fennovik.android1.baselib.repository;

import android.text.TextUtils;

import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.dao.DatabaseManager.DatabaseCallback;
import com.fennovik.android1.baselib.entity.FollowedEntity;
import com.fennovik.android1.baselib.entity.FollowedEntityDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The matches a user (or, logged out, a device) follows, kept in the local database so the lists
 * can mark them without asking the server.
 */
public class FollowedRepository {

    /**
     * Fetched from the DatabaseManager singleton on every call rather than held here.
     */
    private static FollowedEntityDao dao() {
        return DatabaseManager.getInstance().getDatabase().followedEntityDao();
    }

    /**
     * byUser decides whether id is matched against the userId column or the deviceId column.
     */
    private static List<FollowedEntity> rows(boolean byUser, String id, int sportType) {
        return byUser ? dao().queryByUser(id, sportType) : dao().queryByDevice(id, sportType);
    }

    private static FollowedEntity find(int matchId, int sportType, boolean byUser, String id) {
        // Linear scan of the owner's rows for that sport; the first row with the match id is
        // returned, and null means the match isn't followed.
        for (FollowedEntity entity : rows(byUser, id, sportType)) {
            if (entity.matchId == matchId) {
                return entity;
            }
        }
        return null;
    }

    /** The followed rows among matchIds, by match id, for a user (byUser) or a device. */
    private static void load(List<Integer> matchIds, boolean byUser, String id, DatabaseCallback<HashMap<Integer, FollowedEntity>> callback) {
        HashMap<Integer, FollowedEntity> result = new HashMap<>();
        try {
            List<FollowedEntity> all = new ArrayList<>();
            // Reads the owner's rows for every sport and filters them in memory, with null
            // matchIds keeping them all; for example, matchIds [5, 7] and rows for 5 and 9 give
            // {5: row}.
            for (FollowedEntity entity : byUser ? dao().queryAllByUser(id) : dao().queryAllByDevice(id)) {
                if (matchIds == null || matchIds.contains(entity.matchId)) {
                    all.add(entity);
                }
            }
            for (FollowedEntity entity : all) {
                // When two rows share a match id, for example in two sports, the later one
                // overwrites the earlier in the map.
                result.put(entity.matchId, entity);
            }
        } catch (Exception e) {
            // Returning here keeps onSuccess from also running after an error.
            callback.onError(e);
            return;
        }
        // Called outside the try, so an exception thrown by the callback itself propagates instead
        // of reaching onError.
        callback.onSuccess(result);
    }

    private static void one(int matchId, int sportType, boolean byUser, String id, DatabaseCallback<FollowedEntity> callback) {
        FollowedEntity entity;
        try {
            entity = find(matchId, sportType, byUser, id);
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        // onSuccess gets null when the match isn't followed; onError is only for failed queries.
        callback.onSuccess(entity);
    }

    public static boolean isFollowed(int matchId, int sportType, String userId, String deviceId) {
        // For example, a userId of "0" or an empty one falls through to the device id, so the
        // check uses the device's rows.
        if (!TextUtils.isEmpty(userId) && !"0".equals(userId)) {
            return find(matchId, sportType, true, userId) != null;
        }
        return find(matchId, sportType, false, deviceId) != null;
    }

    public static List<String> getFollowedIds(String userId, String deviceId, int sportType) {
        boolean byUser = !TextUtils.isEmpty(userId) && !"0".equals(userId);
        List<String> ids = new ArrayList<>();
        // Match ids come back as strings, in the order the query returns the rows.
        for (FollowedEntity entity : rows(byUser, byUser ? userId : deviceId, sportType)) {
            ids.add(String.valueOf(entity.matchId));
        }
        return ids;
    }

    public static List<String> getFollowedList(String userId, String deviceId, int sportType, String leagueId) {
        boolean byUser = !TextUtils.isEmpty(userId) && !"0".equals(userId);
        List<String> ids = new ArrayList<>();
        for (FollowedEntity entity : rows(byUser, byUser ? userId : deviceId, sportType)) {
            // A null leagueId turns the filter off; otherwise only equal league ids pass, so rows
            // with a null league are left out.
            if (leagueId == null || leagueId.equals(entity.leagueId)) {
                ids.add(String.valueOf(entity.matchId));
            }
        }
        return ids;
    }

    public static void queryByUser(int matchId, int sportType, String userId, DatabaseCallback<FollowedEntity> callback) {
        one(matchId, sportType, true, userId, callback);
    }

    public static void queryByDevice(int matchId, int sportType, String deviceId, DatabaseCallback<FollowedEntity> callback) {
        one(matchId, sportType, false, deviceId, callback);
    }

    /**
     * Same as queryByUser; the methods down to queryFollowed4Device are likewise plain forwards
     * with identical results.
     */
    public static void queryFollowedByUser(int matchId, int sportType, String userId, DatabaseCallback<FollowedEntity> callback) {
        queryByUser(matchId, sportType, userId, callback);
    }

    public static void queryFollowedByDevice(int matchId, int sportType, String deviceId, DatabaseCallback<FollowedEntity> callback) {
        queryByDevice(matchId, sportType, deviceId, callback);
    }

    public static void queryByUserId(int matchId, int sportType, String userId, DatabaseCallback<FollowedEntity> callback) {
        queryByUser(matchId, sportType, userId, callback);
    }

    public static void queryByDeviceId(int matchId, int sportType, String deviceId, DatabaseCallback<FollowedEntity> callback) {
        queryByDevice(matchId, sportType, deviceId, callback);
    }

    public static void queryFollowed4Device(int matchId, int sportType, String deviceId, DatabaseCallback<FollowedEntity> callback) {
        queryByDevice(matchId, sportType, deviceId, callback);
    }

    public static void queryByUid(List<Integer> matchIds, String userId, DatabaseCallback<HashMap<Integer, FollowedEntity>> callback) {
        load(matchIds, true, userId, callback);
    }

    public static void queryByDeviceId(List<Integer> matchIds, String deviceId, DatabaseCallback<HashMap<Integer, FollowedEntity>> callback) {
        load(matchIds, false, deviceId, callback);
    }

    /**
     * Forwards to queryByUid, as do the other list-based aliases down to fetchFollowedByDevice.
     */
    public static void loadFollowedByUid(List<Integer> matchIds, String userId, DatabaseCallback<HashMap<Integer, FollowedEntity>> callback) {
        queryByUid(matchIds, userId, callback);
    }

    public static void loadFollowedByDeviceId(List<Integer> matchIds, String deviceId, DatabaseCallback<HashMap<Integer, FollowedEntity>> callback) {
        queryByDeviceId(matchIds, deviceId, callback);
    }

    public static void queryFollowedByUid(List<Integer> matchIds, String userId, DatabaseCallback<HashMap<Integer, FollowedEntity>> callback) {
        queryByUid(matchIds, userId, callback);
    }

    public static void queryFollowedByDeviceId(List<Integer> matchIds, String deviceId, DatabaseCallback<HashMap<Integer, FollowedEntity>> callback) {
        queryByDeviceId(matchIds, deviceId, callback);
    }

    public static void fetchFollowed(List<Integer> matchIds, String userId, DatabaseCallback<HashMap<Integer, FollowedEntity>> callback) {
        queryByUid(matchIds, userId, callback);
    }

    public static void fetchFollowedByDevice(List<Integer> matchIds, String deviceId, DatabaseCallback<HashMap<Integer, FollowedEntity>> callback) {
        queryByDeviceId(matchIds, deviceId, callback);
    }

    public static void insertAll(List<FollowedEntity> entities) {
        // Stores the rows as given, without setting any owner column.
        dao().insertAll(entities);
    }

    public static void insertFollowedList(List<FollowedEntity> entities) {
        insertAll(entities);
    }

    public static void insertFollowed4User(FollowedEntity entity, String userId) {
        // Overwrites the entity's userId in place, leaving deviceId as it was, then inserts it.
        entity.userId = userId;
        dao().insert(entity);
    }

    public static void insertFollowed4Device(FollowedEntity entity, String deviceId) {
        // Sets deviceId only, so userId keeps whatever the entity already had.
        entity.deviceId = deviceId;
        dao().insert(entity);
    }

    public static void deleteFollowed4User(int matchId, String userId, int sportType) {
        // Deletes every row for this match, owner and sport, duplicates included.
        dao().deleteForUser(matchId, userId, sportType);
    }

    public static void deleteFollowed4Device(int matchId, String deviceId, int sportType) {
        dao().deleteForDevice(matchId, deviceId, sportType);
    }

    public static void deleteByUser(String userId, int sportType) {
        dao().deleteByUser(userId, sportType);
    }

    public static void deleteByDevice(String deviceId, int sportType) {
        dao().deleteByDevice(deviceId, sportType);
    }

    public static void clearFollowed4User(String userId, int sportType) {
        deleteByUser(userId, sportType);
    }

    public static void clearFollowed4Device(String deviceId, int sportType) {
        deleteByDevice(deviceId, sportType);
    }

    /** Drops everything a user follows (on log-out or unregistering). */
    public static void clearFollowed(String userId) {
        // Clears every sport for this user, while device-owned rows stay.
        dao().deleteByUser(userId);
    }

    public static void clear(String userId) {
        clearFollowed(userId);
    }

    /** After the server's list is stored, drops the local rows of this sport that the server no longer has. */
    public static void syncFollowed(String userId, String deviceId, int sportType, List<String> matchIds) {
        boolean byUser = !TextUtils.isEmpty(userId) && !"0".equals(userId);
        // rows returns a list that has already been read, so deleting inside the loop changes the
        // table, not the list being walked.
        for (FollowedEntity entity : rows(byUser, byUser ? userId : deviceId, sportType)) {
            // Matches are compared as strings: local rows for 3 and 5 with the server list ["5"]
            // delete 3, and a null server list deletes every row of the sport.
            if (matchIds == null || !matchIds.contains(String.valueOf(entity.matchId))) {
                if (byUser) {
                    deleteFollowed4User(entity.matchId, userId, sportType);
                } else {
                    deleteFollowed4Device(entity.matchId, deviceId, sportType);
                }
            }
        }
    }
}
