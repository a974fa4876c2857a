package com.fennovik.android1.anchor;

import java.util.List;

/** A child row of a match: the "anchors live" title row or the row of anchor heads. */
public class ChildAnchor {
    private boolean title;
    private List<Anchor> anchorList;

    public boolean isTitle() {
        return title;
    }

    public List<Anchor> getAnchorList() {
        return anchorList;
    }

    public ChildAnchor(boolean title, List<Anchor> anchorList) {
        this.title = title;
        this.anchorList = anchorList;
    }
}
