/*
 * Room row of fixed display data for one match: team and league logos, colours, ranks, names in
 * several variants, and season and group ids.
 */
package com.fennovik.android1.baselib.entity;

import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

@Entity
public class MatchStaticInfoEntity {
    /**
     * Only the generated id is the key, so one matchId can appear in several rows.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String hostTeamLogo;
    public String guestTeamLogo;
    public int matchId;
    public String leagueLevelColor;
    public String leagueLogo;
    public int level;
    public String seasonId;
    public String groupId;
    public String fontColor;
    public String enHostTeamName;
    public String tcHostTeamName;
    public String enGuestTeamName;
    public String tcGuestTeamName;
    public String hostTeamRank;
    public String guestTeamRank;
    public String anchorImg;
    public String aniUrl;
    /**
     * Each of the three league-name columns has its own getter; this class never chooses between
     * them.
     */
    public String leagueName;
    public String tcLeagueName;
    public String enLeagueName;

    public String getEnLeagueName() {
        return enLeagueName;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public int getMatchId() {
        return matchId;
    }

    public String getTcLeagueName() {
        return tcLeagueName;
    }
}
