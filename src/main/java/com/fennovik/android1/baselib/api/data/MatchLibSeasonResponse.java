/*
 * Wraps the season list. With a getter only, the list stays null if absent.
 */
package com.fennovik.android1.baselib.api.data;

import java.util.List;

public class MatchLibSeasonResponse {
    private List<MatchLibSeason> seasons;

    public List<MatchLibSeason> getSeasons() {
        return seasons;
    }
}
