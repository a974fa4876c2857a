package com.fennovik.android1.baselib.utils.utils;

/**
 * Live home constants: the levels that order the head groups (banners, specials, hot matches,
 * today's hot anchors) and the anchor apply page's path.
 */
public class AnchorConstant {
    public static final int defaultState = 0;
    public static final int stateOne = 1;
    public static final int stateTwo = 2;
    public static final int stateThree = 3;

    public static String getApplyPath() {
        return "h5/anchor/apply";
    }
}
