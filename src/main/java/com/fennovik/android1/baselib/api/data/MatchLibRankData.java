/*
 * Has no fields of its own and only groups three nested types: Extend, with an update time and an
 * isCountry flag; FifaRank, a ranking row with points and a rank change; and PlayerRank, a team's
 * player count and values.
 */
package com.fennovik.android1.baselib.api.data;

public class MatchLibRankData {

    public static class Extend {
        private long dataUpdateTime;
        private int isCountry;

        public long getDataUpdateTime() {
            return dataUpdateTime;
        }

        public int getIsCountry() {
            return isCountry;
        }

    }

    public static class FifaRank {
        public String rank;
        public String teamId;
        public String teamLogo;
        public String teamName;
        public String point;
        public String prePoint;
        public int rankChange;

    }

    public static class PlayerRank {
        public String rank;
        public String teamId;
        public String teamLogo;
        public String teamName;
        public String playerNum;
        public String totalValue;
        /**
         * Each value keeps its unit in a separate string.
         */
        public String totalValueUnit;
        public String avgValue;
        public String avgValueUnit;

    }
}
