package com.fennovik.android1.score.ui.match.manager;

/**
 * What the score tab shows now: the sport state, the list tab and its filter, the period, the
 * date, and the match in focus (-1 none).
 */
public class CurrMatchBean {
    public int state;
    public int sportType;
    public int tabIndex;
    public int currentFilter;
    public int period;
    public String time;
    public int matchId = -1;
}
