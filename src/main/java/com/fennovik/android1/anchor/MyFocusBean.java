/*
 * Pairs two pages of anchors, the followed list and the recommended list, so both arrive as one
 * value.
 */
package com.fennovik.android1.anchor;

import rxhttp.wrapper.entity.PageList;

/** The followed anchors and the recommended ones, loaded together. */
public class MyFocusBean {
    private PageList<AnchorInfo> followAnchor;
    private PageList<AnchorInfo> recommendAnchor;

    public PageList<AnchorInfo> getFollowAnchor() {
        return followAnchor;
    }

    public PageList<AnchorInfo> getRecommendAnchor() {
        return recommendAnchor;
    }

    /**
     * No null check is made, so a null page is stored as null.
     */
    public MyFocusBean(PageList<AnchorInfo> followAnchor, PageList<AnchorInfo> recommendAnchor) {
        this.followAnchor = followAnchor;
        this.recommendAnchor = recommendAnchor;
    }
}
