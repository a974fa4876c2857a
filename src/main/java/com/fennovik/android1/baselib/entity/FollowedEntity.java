/*
 * Room row tying one match to an owner, a userId or a deviceId, with its sport type and league id;
 * FollowedRepository reads and deletes by one owner column at a time.
 */
package com.fennovik.android1.baselib.entity;

import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

@Entity
public class FollowedEntity {
    public String userId;
    public String leagueId;
    public int matchId;
    public int sportType;
    public String deviceId;
    /**
     * The generated id is the only key, so nothing here stops two rows for the same match and
     * owner.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
