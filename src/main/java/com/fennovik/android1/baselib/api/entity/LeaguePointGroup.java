/*
 * Holds three lists of LeaguePoint rows, split into all, host and guest, each read through its own
 * getter.
 */
package com.fennovik.android1.baselib.api.entity;

import java.util.List;

public class LeaguePointGroup {
    private List<LeaguePoint> guest;
    private List<LeaguePoint> all;
    private List<LeaguePoint> host;

    public List<LeaguePoint> getAll() {
        return all;
    }

    public List<LeaguePoint> getGuest() {
        return guest;
    }

    public List<LeaguePoint> getHost() {
        return host;
    }
}
