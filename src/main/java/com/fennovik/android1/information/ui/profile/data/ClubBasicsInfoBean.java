/*
 * Holds a club's basic profile data as nested read-only records: the team's names, its standing
 * with win, draw and loss counts and a logo, and a recent-results string. There are only getters,
 * so the values are set by deserialising a response. ClubDatumFragment reads the names and the
 * standing.
 */
package com.fennovik.android1.information.ui.profile.data;

/**
 * A club's basics: the team, its league standing and its recent results.
 */
public class ClubBasicsInfoBean {
    private TeamBean team;
    private TeamRankBean teamRank;
    private String recentRecords;

    public TeamBean getTeam() {
        return team;
    }

    public TeamRankBean getTeamRank() {
        return teamRank;
    }

    public String getRecentRecords() {
        return recentRecords;
    }

    public static class TeamBean {
        private String cnName;
        private String cnAlias;

        public String getCnName() {
            return cnName;
        }

        public String getCnAlias() {
            return cnAlias;
        }
    }

    public static class TeamRankBean {
        private String logo;
        /**
         * The league position. ClubDatumFragment formats it together with win, draw and lost into
         * a single text line.
         */
        private int teamRank;
        private int win;
        private int draw;
        private int lost;

        public String getLogo() {
            return logo;
        }

        public int getTeamRank() {
            return teamRank;
        }

        public int getWin() {
            return win;
        }

        public int getDraw() {
            return draw;
        }

        public int getLost() {
            return lost;
        }
    }
}
