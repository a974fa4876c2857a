package com.fennovik.android1.match.model.dota;

import java.util.List;

public class DotaOutsRes {

    private String camp;
    private List<DotaOutsPlayer> mobaBattlePlayers;
    private String teamId;
    private boolean win;

    public String getCamp() {
        return camp;
    }

    public List<DotaOutsPlayer> getMobaBattlePlayers() {
        return mobaBattlePlayers;
    }

    public String getTeamId() {
        return teamId;
    }

    public boolean isWin() {
        return win;
    }
}
