/*
 * Room access for per-match extra rows: single or bulk insert with REPLACE on the generated id,
 * and lookup by a set of match ids.
 */
package com.fennovik.android1.baselib.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Room access to the MatchExtendsEntity table.
 */
@Dao
public interface MatchExtendsEntityDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(MatchExtendsEntity entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MatchExtendsEntity> entities);

    /**
     * Room expands the list into the IN clause; an empty list matches no rows.
     */
    @Query("SELECT * FROM MatchExtendsEntity WHERE matchId IN (:matchIds)")
    List<MatchExtendsEntity> queryByMatchIds(List<Integer> matchIds);
}
