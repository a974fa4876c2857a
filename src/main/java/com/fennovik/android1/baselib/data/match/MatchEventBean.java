package com.fennovik.android1.baselib.data.match;

/**
 * The latest text-live event of a followed match (shown under its row).
 */
public class MatchEventBean {
    public int matchId;
    /** minute of the event */
    public long time;
    /** 1 host, 2 guest */
    public int side;
    public String content;
}
