package com.fennovik.android1.common.im.entity;

/**
 * A football score push.
 */
public class FootballScore extends PsBean {
    public int hostTeamScore;
    public int guestTeamScore;
}
