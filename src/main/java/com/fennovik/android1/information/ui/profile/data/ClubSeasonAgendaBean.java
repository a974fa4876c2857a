/*
 * Describes one row of a club's season schedule; RaceVM requests a list of these rows for a team
 * and season. getItemType exposes itemType so a multi-item adapter can choose the row layout. The
 * remaining fields describe the match itself: its time, day name, league and round, status, and
 * both teams' names, logos and scores.
 */
package com.fennovik.android1.information.ui.profile.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a club's season schedule: a month header (item type 1) or a match (2).
 */
public class ClubSeasonAgendaBean implements MultiItemEntity {
    /**
     * Picks the row layout; it is returned as is by getItemType, so an unexpected value from the
     * server reaches the adapter unchanged.
     */
    private int itemType;
    /**
     * A raw long time value; it is stored as received and not converted here.
     */
    private long matchTime;
    private String zhDayName;
    private String leagueName;
    private String round;
    private int status;
    private String hostTeamName;
    private String hostTeamLogo;
    /**
     * The host and guest scores are kept as strings and are not parsed here, so they can hold any
     * text the server sends.
     */
    private String hostTeamScore;
    private String guestTeamName;
    private String guestTeamLogo;
    private String guestTeamScore;

    @Override
    public int getItemType() {
        return itemType;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getZhDayName() {
        return zhDayName;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getRound() {
        return round;
    }

    public int getStatus() {
        return status;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }
}
