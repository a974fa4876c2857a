/*
 * Room queries over followed-match rows, each filtered by one owner column, userId or deviceId,
 * and mostly by sportType; FollowedRepository chooses which owner column applies.
 */
package com.fennovik.android1.baselib.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Room access to the FollowedEntity table.
 */
@Dao
public interface FollowedEntityDao {

    /**
     * REPLACE collides only on the generated id, so an entity with id 0 always adds a new row and
     * gets its id back.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(FollowedEntity entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<FollowedEntity> entities);

    @Query("SELECT * FROM FollowedEntity WHERE userId = :userId AND sportType = :sportType")
    List<FollowedEntity> queryByUser(String userId, int sportType);

    @Query("SELECT * FROM FollowedEntity WHERE deviceId = :deviceId AND sportType = :sportType")
    List<FollowedEntity> queryByDevice(String deviceId, int sportType);

    /**
     * Ignores sportType and returns the user's rows for every sport.
     */
    @Query("SELECT * FROM FollowedEntity WHERE userId = :userId")
    List<FollowedEntity> queryAllByUser(String userId);

    @Query("SELECT * FROM FollowedEntity WHERE deviceId = :deviceId")
    List<FollowedEntity> queryAllByDevice(String deviceId);

    /**
     * This overload clears every sport for the user; the two-argument one below clears a single
     * sport.
     */
    @Query("DELETE FROM FollowedEntity WHERE userId = :userId")
    void deleteByUser(String userId);

    @Query("DELETE FROM FollowedEntity WHERE userId = :userId AND sportType = :sportType")
    void deleteByUser(String userId, int sportType);

    @Query("DELETE FROM FollowedEntity WHERE deviceId = :deviceId AND sportType = :sportType")
    void deleteByDevice(String deviceId, int sportType);

    /**
     * Removes every row matching all three values, so duplicate rows for one follow all go
     * together.
     */
    @Query("DELETE FROM FollowedEntity WHERE matchId = :matchId AND userId = :userId AND sportType = :sportType")
    void deleteForUser(int matchId, String userId, int sportType);

    @Query("DELETE FROM FollowedEntity WHERE matchId = :matchId AND deviceId = :deviceId AND sportType = :sportType")
    void deleteForDevice(int matchId, String deviceId, int sportType);
}
