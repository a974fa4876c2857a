/*
 * Pairs a team id with that team's lineup rows; the list is null when absent.
 */
package com.fennovik.android1.match.model.lol;

import java.util.List;

public class DotaBattleRes {

    private List<DotaBattle> mobaMatchLineupVO;
    private String teamId;

    public List<DotaBattle> getMobaMatchLineupVO() {
        return mobaMatchLineupVO;
    }

    public String getTeamId() {
        return teamId;
    }
}
