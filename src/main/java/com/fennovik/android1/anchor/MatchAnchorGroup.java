package com.fennovik.android1.anchor;

import java.util.List;

/** A match's anchors: those of this match, other anchors on air, and the match's status ("3" over). */
public class MatchAnchorGroup {
    private List<MatchLiveAnchor> matchList;
    private List<AnchorInfo> otherMatchList;
    private String matchStatus;

    public List<MatchLiveAnchor> getMatchList() {
        return matchList;
    }

    public void setMatchList(List<MatchLiveAnchor> matchList) {
        this.matchList = matchList;
    }

    public List<AnchorInfo> getOtherMatchList() {
        return otherMatchList;
    }

    public void setOtherMatchList(List<AnchorInfo> otherMatchList) {
        this.otherMatchList = otherMatchList;
    }

    public String getMatchStatus() {
        return matchStatus;
    }
}
