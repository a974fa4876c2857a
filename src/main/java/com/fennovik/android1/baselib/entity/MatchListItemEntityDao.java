/*
 * Room access for match list rows: REPLACE inserts, lookup by a set of match ids, and lookup by
 * time window and status.
 */
package com.fennovik.android1.baselib.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Room access to the MatchListItemEntity table.
 */
@Dao
public interface MatchListItemEntityDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(MatchListItemEntity entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MatchListItemEntity> entities);

    @Query("SELECT * FROM MatchListItemEntity WHERE matchId IN (:matchIds)")
    List<MatchListItemEntity> queryByMatchIds(List<Integer> matchIds);

    /**
     * The window is half-open: from 1000 and to 2000 include matchTime 1000 but not 2000, and
     * status must match exactly.
     */
    @Query("SELECT * FROM MatchListItemEntity WHERE matchTime >= :from AND matchTime < :to AND status = :status")
    List<MatchListItemEntity> queryByTime(long from, long to, int status);
}
