/*
 * Groups league tabs by sport: basketball, football, esport and other, each in its own list. All
 * fields start null, and the getters return the stored list itself, so a caller's change to that
 * list shows here.
 */
package com.fennovik.android1.common.api.bean;

import java.util.ArrayList;

public class MatchTabBean {
    private ArrayList<ScoreLeagueTabBean> other;
    private ArrayList<ScoreLeagueTabBean> basketball;
    private ArrayList<ScoreLeagueTabBean> football;
    private ArrayList<ScoreLeagueTabBean> esport;

    public ArrayList<ScoreLeagueTabBean> getBasketball() {
        return basketball;
    }

    /**
     * Setters keep the given list as it is, null included.
     */
    public void setBasketball(ArrayList<ScoreLeagueTabBean> basketball) {
        this.basketball = basketball;
    }

    public ArrayList<ScoreLeagueTabBean> getEsport() {
        return esport;
    }

    public void setEsport(ArrayList<ScoreLeagueTabBean> esport) {
        this.esport = esport;
    }

    public ArrayList<ScoreLeagueTabBean> getFootball() {
        return football;
    }

    public void setFootball(ArrayList<ScoreLeagueTabBean> football) {
        this.football = football;
    }

    public ArrayList<ScoreLeagueTabBean> getOther() {
        return other;
    }

    public void setOther(ArrayList<ScoreLeagueTabBean> other) {
        this.other = other;
    }
}
