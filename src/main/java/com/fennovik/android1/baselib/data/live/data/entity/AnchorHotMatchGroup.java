package com.fennovik.android1.baselib.data.live.data.entity;

import com.fennovik.android1.common.data.bean.LevelComparable;

import java.util.List;

/** The hot matches row of the live home head (item type 13). */
public class AnchorHotMatchGroup extends LevelComparable {
    private List<AnchorHotMatch> hotMatchs;

    @Override
    public int getItemType() {
        return 13;
    }

    public List<AnchorHotMatch> getHotMatchs() {
        return hotMatchs;
    }

    public void setHotMatchs(List<AnchorHotMatch> hotMatchs) {
        this.hotMatchs = hotMatchs;
    }
}
