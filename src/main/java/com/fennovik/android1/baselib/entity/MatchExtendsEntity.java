package com.fennovik.android1.baselib.entity;

public class MatchExtendsEntity {
    public String matchId;
    public boolean hasAnchor;
    public String anchorId;
    public String anchorImg;
    public boolean hasNews;
    public boolean hasTips;
    public boolean hasHot;
    public boolean hasLive;
    public boolean hasVid;
    public String jcRound;
    public String hotValue;
}
