package com.fennovik.android1.match.model;

public class CompetetionTeamHonorStatisticsBean {

    public String firstCount;
    public String secondCount;
    public String thirdCount;
}
