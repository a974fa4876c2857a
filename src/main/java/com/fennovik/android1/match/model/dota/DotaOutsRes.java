package com.fennovik.android1.match.model.dota;

import java.util.List;

/**
 * One team's players in a MOBA game, its side (camp) and whether it won.
 */
public class DotaOutsRes {

    private int camp;
    private List<DotaOutsPlayer> mobaBattlePlayers;
    private String teamId;
    private boolean win;

    public int getCamp() {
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
