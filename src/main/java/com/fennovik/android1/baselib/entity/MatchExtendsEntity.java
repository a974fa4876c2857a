/*
 * Room row of extra per-match values such as anchor, live, video, tips and hot value; matchId is
 * an ordinary column and only the generated id is the key.
 */
package com.fennovik.android1.baselib.entity;

import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

@Entity
public class MatchExtendsEntity {
    public int matchId;
    public int hasAnchor;
    public String anchorId;
    public String anchorImg;
    public boolean hasNews;
    public int hasTips;
    public int hasHot;
    public boolean hasLive;
    public boolean hasVid;
    public String jcRound;
    public int hotValue;
    @PrimaryKey(autoGenerate = true)
    public long id;
}
