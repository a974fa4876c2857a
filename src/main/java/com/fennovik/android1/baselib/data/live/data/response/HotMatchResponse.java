package com.fennovik.android1.baselib.data.live.data.response;

public class HotMatchResponse {
    public String recommendInfoList;
    public String matchLiveList;
    public String footballMatch;
    public String basketballMatch;
    public String tennisMatch;
    public String baseballMatch;
}
