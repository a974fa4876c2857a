package com.fennovik.android1.material.model.entity;

import java.io.Serializable;

/**
 * The filter selection the material lists request with: sport, play type, pay type, league ids
 * and order (1 by hit rate, 2 by newest).
 */
public class SelectorFilter implements Serializable {

    private String sportType = "1";
    private String playType = "";
    private String payType = "";
    private String filters = "";
    private int orderBy = 1;

    public String getSportType() {
        return sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getFilters() {
        return filters;
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }
}
