/*
 * Insert-only Room access for ChatBlackBean rows; REPLACE collides only on the generated id, so
 * the same userId can be stored in more than one row.
 */
package com.fennovik.android1.baselib.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Room access to the ChatBlackBean table.
 */
@Dao
public interface ChatBlackBeanDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ChatBlackBean entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ChatBlackBean> entities);
}
