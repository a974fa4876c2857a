/*
 * Holds one team's figures in a league and turns them into the cells of a ranking table, with one
 * column set per game. Each static title builder pairs with the instance row builder of the same
 * game. The pair carries the same type codes in the same order, so row cell i sits under title i.
 * For example, getLolTitleList and getLolRowList both run 0, 1, 2, 3, 4, 12, 14, 7. getLeftItem
 * supplies the separate first column. Every float figure passes through format, which rounds it to
 * two decimals before it becomes text.
 */
package com.fennovik.android1.match.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One team's figures in a league, and the cells of the team ranking table by game.
 */
public class CompetitionTeamRankingBean {
    public String teamId;
    public String teamName;
    public String teamLogo;
    public int matchCount;
    /**
     * None of these floats reaches the table raw: each goes through format. Which ones a game
     * shows is set only by its row builder; adWRFive and adWRTen, for example, appear only in
     * getCsgoRowList.
     */
    public float kda;
    public float adWR;
    public float firstBloodRate;
    public float firstTowerRate;
    public float fiveKillRate;
    public float tenKillRate;
    public float ptime;
    public float ptowers;
    public float pbreakLine;
    public float adWRFive;
    public float adWRTen;
    public float drakesControlRate;
    public float pnashors;
    public float nashorsControlRate;

    /** A table cell: column type (the sort code) and its value(s). */
    public static class DataItem {
        /**
         * The column key shared by a title and its cells. A code keeps its meaning across games,
         * so 2 is the win rate in all four lists. getLeftItem uses -1, which lies outside every
         * column code.
         */
        public int type;
        /**
         * For table cells this holds the displayed value. For the left item it holds the logo
         * address.
         */
        public String fistValue;
        /**
         * Set only by getLeftItem, where it carries the team name; table cells leave it null.
         */
        public String secondValue;
        public String thirdValue;

        /**
         * Only type and the first value are set here; the other two stay null unless assigned
         * afterwards.
         */
        public DataItem(int type, String fistValue) {
            this.type = type;
            this.fistValue = fistValue;
        }
    }

    /**
     * A new list is built on each call, so a caller can change or sort it without affecting other
     * callers.
     */
    public static List<DataItem> getDotaTitleList() {
        List<DataItem> titles = new ArrayList<>();
        titles.add(new DataItem(0, "场次"));
        titles.add(new DataItem(1, "KDA"));
        titles.add(new DataItem(2, "胜率"));
        titles.add(new DataItem(3, "一血率"));
        titles.add(new DataItem(4, "一塔率"));
        titles.add(new DataItem(5, "五杀率"));
        titles.add(new DataItem(6, "十杀率"));
        titles.add(new DataItem(7, "场均时长"));
        return titles;
    }

    /**
     * This set drops codes 1 and 3 to 9 and adds 10 and 11, so its tables have four columns
     * against eight for the other games.
     */
    public static List<DataItem> getCsgoTitleList() {
        List<DataItem> titles = new ArrayList<>();
        titles.add(new DataItem(0, "场次"));
        titles.add(new DataItem(2, "胜率"));
        titles.add(new DataItem(10, "先赢5轮率"));
        titles.add(new DataItem(11, "先赢10轮率"));
        return titles;
    }

    public static List<DataItem> getLolTitleList() {
        List<DataItem> titles = new ArrayList<>();
        titles.add(new DataItem(0, "场次"));
        titles.add(new DataItem(1, "KDA"));
        titles.add(new DataItem(2, "胜率"));
        titles.add(new DataItem(3, "一血率"));
        titles.add(new DataItem(4, "一塔率"));
        titles.add(new DataItem(12, "小龙控制率"));
        titles.add(new DataItem(14, "大龙控制率"));
        titles.add(new DataItem(7, "场均时长"));
        return titles;
    }

    public static List<DataItem> getKogTitleList() {
        List<DataItem> titles = new ArrayList<>();
        titles.add(new DataItem(0, "场次"));
        titles.add(new DataItem(1, "KDA"));
        titles.add(new DataItem(2, "胜率"));
        titles.add(new DataItem(3, "一血率"));
        titles.add(new DataItem(4, "一塔率"));
        titles.add(new DataItem(8, "场均推塔"));
        titles.add(new DataItem(9, "场均破路"));
        titles.add(new DataItem(13, "场均主宰"));
        return titles;
    }

    /**
     * matchCount goes through String.valueOf instead of format, so it shows as a whole number: 12
     * becomes "12".
     */
    public List<DataItem> getDotaRowList() {
        List<DataItem> row = new ArrayList<>();
        row.add(new DataItem(0, String.valueOf(matchCount)));
        row.add(new DataItem(1, format(kda)));
        row.add(new DataItem(2, format(adWR)));
        row.add(new DataItem(3, format(firstBloodRate)));
        row.add(new DataItem(4, format(firstTowerRate)));
        row.add(new DataItem(5, format(fiveKillRate)));
        row.add(new DataItem(6, format(tenKillRate)));
        row.add(new DataItem(7, format(ptime)));
        return row;
    }

    public List<DataItem> getCsgoRowList() {
        List<DataItem> row = new ArrayList<>();
        row.add(new DataItem(0, String.valueOf(matchCount)));
        row.add(new DataItem(2, format(adWR)));
        row.add(new DataItem(10, format(adWRFive)));
        row.add(new DataItem(11, format(adWRTen)));
        return row;
    }

    public List<DataItem> getLolRowList() {
        List<DataItem> row = new ArrayList<>();
        row.add(new DataItem(0, String.valueOf(matchCount)));
        row.add(new DataItem(1, format(kda)));
        row.add(new DataItem(2, format(adWR)));
        row.add(new DataItem(3, format(firstBloodRate)));
        row.add(new DataItem(4, format(firstTowerRate)));
        row.add(new DataItem(12, format(drakesControlRate)));
        row.add(new DataItem(14, format(nashorsControlRate)));
        row.add(new DataItem(7, format(ptime)));
        return row;
    }

    public List<DataItem> getKogRowList() {
        List<DataItem> row = new ArrayList<>();
        row.add(new DataItem(0, String.valueOf(matchCount)));
        row.add(new DataItem(1, format(kda)));
        row.add(new DataItem(2, format(adWR)));
        row.add(new DataItem(3, format(firstBloodRate)));
        row.add(new DataItem(4, format(firstTowerRate)));
        row.add(new DataItem(8, format(ptowers)));
        row.add(new DataItem(9, format(pbreakLine)));
        row.add(new DataItem(13, format(pnashors)));
        return row;
    }

    /** The left column: logo and name. */
    public DataItem getLeftItem() {
        // The -1 type keeps this cell apart from the numbered columns, and the logo takes the
        // first value slot.
        DataItem item = new DataItem(-1, teamLogo);
        item.secondValue = teamName;
        return item;
    }

    /**
     * Rounds to two decimals through int arithmetic. For example, 0.4567f becomes 45.67,
     * Math.round gives 46, and dividing by 100f gives "0.46". A whole value such as 2 comes out as
     * "2.0". NaN rounds to 0 and gives "0.0". Because Math.round on a float returns an int, any
     * value*100 beyond the int range clamps to its limit.
     */
    private static String format(float value) {
        return String.valueOf(Math.round(value * 100) / 100f);
    }
}
