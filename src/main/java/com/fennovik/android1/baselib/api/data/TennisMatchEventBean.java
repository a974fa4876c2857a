package com.fennovik.android1.baselib.api.data;

import java.util.List;

/**
 * A game of a tennis set: the games score after it, who served, and its points one by one.
 */
public class TennisMatchEventBean {
    private Score score;
    private List<Point> points;

    public List<Point> getPoints() {
        return points;
    }

    public Score getScore() {
        return score;
    }

    /** Games won by each player; serving is 1 for the home player, 2 for the away player. */
    public static class Score {
        private int homeScore;
        private int awayScore;
        private int serving;

        public int getHomeScore() {
            return homeScore;
        }

        public int getAwayScore() {
            return awayScore;
        }

        public int getServing() {
            return serving;
        }
    }

    /** A point's score, such as "30" against "15", or "A" for advantage. */
    public static class Point {
        private String homePoint;
        private String awayPoint;

        public String getHomePoint() {
            return homePoint;
        }

        public String getAwayPoint() {
            return awayPoint;
        }
    }
}
