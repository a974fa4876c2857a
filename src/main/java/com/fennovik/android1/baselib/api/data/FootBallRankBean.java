/*
 * Holds a football league table split into categories, each with its name and one StatDTO row per
 * team. Every value is read through a getter as received. The only setter is the row's background
 * colour, which the page fills in after loading.
 */
package com.fennovik.android1.baselib.api.data;

import java.util.List;

public class FootBallRankBean {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One category of the table with its name and rows; categoryName and stat have getters only.
     */
    public static class ListDTO {
        private String categoryName;
        /**
         * Rows keep the order they arrive in; nothing here sorts them by rank.
         */
        private List<FootBallRankBean.ListDTO.StatDTO> stat;

        public String getCategoryName() {
            return categoryName;
        }

        public List<FootBallRankBean.ListDTO.StatDTO> getStat() {
            return stat;
        }

        /** One team's row of a football league table; bgColor is the row tint the page sets. */
        public static class StatDTO {
            private int teamId;
            private String teamName;
            private String teamLogo;
            private int rank;
            private int totalNum;
            private int winNum;
            private int drawNum;
            private int loseNum;
            private int goals;
            private int loseGoals;
            /**
             * Read as sent, not computed: goals 20 and loseGoals 12 would suggest 8, but this
             * class never checks it.
             */
            private int goalDiffTotal;
            private int score;
            /**
             * The only mutable field of a row; a colour string whose format this class does not
             * check.
             */
            private String bgColor;

            public int getTeamId() {
                return teamId;
            }

            public String getTeamName() {
                return teamName;
            }

            public String getTeamLogo() {
                return teamLogo;
            }

            public int getRank() {
                return rank;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public int getWinNum() {
                return winNum;
            }

            public int getDrawNum() {
                return drawNum;
            }

            public int getLoseNum() {
                return loseNum;
            }

            public int getGoals() {
                return goals;
            }

            public int getLoseGoals() {
                return loseGoals;
            }

            public int getGoalDiffTotal() {
                return goalDiffTotal;
            }

            public int getScore() {
                return score;
            }

            public String getBgColor() {
                return bgColor;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }
        }

    }
}
