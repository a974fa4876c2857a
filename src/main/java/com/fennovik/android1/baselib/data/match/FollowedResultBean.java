package com.fennovik.android1.baselib.data.match;

/**
 * What a follow request answered: the match, its sport, start time, state and latest event.
 */
public class FollowedResultBean {
    public int matchId;
    public int sportType;
    public long machtTime;
    public int matchStatus;
    public MatchEventBean matchEventBean;
}
