package com.fennovik.android1.baselib.data.live.data.entity;

import java.util.List;

/** A hot anchors group with its title. */
public class AnchorHotGroup {
    private TitleInfo titleInfo;
    private List<AnchorHot> hots;

    public TitleInfo getTitleInfo() {
        return titleInfo;
    }

    public List<AnchorHot> getHots() {
        return hots;
    }
}
