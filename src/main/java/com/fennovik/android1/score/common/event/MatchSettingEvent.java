package com.fennovik.android1.score.common.event;

/**
 * A score setting changed: its key and the sport it belongs to.
 */
public class MatchSettingEvent {
    private final String key;
    private final int sportType;

    public MatchSettingEvent(String key, int sportType) {
        this.key = key;
        this.sportType = sportType;
    }

    public String getKey() {
        return key;
    }

    public int getSportType() {
        return sportType;
    }
}
