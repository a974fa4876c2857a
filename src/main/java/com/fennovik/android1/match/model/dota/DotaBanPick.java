package com.fennovik.android1.match.model.dota;

import java.util.List;

/**
 * One team's heroes in a game's draft: the heroes it picked and banned (image addresses).
 */
public class DotaBanPick {
    private String teamId;
    private List<String> picks;
    private List<String> bans;

    public String getTeamId() {
        return teamId;
    }

    public List<String> getPicks() {
        return picks;
    }

    public List<String> getBans() {
        return bans;
    }
}
