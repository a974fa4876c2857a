package com.fennovik.android1.match.model.lol;

import java.util.List;

public class LolPlayerRes {

    private List<Object> away;
    private List<Object> home;
    private int position;

    public List<Object> getAway() {
        return away;
    }

    public void setAway(List<Object> away) {
        this.away = away;
    }

    public List<Object> getHome() {
        return home;
    }

    public void setHome(List<Object> home) {
        this.home = home;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
