/*
 * Room row with a match's id, time, status and both team full names, keyed by a generated id
 * rather than by matchId.
 */
package com.fennovik.android1.baselib.entity;

import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

@Entity
public class MatchListItemEntity {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public int matchId;
    public long matchTime;
    public int status;
    public String guestTeamFullName;
    public String hostTeamFullName;

    public String getGuestTeamFullName() {
        return guestTeamFullName;
    }

    public String getHostTeamFullName() {
        return hostTeamFullName;
    }

    public int getMatchId() {
        return matchId;
    }
}
