/*
 * Holds one search hit: season, sport and tournament ids, a plain name and a marked-up name that
 * is turned into styled text on each read.
 */
package com.fennovik.android1.baselib.api.data;

import android.text.Html;

public class MatchSearch {
    private String seasonId;
    private String sportId;
    private String tournamentId;
    private String tintName;
    private String cnName;

    public String getCnName() {
        return cnName;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getSportId() {
        return sportId;
    }

    /** The name with the searched keyword tinted (tintName holds it as HTML). */
    public CharSequence getTintName() {
        // A null tintName gives null without parsing; otherwise the HTML is parsed anew on every
        // call through the two-argument fromHtml of API level 24.
        return tintName == null ? null : Html.fromHtml(tintName, Html.FROM_HTML_MODE_LEGACY);
    }

    public void setTintName(String tintName) {
        this.tintName = tintName;
    }

    public String getTournamentId() {
        return tournamentId;
    }
}
