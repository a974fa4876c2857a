/*
 * Turns groups of standings stats into one flat list of header and team rows for a multi-type list
 * adapter, and holds a row list beside the promotion legend. replaceIntegralBean builds the rows
 * but does not store them in integralList. Each row reports TYPE_HEADER or TYPE_CONTENT through
 * getItemType, and the adapter picks a layout by it.
 */
package com.fennovik.android1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A football league table as the standings page shows it: the promotion legend (desc) and the
 * rows, a header per group followed by its teams.
 */
public class IntegralUseData {
    /**
     * These are the item-type values that getItemType returns; a row built outside
     * replaceIntegralBean keeps type 0, which is neither.
     */
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_CONTENT = 3;

    private List<Promotion> desc;
    private List<IntegralBean> integralList;

    public List<Promotion> getDesc() {
        return desc;
    }

    public void setDesc(List<Promotion> desc) {
        this.desc = desc;
    }

    public List<IntegralBean> getIntegralList() {
        return integralList;
    }

    public void setIntegralList(List<IntegralBean> integralList) {
        this.integralList = integralList;
    }

    /** One row: a group's header (column labels) or a team's place. */
    public static class IntegralBean implements MultiItemEntity {
        private int type;
        /**
         * Set only on team rows, to the round argument; header rows keep 0.
         */
        private int tabType;
        private String teamId;
        private String teamName;
        private String teamLogo;
        private String rank;
        /**
         * On team rows this is getTotalNum as text; on header rows it is the column label.
         */
        private String math;
        private String winDrawLose;
        private String goals;
        private String goalDiff;
        private String integral;
        /**
         * Empty for even positions within a group and "#fbfbfb" for odd ones; header rows leave it
         * null.
         */
        private String bgColor;

        @Override
        public int getItemType() {
            return type;
        }

        public int getTabType() {
            return tabType;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public String getRank() {
            return rank;
        }

        public String getMath() {
            return math;
        }

        public String getWinDrawLose() {
            return winDrawLose;
        }

        public String getGoals() {
            return goals;
        }

        public String getGoalDiff() {
            return goalDiff;
        }

        public String getIntegral() {
            return integral;
        }

        public String getBgColor() {
            return bgColor;
        }
    }

    /**
     * Flattens the groups: for each group with teams, a header row, then a row per team (every
     * other row tinted). round is the table kind the rows belong to (total, home, away...).
     */
    public List<IntegralBean> replaceIntegralBean(List<ScoreData> data, int type, int round) {
        // A new list is built on each call, and groups add their rows in the order they come,
        // header first.
        List<IntegralBean> rows = new ArrayList<>();
        // data and every group in it must be non-null, because the loop calls getStatList on each
        // element.
        for (ScoreData group : data) {
            // A group with a null or empty stat list adds nothing, not even its header, so input
            // where all groups are empty gives an empty list.
            if (group.getStatList() == null || group.getStatList().isEmpty()) {
                continue;
            }
            // The header reuses the team fields to carry the group name and fixed column labels,
            // so the labels line up field for field with the team rows.
            IntegralBean header = new IntegralBean();
            header.type = TYPE_HEADER;
            header.rank = "#";
            header.teamName = group.groupName;
            header.math = "赛";
            header.winDrawLose = "胜/平/负";
            header.goals = "进/失";
            header.goalDiff = "净胜";
            header.integral = "积分";
            rows.add(header);
            for (int i = 0; i < group.getStatList().size(); i++) {
                FootBallRankBean.ListDTO.StatDTO stat = group.getStatList().get(i);
                IntegralBean row = new IntegralBean();
                row.type = TYPE_CONTENT;
                row.tabType = round;
                row.teamId = stat.getTeamId() + "";
                row.teamName = stat.getTeamName();
                row.teamLogo = stat.getTeamLogo();
                row.rank = stat.getRank() + "";
                row.math = stat.getTotalNum() + "";
                // Example: 10 wins, 3 draws and 2 losses give "10/3/2".
                row.winDrawLose = stat.getWinNum() + "/" + stat.getDrawNum() + "/" + stat.getLoseNum();
                // Example: 25 scored and 12 conceded give "25/12".
                row.goals = stat.getGoals() + "/" + stat.getLoseGoals();
                row.goalDiff = stat.getGoalDiffTotal() + "";
                row.integral = stat.getScore() + "";
                // i restarts at 0 in each group, so every group's first team is untinted: i 0
                // gives "", i 1 gives "#fbfbfb", and i 2 gives "" again.
                row.bgColor = i % 2 == 0 ? "" : "#fbfbfb";
                rows.add(row);
            }
        }
        return rows;
    }
}
