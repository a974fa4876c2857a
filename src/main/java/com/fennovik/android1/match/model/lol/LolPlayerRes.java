/*
 * Groups the host and away players of one LoL position. All three fields have setters, so a
 * position can be built in code, and either list is null until it is set.
 */
package com.fennovik.android1.match.model.lol;

import java.util.List;

/**
 * The players of one LoL position, host and away.
 */
public class LolPlayerRes {

    private List<LolPlayer> away;
    private List<LolPlayer> home;
    private int position;

    public List<LolPlayer> getAway() {
        return away;
    }

    public void setAway(List<LolPlayer> away) {
        this.away = away;
    }

    public List<LolPlayer> getHome() {
        return home;
    }

    public void setHome(List<LolPlayer> home) {
        this.home = home;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
