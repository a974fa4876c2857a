package com.fennovik.android1.baselib.data;

import com.chad.library.adapternew.base.entity.MultiItemEntity;
import com.chad.library.adapternew.base.entity.node.BaseExpandNode;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.fennovik.android1.match.constant.PositionEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * A team's data page: its identity (name, logo, country, founding, ranks, earnings, follow state),
 * its players, and its figures by kind: ability figures (the radar, CS), maps (CS) and the plain
 * figures of every game.
 */
public class CompetetionDataBean {
    public int id;
    public int isFollow;
    public String teamName;
    public String logoUrl;
    public String countryName;
    public String establishDate;
    public String playerAge;
    public String region;
    public String totalEarnings;
    public int tournamentRank;
    public int worldRank;
    public List<TeamPlayer> players;
    public List<DataItem> abilityList;
    public List<MapData> mapList;
    public List<DataItem> dataList;

    public String getCompetetionTeamName() {
        return teamName;
    }

    /** The header: the team's players. */
    public DataType getHeadViewData() {
        DataType head = new DataType(DataType.TYPE_MEMBER);
        head.players = players;
        return head;
    }

    /** The rows below the header: CS gets the radar and the maps before the plain figures. */
    public List<DataType> getRcvDataType(int sportId) {
        List<DataType> rows = new ArrayList<>();
        if (sportId == MatchEnum.CS.code) {
            if (abilityList != null && abilityList.size() >= 6) {
                DataType graph = new DataType(DataType.TYPE_GRAPH);
                graph.teamName = teamName;
                graph.items = abilityList;
                rows.add(graph);
            }
            if (mapList != null && !mapList.isEmpty()) {
                DataType maps = new DataType(DataType.TYPE_MAP);
                maps.maps = new ArrayList<>(mapList);
                rows.add(maps);
            }
        }
        if (dataList != null && !dataList.isEmpty()) {
            DataType data = new DataType(DataType.TYPE_DATA);
            data.items = dataList;
            rows.add(data);
        }
        return rows;
    }

    /** A figure: its name and one or two values. */
    public static class DataItem {
        public String firstValue;
        public String secondValue;
        public String thirdValue;
    }

    /** A block of the page: members, the radar, the maps or the plain figures. */
    public static class DataType implements MultiItemEntity {
        public static final int TYPE_MEMBER = 0;
        public static final int TYPE_GRAPH = 1;
        public static final int TYPE_MAP = 2;
        public static final int TYPE_DATA = 3;
        public final int type;
        public String teamName;
        public List<TeamPlayer> players;
        public List<DataItem> items;
        public List<BaseNode> maps;

        public DataType(int type) {
            this.type = type;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }

    /** A map the team plays: win rate, uses, recent results ("0" a win), and its details. */
    public static class MapData extends BaseExpandNode {
        public String mapName;
        public String mapLogo;
        public String adMapWR;
        public int mapUseCount;
        public String recentRecords;
        public MapDataChild detail;

        @Override
        public List<BaseNode> getChildNode() {
            List<BaseNode> children = new ArrayList<>();
            if (detail != null) {
                children.add(detail);
            }
            return children;
        }
    }

    /** A map's details: rounds per game, pistol round and first-five win rates, CT / T win rates. */
    public static class MapDataChild extends BaseNode {
        public String pround;
        public String pistolWR;
        public String win5Rate;
        public float ctRate;
        public float trate;

        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }
    }

    /** A player of the team. */
    public static class TeamPlayer {
        public int id;
        public int teamId;
        public String picUrl;
        public String playerName;
        public int position;

        public String getPlayerName() {
            return playerName;
        }

        /** The position's name, a LoL lane when lol. */
        public String getPostionDes(boolean lol) {
            return PositionEnum.typeOfValue(position, lol);
        }
    }
}
