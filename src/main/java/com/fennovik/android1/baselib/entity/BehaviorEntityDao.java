/*
 * Insert-only Room access for behaviour rows; with REPLACE, a row whose id already exists is
 * overwritten instead of failing, and insert returns the row id.
 */
package com.fennovik.android1.baselib.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Room access to the BehaviorEntity table.
 */
@Dao
public interface BehaviorEntityDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(BehaviorEntity entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<BehaviorEntity> entities);
}
