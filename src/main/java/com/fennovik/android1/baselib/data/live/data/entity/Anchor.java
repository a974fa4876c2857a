/*
 * Pairs a list of banner specials with a list of match live anchors. Only the match live list can
 * be replaced, and it is stored by reference.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import com.fennovik.android1.anchor.AnchorInfo;

import java.util.List;

public class Anchor {
    private List<AnchorSpecial> bannerList;
    private List<AnchorInfo> matchLiveList;

    public List<AnchorSpecial> getBannerList() {
        return bannerList;
    }

    public List<AnchorInfo> getMatchLiveList() {
        return matchLiveList;
    }

    public void setMatchLiveList(List<AnchorInfo> matchLiveList) {
        this.matchLiveList = matchLiveList;
    }
}
