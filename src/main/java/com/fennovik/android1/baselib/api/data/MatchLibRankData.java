package com.fennovik.android1.baselib.api.data;

public class MatchLibRankData {

    public static class Extend {


    }

    public static class FifaRank {


    }

    public static class PlayerRank {


    }
}
