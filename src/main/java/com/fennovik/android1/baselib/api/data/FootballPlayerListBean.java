package com.fennovik.android1.baselib.api.data;

public class FootballPlayerListBean {
    public String coachPic;
    public String coachName;
    public String list;
}
