/*
 * Room row keeping a match's period and penalty data as raw JSON text, not parsed here, keyed by a
 * generated id.
 */
package com.fennovik.android1.baselib.entity;

import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

@Entity
public class MatchPeriodAndStatsEntity {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public int matchId;
    public String penaltyJson;
    public String periodJson;

    public int getMatchId() {
        return matchId;
    }
}
