/*
 * Public mutable fields describing a league, with no methods. Numeric fields default to 0 and
 * string fields to null.
 */
package com.fennovik.android1.information.ui.profile.data;

public class MatchLeagueInfo {
    public int categoryId;
    public String cnAlias;
    public String cnName;
    public int currentSeasonId;
    public String enAlias;
    public String enName;
    public int id;

    public int isHot;
    public String logoUrl;
    public int sportId;
    public int type;
}
