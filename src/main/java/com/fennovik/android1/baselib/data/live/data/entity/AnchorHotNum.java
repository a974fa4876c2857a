/*
 * Holds two anchor strings, anchorQz and anchorHot, read only through getters.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

public class AnchorHotNum {
    private String anchorQz;
    private String anchorHot;

    public String getAnchorHot() {
        return anchorHot;
    }

    public String getAnchorQz() {
        return anchorQz;
    }
}
