/*
 * Same three string fields as ClubTeamSeasonIdBean, but public and with no accessors.
 */
package com.fennovik.android1.information.ui.profile.data;

/**
 *         "type": "0",
 *         "teamId": "2000890",
 *         "seasonId": "224726"
 */
public class SeasonIdFromTeamId {
    public String seasonId;
    public String teamId;
    public String type;
}
