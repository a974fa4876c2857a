/*
 * Holds one player's league statistics and turns them into the cells of a ranking table, with a
 * fixed column set per game. The static title lists give the header cells and the matching row
 * lists give one player's cells, tagged with the same type codes in the same order, so the header
 * and row lists of a game must change together. getLeftItem fills the fixed left column, and
 * format rounds decimal figures to two places.
 */
package com.fennovik.android1.match.model;

import com.fennovik.android1.match.constant.PositionEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * One player's figures in a league, and the cells of the player ranking table by game.
 */
public class CompetitionPlayerRankingBean {
    public String playerId;
    public String teamId;
    public String playerName;
    public String playerLogo;
    /**
     * Looked up in PositionEnum: codes 1 to 5 give a name, any other code gives "-".
     */
    public int position;
    /**
     * kills, deaths and assists appear only on the second line of the KDA cell.
     */
    public String kills;
    public String deaths;
    public String assists;
    public int matchCount;
    public float kda;
    public float warRate;
    public float kpr;
    public float apr;
    public float dpr;
    public float gpm;
    public float pminHarm;
    public float xpm;
    public float killSoldier;
    public float pfrontKillSoldier;
    public float poppoSiteKillSoldier;
    public float kast;

    /** A table cell: column type (the sort code) and its value(s). */
    public static class DataItem {
        /**
         * Column codes are shared across games (2 is 参战率 in Dota, LoL and KOG) and run from 0 to
         * 12; -1 marks the left column.
         */
        public int type;
        public String fistValue;
        public String secondValue;
        public String thirdValue;

        /**
         * secondValue and thirdValue stay null unless set afterwards.
         */
        public DataItem(int type, String fistValue) {
            this.type = type;
            this.fistValue = fistValue;
        }
    }

    /**
     * Dota headers with codes 0,1,2,6,8,9,10, paired with getOotaRowList.
     */
    public static List<DataItem> getDotaTitleList() {
        List<DataItem> titles = new ArrayList<>();
        titles.add(new DataItem(0, "KDA"));
        titles.add(new DataItem(1, "场次"));
        titles.add(new DataItem(2, "参战率"));
        titles.add(new DataItem(6, "GPM"));
        titles.add(new DataItem(8, "XPM"));
        titles.add(new DataItem(9, "补刀"));
        titles.add(new DataItem(10, "前期补刀"));
        return titles;
    }

    /**
     * CS headers have no 参战率 or GPM; codes 0,1,3,4,5,12 match getCsgoRowList.
     */
    public static List<DataItem> getCsgoTitleList() {
        List<DataItem> titles = new ArrayList<>();
        titles.add(new DataItem(0, "KDA"));
        titles.add(new DataItem(1, "场次"));
        titles.add(new DataItem(3, "KPR"));
        titles.add(new DataItem(4, "APR"));
        titles.add(new DataItem(5, "DPR"));
        titles.add(new DataItem(12, "KAST"));
        return titles;
    }

    public static List<DataItem> getLolTitleList() {
        List<DataItem> titles = new ArrayList<>();
        titles.add(new DataItem(0, "KDA"));
        titles.add(new DataItem(1, "场次"));
        titles.add(new DataItem(2, "参战率"));
        titles.add(new DataItem(6, "GPM"));
        titles.add(new DataItem(7, "分均伤害"));
        titles.add(new DataItem(9, "补刀"));
        titles.add(new DataItem(11, "对位补刀"));
        return titles;
    }

    public static List<DataItem> getKogTitleList() {
        List<DataItem> titles = new ArrayList<>();
        titles.add(new DataItem(0, "KDA"));
        titles.add(new DataItem(1, "场次"));
        titles.add(new DataItem(2, "参战率"));
        titles.add(new DataItem(6, "GPM"));
        titles.add(new DataItem(7, "分均伤害"));
        return titles;
    }

    public List<DataItem> getOotaRowList() {
        List<DataItem> row = new ArrayList<>();
        // Rounded KDA on the first line and raw "k/d/a" on the second: kills "10", deaths "2",
        // assists "5" give "10/2/5", and a null field prints "null".
        DataItem kdaItem = new DataItem(0, format(kda));
        kdaItem.secondValue = kills + "/" + deaths + "/" + assists;
        row.add(kdaItem);
        // Match count is an int and is shown without rounding.
        row.add(new DataItem(1, String.valueOf(matchCount)));
        row.add(new DataItem(2, format(warRate)));
        row.add(new DataItem(6, format(gpm)));
        row.add(new DataItem(8, format(xpm)));
        row.add(new DataItem(9, format(killSoldier)));
        row.add(new DataItem(10, format(pfrontKillSoldier)));
        return row;
    }

    public List<DataItem> getCsgoRowList() {
        List<DataItem> row = new ArrayList<>();
        DataItem kdaItem = new DataItem(0, format(kda));
        kdaItem.secondValue = kills + "/" + deaths + "/" + assists;
        row.add(kdaItem);
        row.add(new DataItem(1, String.valueOf(matchCount)));
        row.add(new DataItem(3, format(kpr)));
        row.add(new DataItem(4, format(apr)));
        row.add(new DataItem(5, format(dpr)));
        row.add(new DataItem(12, format(kast)));
        return row;
    }

    /**
     * The LoL row uses pminHarm for code 7 and poppoSiteKillSoldier for code 11.
     */
    public List<DataItem> getLolRowList() {
        List<DataItem> row = new ArrayList<>();
        DataItem kdaItem = new DataItem(0, format(kda));
        kdaItem.secondValue = kills + "/" + deaths + "/" + assists;
        row.add(kdaItem);
        row.add(new DataItem(1, String.valueOf(matchCount)));
        row.add(new DataItem(2, format(warRate)));
        row.add(new DataItem(6, format(gpm)));
        row.add(new DataItem(7, format(pminHarm)));
        row.add(new DataItem(9, format(killSoldier)));
        row.add(new DataItem(11, format(poppoSiteKillSoldier)));
        return row;
    }

    /**
     * The KOG row has five cells, ending at code 7.
     */
    public List<DataItem> getKogRowList() {
        List<DataItem> row = new ArrayList<>();
        DataItem kdaItem = new DataItem(0, format(kda));
        kdaItem.secondValue = kills + "/" + deaths + "/" + assists;
        row.add(kdaItem);
        row.add(new DataItem(1, String.valueOf(matchCount)));
        row.add(new DataItem(2, format(warRate)));
        row.add(new DataItem(6, format(gpm)));
        row.add(new DataItem(7, format(pminHarm)));
        return row;
    }

    /** The left column: logo, name and position (a LoL lane when lol). */
    public DataItem getLeftItem(boolean lol) {
        // Code -1 sits outside the table codes; fistValue holds the logo, secondValue the name and
        // thirdValue the position.
        DataItem item = new DataItem(-1, playerLogo);
        item.secondValue = playerName;
        item.thirdValue = PositionEnum.typeOfValue(position, lol);
        return item;
    }

    public int getPosition() {
        return position;
    }

    private static String format(float value) {
        // Scales by 100, rounds to an int and divides back: 3.14159 gives 314 and then "3.14"; 2.5
        // gives "2.5" and 4 gives "4.0", with no padding to two places.
        return String.valueOf(Math.round(value * 100) / 100f);
    }
}
