/*
 * Room row for one behaviour record: the behaviorType column inherited from BaseBehavior, plus
 * userId, reservedField1 and an id the database generates on insert.
 */
package com.fennovik.android1.baselib.entity;

import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

@Entity
public class BehaviorEntity extends BaseBehavior {
    public String reservedField1;
    public String userId;
    @PrimaryKey(autoGenerate = true)
    public long id;

    public void setReservedField1(String reservedField1) {
        this.reservedField1 = reservedField1;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
