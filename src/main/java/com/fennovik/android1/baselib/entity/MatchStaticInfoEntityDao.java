/*
 * Room access for static match info: REPLACE inserts plus lookup by one match id or by a list of
 * them.
 */
package com.fennovik.android1.baselib.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Room access to the MatchStaticInfoEntity table.
 */
@Dao
public interface MatchStaticInfoEntityDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(MatchStaticInfoEntity entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MatchStaticInfoEntity> entities);

    /**
     * Returns a list because matchId is not the key; the long argument is compared against the int
     * column.
     */
    @Query("SELECT * FROM MatchStaticInfoEntity WHERE matchId = :matchId")
    List<MatchStaticInfoEntity> queryByMatchId(long matchId);

    @Query("SELECT * FROM MatchStaticInfoEntity WHERE matchId IN (:matchIds)")
    List<MatchStaticInfoEntity> queryByMatchIds(List<Integer> matchIds);
}
