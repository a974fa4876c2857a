/*
 * Room access for the JSON period and penalty rows: REPLACE inserts and lookup by a list of match
 * ids; several rows may share one matchId, and all of them are returned.
 */
package com.fennovik.android1.baselib.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Room access to the MatchPeriodAndStatsEntity table.
 */
@Dao
public interface MatchPeriodAndStatsEntityDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(MatchPeriodAndStatsEntity entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MatchPeriodAndStatsEntity> entities);

    @Query("SELECT * FROM MatchPeriodAndStatsEntity WHERE matchId IN (:matchIds)")
    List<MatchPeriodAndStatsEntity> queryByMatchIds(List<Integer> matchIds);
}
