package com.fennovik.android1.common.api.bean;

import java.util.ArrayList;

public class MatchTabBean {
    private ArrayList<Object> other;
    private ArrayList<Object> basketball;
    private ArrayList<Object> football;
    private ArrayList<Object> esport;

    public ArrayList<Object> getBasketball() {
        return basketball;
    }

    public void setBasketball(ArrayList<Object> basketball) {
        this.basketball = basketball;
    }

    public ArrayList<Object> getEsport() {
        return esport;
    }

    public void setEsport(ArrayList<Object> esport) {
        this.esport = esport;
    }

    public ArrayList<Object> getFootball() {
        return football;
    }

    public void setFootball(ArrayList<Object> football) {
        this.football = football;
    }

    public ArrayList<Object> getOther() {
        return other;
    }

    public void setOther(ArrayList<Object> other) {
        this.other = other;
    }
}
