package com.fennovik.android1.score.data;

import com.fennovik.android1.baselib.data.match.MatchFilterConfig;

/**
 * A filter chosen on the filter screen, for the list of the given sport.
 */
public class MatchEventFilterLeagueConfig {
    private final MatchFilterConfig macthFilterConfig;
    private final int sportType;

    public MatchEventFilterLeagueConfig(MatchFilterConfig macthFilterConfig, int sportType) {
        this.macthFilterConfig = macthFilterConfig;
        this.sportType = sportType;
    }

    public MatchFilterConfig getMacthFilterConfig() {
        return macthFilterConfig;
    }

    public int getSportType() {
        return sportType;
    }
}
