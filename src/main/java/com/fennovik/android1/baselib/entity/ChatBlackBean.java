package com.fennovik.android1.baselib.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A chat user the local user has blocked.
 */
@Entity
public class ChatBlackBean {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String userId;
}
