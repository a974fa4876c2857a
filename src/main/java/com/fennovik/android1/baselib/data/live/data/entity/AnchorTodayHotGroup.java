/*
 * Wraps today's hot anchors as one LevelComparable row of AnchorInfo items, stored by reference.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import com.fennovik.android1.common.data.bean.LevelComparable;
import com.fennovik.android1.anchor.AnchorInfo;
import java.util.List;

/** Today's hot anchors row of the live home head (item type 3). */
public class AnchorTodayHotGroup extends LevelComparable {
    private List<AnchorInfo> hotAnchors;

    /**
     * Fixed at 3, which must stay distinct from the other head rows' 1, 2 and 13.
     */
    @Override
    public int getItemType() {
        return 3;
    }

    public List<AnchorInfo> getHotAnchors() {
        return hotAnchors;
    }

    public void setHotAnchors(List<AnchorInfo> hotAnchors) {
        this.hotAnchors = hotAnchors;
    }
}
