package com.fennovik.android1.baselib.data;

public class CompetetionDataBean {

    public static class DataItem {
    }

    public static class DataType {
    }

    public static class MapData {
    }

    public static class MapDataChild {
    }

    public static class TeamPlayer {
    }

    private String competetionTeamName;
    public String countryName;
    public String establishDate;
    private String headViewData;
    public String id;
    public int isFollow;
    public String logoUrl;
    public String playerAge;
    public String region;
    public String totalEarnings;
    public int tournamentRank;
    public int worldRank;

    public String getCompetetionTeamName() {
        return competetionTeamName;
    }

    public String getHeadViewData() {
        return headViewData;
    }
}
