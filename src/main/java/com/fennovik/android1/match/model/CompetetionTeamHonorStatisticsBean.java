package com.fennovik.android1.match.model;

/**
 * How often a team finished first, second and third.
 */
public class CompetetionTeamHonorStatisticsBean {
    public String firstCount;
    public String secondCount;
    public String thirdCount;
}
