package com.fennovik.android1.baselib.data.live.data.entity;

import java.util.List;

public class Anchor {
    private List bannerList;
    private List<AnchorInfo> matchLiveList;

    public List getBannerList() {
        return bannerList;
    }

    public void setMatchLiveList(List<AnchorInfo> matchLiveList) {
        this.matchLiveList = matchLiveList;
    }

    public static class AnchorInfo {


    }
}
