/*
 * Pairs a match id and a sport id with a nested status object that holds a code and both teams'
 * names and scores; here the sport id is an int, not text as in PsBean.
 */
package com.fennovik.android1.common.im.entity;

/**
 * A push of one set's (inning's) score.
 */
public class SingleNodeBean {
    public int matchId;
    public int sportId;
    public SingleNodeStatusCode statusCode;

    public static class SingleNodeStatusCode {
        public int code;
        public String hostTeamName;
        public String guestTeamName;
        public int hostTeamScore;
        public int guestTeamScore;
    }
}
